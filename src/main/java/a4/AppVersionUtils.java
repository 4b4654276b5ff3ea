/*
 * Reads the installed app's own version from its PackageInfo. When the lookup fails, the version
 * code falls back to 1 and the version name to "1.0".
 */
package a4;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The installed app's version. */
public class AppVersionUtils {

    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            // Any failure yields null, such as the package manager throwing on this package name.
            // Both getters then return their defaults instead of failing.
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo p = info(context);
        return p == null ? 1 : p.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo p = info(context);
        return p == null || p.versionName == null ? "1.0" : p.versionName;
    }
}
