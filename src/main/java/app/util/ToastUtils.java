/*
 * Shows Toasty toasts of several kinds near the bottom of the screen. Each variant ignores null or
 * empty text, builds the toast with BaseApplication's application context, lifts it by a fraction
 * of the screen height and shows it for the short duration. The static offset and toast fields are
 * shared by all calls, so each call overwrites the values left by the previous one.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavizo.app.core.BaseApplication;

import es.dmoral.toasty.Toasty;

/**
 * Toasty工具
 */

public class ToastUtils {
    /**
     * The most recently shown toast, replaced on every successful show call.
     */
    private static Toast currentToast;
    /**
     * Fraction of the screen height used as the upward offset from the bottom edge.
     */
    private static float offsetRatio = 0.3f;
    private static int gravityOffset;

    public static void showNormal(CharSequence message) {
        showNormal(BaseApplication.getAppContext(), message);
    }

    public static void showNormal(@Nullable Context context, CharSequence message) {
        // TextUtils.isEmpty covers both null and zero length. In either case nothing is shown and
        // no static state changes.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = BaseApplication.getAppContext();
        // Recomputed on each call, so a changed screen height is picked up. For example, a height
        // of 2000 gives (int)(0.3f * 2000) = 600.
        gravityOffset = (int) (offsetRatio * DensityUtils.getScreenHeight(appContext));
        currentToast = Toasty.normal(appContext, message, Toast.LENGTH_SHORT);
        // With BOTTOM gravity the y offset moves the toast up from the bottom edge, and CENTER
        // keeps it centered horizontally.
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, gravityOffset);
        currentToast.show();
    }

    public static void showInfo(CharSequence message) {
        showInfo(BaseApplication.getAppContext(), message);
    }

    public static void showInfo(@Nullable Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = BaseApplication.getAppContext();
        Toasty.Config.getInstance().setInfoColor(0xff0000ff);
        gravityOffset = (int) (offsetRatio * DensityUtils.getScreenHeight(appContext));
        // The trailing true is Toasty's withIcon flag, so the typed toasts show their icon, unlike
        // the normal toast.
        currentToast = Toasty.info(appContext, message, Toast.LENGTH_SHORT, true);
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, gravityOffset);
        currentToast.show();
    }

    public static void showSuccess(CharSequence message) {
        showSuccess(BaseApplication.getAppContext(), message);
    }

    public static void showSuccess(@Nullable Context context, int resId) {
        // The context is read for its resources here, so it must be non-null. An unknown id throws
        // from getString.
        showSuccess(context, context.getResources().getString(resId));
    }

    public static void showSuccess(@Nullable Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = BaseApplication.getAppContext();
        Toasty.Config.getInstance().setSuccessColor(0xff00ff00);
        gravityOffset = (int) (offsetRatio * DensityUtils.getScreenHeight(appContext));
        currentToast = Toasty.success(appContext, message, Toast.LENGTH_SHORT, true);
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, gravityOffset);
        currentToast.show();
    }

    public static void showError(CharSequence message) {
        showError(BaseApplication.getAppContext(), message);
    }

    public static void showWarning(CharSequence message) {
        showWarning(BaseApplication.getAppContext(), message);
    }

    public static void showError(@Nullable Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = BaseApplication.getAppContext();
        Toasty.Config.getInstance().setErrorColor(0xffff0000);
        gravityOffset = (int) (offsetRatio * DensityUtils.getScreenHeight(appContext));
        currentToast = Toasty.error(appContext, message, Toast.LENGTH_SHORT, true);
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, gravityOffset);
        currentToast.show();
    }

    public static void showWarning(@Nullable Context context, int resId) {
        // 0 is never a valid resource id, so it is treated as no message instead of being passed
        // to getString.
        if (resId == 0) {
            return;
        }
        showWarning(context, context.getResources().getString(resId));
    }

    public static void showWarning(@Nullable Context context, CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = BaseApplication.getAppContext();
        Toasty.Config.getInstance().setWarningColor(0xffff0000);
        gravityOffset = (int) (offsetRatio * DensityUtils.getScreenHeight(appContext));
        currentToast = Toasty.warning(appContext, message, Toast.LENGTH_SHORT, true);
        currentToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, gravityOffset);
        currentToast.show();
    }
}
