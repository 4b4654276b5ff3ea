/*
 * Keeps process-wide static state, the Application passed to init and a stored default font path,
 * and hands them out as a Context and as Typefaces loaded from the app's assets through
 * Calligraphy's TypefaceUtils. init must run before getContext or any font load that reaches it,
 * because checkInitialized throws otherwise.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import debug.DebugSwitch;

import io.github.inflationx.calligraphy3.TypefaceUtils;

public class AppContext {
    /**
     * 设置开启调试模式
     */
    public static void setDebugMode(boolean debug) {
        DebugSwitch.setEnabled(debug);
    }

    private static Application application;
    private static String defaultFontPath;

    /**
     * application
     */
    public static Context getContext() {
        checkInitialized();
        return application;
    }

    /**
     * 得到暂存的默认字体路径
     */
    public static String getDefaultFontPath() {
        return defaultFontPath;
    }

    /**
     * 得到暂存的默认字体
     */
    @Nullable
    public static Typeface getDefaultTypeface() {
        // A null or empty stored path returns null without calling getContext, so no
        // initialization check happens in that case.
        if (!TextUtils.isEmpty(defaultFontPath)) {
            return TypefaceUtils.load(getContext().getAssets(), defaultFontPath);
        }
        return null;
    }

    @Nullable
    public static Typeface getTypeface(String fontPath) {
        // A null or empty argument falls back to defaultFontPath; if that is empty too, null is
        // returned.
        if (TextUtils.isEmpty(fontPath)) {
            fontPath = defaultFontPath;
        }
        if(!TextUtils.isEmpty(fontPath)){
            return TypefaceUtils.load(getContext().getAssets(), fontPath);
        }
        return null;
    }

    public static void init(Application app) {
        application = app;
    }

    private static void checkInitialized() {
        if (application == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 XUI.init() 初始化！");
        }
    }

}
