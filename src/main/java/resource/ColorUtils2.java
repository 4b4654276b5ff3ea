/*
 * Looks up colours, drawables, strings and the Resources object through the application context,
 * so callers need no Context of their own.
 */
package resource;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.quavizo.app.core.BaseApplication;

/**
 * Colours, drawables and strings by resource id, read through the application context.
 */
public class ColorUtils2 {

    public static int getColor(int colorRes) {
        // Resolves against the application's theme, not an activity's, so theme-dependent colours
        // follow the app theme.
        return ContextCompat.getColor(BaseApplication.getAppContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), drawableRes);
    }

    public static String getString(int stringRes) {
        return BaseApplication.getAppContext().getString(stringRes);
    }

    public static Resources getResources() {
        return BaseApplication.getAppContext().getResources();
    }
}
