/*
 * Sends messages to Logcat under the fixed tag "LogUtil", with the caller's tag placed in front of
 * the text. Priorities follow android.util.Log: 2 to 6 map to verbose through error, any higher
 * value is logged as error, and anything below 2 is dropped by isLoggable.
 */
package app.util;

import android.util.Log;

/**
 * Log 工具类
 */
public class LogUtils {

    public static void log(int priority, String tag, String message) {
        print(priority, tag, message, null);
    }

    public static void error(String tag, String message) {
        log(6, tag, message);
    }

    public static void info(String tag, String message) {
        log(4, tag, message);
    }


    /**
     * error and info pass a null throwable, so only direct print calls attach a stack trace.
     */
    public static void print(int priority, String tag, String message, Throwable t) {
        if (isLoggable(priority)) {
            switch (priority) {
                case 2:
                    Log.v("LogUtil", tag + ": " + message, t);
                    return;
                case 3:
                    Log.d("LogUtil", tag + ": " + message, t);
                    return;
                case 4:
                    Log.i("LogUtil", tag + ": " + message, t);
                    return;
                case 5:
                    Log.w("LogUtil", tag + ": " + message, t);
                    return;
                case 6:
                    Log.e("LogUtil", tag + ": " + message, t);
                    return;
                default:
                    Log.e("LogUtil", tag + ": " + message, t);
            }
        }
    }


    /**
     * A floor of 2 lets every android.util.Log level through; only 0, 1 and negative values are
     * dropped.
     */
    public static boolean isLoggable(int priority) {
        return priority >= 2;
    }

}
