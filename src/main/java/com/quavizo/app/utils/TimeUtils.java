package com.quavizo.app.utils;

/**
 * Time texts for the server lists.
 */
public class TimeUtils {

    public static String formatTime(long millis, String pattern) {
        return DateUtils.format(millis, pattern);
    }

    /** Days from today to the given time: 0 today, 1 tomorrow, -1 yesterday. */
    public static int getDayOffset(long millis) {
        // The sign follows the example above: past days are negative.
        return DateUtils.daysFromToday(millis);
    }
}
