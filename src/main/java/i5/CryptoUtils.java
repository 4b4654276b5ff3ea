package i5;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Transport encoding of the request query string: Base64 (NO_WRAP) of its UTF-8 bytes. */
public class CryptoUtils {

    /**
     * NO_WRAP adds no line breaks, so the result stays on one line.
     */
    public static String encrypt(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
