package a4;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/** Device identifiers that an app may still read; the rest are empty. */
public class DeviceInfoUtils {

    /**
     * Only the wlan0 interface with a six-byte address counts; anything else, or an exception,
     * gives 02:00:00:00:00:00.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if ("wlan0".equals(ni.getName()) && mac != null && mac.length == 6) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // %02x prints a byte as two lowercase hex digits even when it is negative,
                        // so the bytes 0x0A and 0xAB give "0a:ab".
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception ignored) {
            // no interfaces readable
        }
        return "02:00:00:00:00:00";
    }

    /** Apps cannot read the IMEI since Android 10. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Never null: a missing ANDROID_ID becomes "".
        return id == null ? "" : id;
    }

    /** The id the server knows this device by. */
    public static String getDeviceId(Context context) {
        // Same value as getAndroidId.
        return getAndroidId(context);
    }
}
