/*
 * Lazily builds one shared UiConfig holding a new c_2 and a placeholder Drawable from h_2.b, with
 * double-checked locking on the class so creation happens once.
 */
package app.config;

import android.graphics.drawable.Drawable;

import com.xuexiang.xui.utils.h_2;
import com.xuexiang.xui.widget.statelayout.c_2;

public class UiConfig {
    private static volatile UiConfig instance;

    private Drawable placeholderDrawable;
    private c_2 stateLayoutConfig;

    /**
     * Calls AppContext.getContext, so a first getInstance before AppContext.init throws.
     */
    private UiConfig() {
        stateLayoutConfig = new c_2();
        placeholderDrawable = h_2.b(AppContext.getContext());
    }

    public static UiConfig getInstance() {
        if (instance == null) {
            synchronized (UiConfig.class) {
                if (instance == null) {
                    instance = new UiConfig();
                }
            }
        }
        return instance;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public c_2 getStateLayoutConfig() {
        return stateLayoutConfig;
    }
}
