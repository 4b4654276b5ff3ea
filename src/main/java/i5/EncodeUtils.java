package i5;

import android.util.Base64;

/** Base64 of user text sent in "content" fields. */
public class EncodeUtils {

    public static String encodeBase64(byte[] bytes) {
        // NO_WRAP adds no line breaks; the caller chooses the charset of the bytes.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
