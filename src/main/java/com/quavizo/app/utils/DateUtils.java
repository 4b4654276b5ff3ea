/*
 * Static text formatters. They turn millisecond times into patterned strings, give the day
 * distance from today, shorten counts with 万/亿, trim trailing zeros from money, and mask ID
 * numbers, names and phone numbers. They also split a game name from its trailing bracket part,
 * check for Chinese characters and URLs, and copy to the clipboard. Many public methods only
 * forward to another, so a change in behaviour belongs in format, daysFromToday, formatCount,
 * formatAmount, mask or the SUFFIX pattern.
 */
package com.quavizo.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers used by the list items: dates, counts, masked personal data, game names, clipboard.
 */
public class DateUtils {

    /** A game name's trailing bracket part, e.g. "传奇（0.1折）" → "0.1折". */
    private static final Pattern SUFFIX = Pattern.compile("^(.*?)\\s*[（(]([^（()）]*)[)）]\\s*$");

    // ---- dates (milliseconds) ----

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat is made on each call, since that class is not thread-safe. It
        // uses the device's default time zone, and Locale.CHINA fixes the month and weekday words.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis) {
        return format(millis, "HH:mm");
    }

    public static String formatTimestamp(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Whole days from today to the given day: 0 today, 1 tomorrow, -1 yesterday. */
    public static int daysFromToday(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        long a = startOfDay(day), b = startOfDay(today);
        // Both calendars are cut to local midnight before subtracting, and rounding absorbs days
        // of 23 or 25 hours around a clock change. Example: yesterday 23:00 against today gives
        // -86400000 / 86400000 = -1.
        return (int) Math.round((a - b) / 86400000d);
    }

    private static long startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static int getDaysFromToday(long millis) {
        return daysFromToday(millis);
    }

    public static int compareToNow(long millis) {
        return daysFromToday(millis);
    }

    // ---- numbers ----

    /** 9999 → "9999", 12345 → "1.2万", 123456789 → "1.2亿". */
    public static String formatCount(double count) {
        // Examples: 123456789 / 1e8 = 1.23456789 → "1.2" → "1.2亿"; 10000 → "1.0" → trimmed to "1"
        // → "1万". Below 10000 the fraction is cut off by the long cast, so 9999.9 → "9999".
        if (count >= 100000000d) {
            return trim(String.format(Locale.CHINA, "%.1f", count / 100000000d)) + "亿";
        }
        if (count >= 10000d) {
            return trim(String.format(Locale.CHINA, "%.1f", count / 10000d)) + "万";
        }
        return String.valueOf((long) count);
    }

    public static String formatCount(String count) {
        try {
            return formatCount(Double.parseDouble(count));
        } catch (Exception e) {
            // Reached when parsing fails: a null input gives "0", and any other unparsable text is
            // returned unchanged.
            return count == null ? "0" : count;
        }
    }

    public static String formatPlayCount(double count) {
        return formatCount(count);
    }

    public static String formatPlayCount(String count) {
        return formatCount(count);
    }

    /** Money with at most two decimals and no trailing zeros: 12.50 → "12.5". */
    public static String formatAmount(double amount) {
        return trim(String.format(Locale.CHINA, "%.2f", amount));
    }

    public static String formatAmount(String amount) {
        try {
            return formatAmount(Double.parseDouble(amount));
        } catch (Exception e) {
            return amount == null ? "0" : amount;
        }
    }

    private static String trim(String num) {
        // Zeros are stripped only when a dot is present, so integers like "100" keep theirs.
        // Examples: "12.50" → "12.5", and "12.00" → "12." → "12".
        return num.contains(".") ? num.replaceAll("0+$", "").replaceAll("\\.$", "") : num;
    }

    // ---- masked personal data ----

    /** Keeps the first and last four characters: 1101**********1234. */
    public static String maskIdCard(String idCard) {
        return mask(idCard, 4, 4);
    }

    public static String hideIdCard(String idCard) {
        return maskIdCard(idCard);
    }

    public static String formatIdCard(String idCard) {
        return maskIdCard(idCard);
    }

    /** Keeps the first character: 张**. */
    public static String maskName(String name) {
        return mask(name, 1, 0);
    }

    public static String maskRealName(String name) {
        return maskName(name);
    }

    public static String hideName(String name) {
        return maskName(name);
    }

    public static String formatRealName(String name) {
        return maskName(name);
    }

    /** 13812345678 → 138****5678. */
    public static String maskMobile(String mobile) {
        return mask(mobile, 3, 4);
    }

    private static String mask(String s, int head, int tail) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Too short to keep both ends, so everything after the first character is starred. A
        // 7-character ID with head 4 and tail 4 becomes its first character plus 6 stars, and a
        // single character is returned as is.
        if (s.length() <= head + tail) {
            return s.length() <= 1 ? s : s.charAt(0) + repeat(s.length() - 1);
        }
        // Example maskMobile("13812345678"): "138" + 4 stars + "5678". With tail 0,
        // substring(length) gives "", so "张三" becomes "张*".
        return s.substring(0, head) + repeat(s.length() - head - tail) + s.substring(s.length() - tail);
    }

    private static String repeat(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append('*');
        return sb.toString();
    }

    // ---- game names ----

    /** The name without its trailing bracket part: "传奇（0.1折）" → "传奇". */
    public static String formatGameName(String name) {
        if (name == null) return "";
        // Group 1 is the lazy part before the bracket, with trailing spaces dropped, and group 2
        // is the bracket's content. Full- and half-width brackets may be mixed. A name without a
        // final bracket part does not match and is returned unchanged.
        Matcher m = SUFFIX.matcher(name);
        return m.matches() ? m.group(1) : name;
    }

    /** The trailing bracket part alone, or "" when the name has none. */
    public static String formatOtherGameName(String name) {
        if (name == null) return "";
        Matcher m = SUFFIX.matcher(name);
        return m.matches() ? m.group(2) : "";
    }

    public static String formatName(String name) {
        return formatGameName(name);
    }

    public static String formatTitle(String name) {
        return formatGameName(name);
    }

    public static String formatText(String name) {
        return formatGameName(name);
    }

    public static String decodeName(String name) {
        return formatGameName(name);
    }

    public static String convertGameName(String name) {
        return formatGameName(name);
    }

    // ---- misc ----

    public static boolean containsChinese(String s) {
        // True when any character lies in the CJK ideograph range U+4E00–U+9FA5; the pattern is
        // compiled on each call.
        return s != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(s).find();
    }

    public static boolean isValidUrl(String url) {
        // Surrounding whitespace is ignored, and the whole trimmed text must match Android's
        // WEB_URL pattern.
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url.trim()).matches();
    }

    public static boolean isUrlValid(String url) {
        return isValidUrl(url);
    }

    /** Copies text to the clipboard; false when it is empty or the clipboard is unavailable. */
    public static boolean copyToClipboard(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) return false;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyText(Context context, String text) {
        return copyToClipboard(context, text);
    }

    public static void setBackgroundBitmap(ImageView view, Bitmap bitmap) {
        if (view != null && bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
