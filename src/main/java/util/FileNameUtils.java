package util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * File names derived from a seed text.
 */
public class FileNameUtils {

    /** The MD5 of the seed in lower-case hex: a fixed-length name of safe characters. */
    public static String generateName(String seed) {
        try {
            // String.valueOf turns a null seed into the text "null", so null hashes like any other
            // seed instead of throwing.
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(seed).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // Java's "%02x" adds 256 to negative bytes and keeps leading zeros, so 16 digest
                // bytes always give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(System.currentTimeMillis());
        }
    }
}
