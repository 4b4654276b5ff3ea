package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversion and screen size. Several names are kept for the same conversion because the
 * callers use them all.
 */
public class DensityUtils {

    /**
     * Pixels per dp, for example 2.75 on a 440 dpi screen.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenDensity(Context context) {
        return getDensity(context);
    }

    public static float density(Context context) {
        return getDensity(context);
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 10dp at 2.75 is 27.5, and 28 after rounding. For
        // negative dp the cast truncates toward zero, so -1dp at density 2 gives -1.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Pixels of one dp. */
    public static int dpToPx(Context context) {
        // For example, 3 at density 2.75.
        return dp2px(context, 1f);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Pixels in the current orientation, so width and height swap when the screen rotates.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Status bar height from the system dimension, or 24dp when the system has none. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the system has no such dimension.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dp2px(context, 24f);
    }
}
