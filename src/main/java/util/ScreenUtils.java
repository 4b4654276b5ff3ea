/*
 * Reports the screen width by handing the context straight to DensityUtils.
 */
package util;

import android.content.Context;

import app.util.DensityUtils;

/**
 * Screen size helper.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }
}
