/*
 * Supplies the fixed channel id, the version read from the app context, and the request signature
 * that ApiConfig.buildParams adds before encoding.
 */
package i5;

import com.quavizo.app.App;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import a4.AppVersionUtils;

/** Channel ids, version and request signing. */
public class AppInfo {

    private static final String TGID = "1";
    private static final String SIGN_KEY = "tsgame";

    public static String getTgid() {
        return TGID;
    }

    /**
     * Returns the same fixed id as getTgid.
     */
    public static String getOldTgid() {
        return TGID;
    }

    public static String getVersionName() {
        return AppVersionUtils.getVersionName(App.getContext());
    }

    public static String getVersionCode() {
        return String.valueOf(AppVersionUtils.getVersionCode(App.getContext()));
    }

    /** k1=v1&k2=v2... in the map's iteration order (key order for a TreeMap); null values as "". */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Values are appended as given, without escaping; for {b=2, a=1} in a TreeMap the
            // result is a=1&b=2.
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of the sorted raw query (without "sign") plus "&key=tsgame". */
    public static String sign(Map<String, String> params) {
        // Copying into a TreeMap sorts the keys and leaves the caller's map untouched; because
        // this line is outside the try, a null key throws NullPointerException here.
        Map<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest((toQueryString(sorted) + "&key=" + SIGN_KEY).getBytes(StandardCharsets.UTF_8));
            // %032x left-pads with zeros, so a digest whose leading nibble is zero still yields 32
            // hex characters.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
