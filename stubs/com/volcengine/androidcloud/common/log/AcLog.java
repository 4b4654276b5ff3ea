// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): AcLog, logging to android.util.Log.
package com.volcengine.androidcloud.common.log;

import android.util.Log;

public class AcLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
