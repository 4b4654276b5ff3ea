// Stand-in for GrenderG Toasty (not served): coloured toasts built from a rounded TextView, plus Config.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static int normalColor = 0xff353a3e, infoColor = 0xff3f51b5, successColor = 0xff388e3c,
            errorColor = 0xffd50000, warningColor = 0xffffa900, textColor = 0xffffffff, textSize = 16;

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, normalColor, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u2139 " : null, infoColor, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u2714 " : null, successColor, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u2716 " : null, errorColor, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u26a0 " : null, warningColor, duration);
    }

    private static Toast custom(Context context, CharSequence message, String icon, int color, int duration) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(icon == null ? message : icon + message);
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(24 * dp);
        text.setBackground(bg);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }

    /** Settings collected by the setters and made current by apply(). */
    public static class Config {
        private int info = infoColor, success = successColor, error = errorColor, warning = warningColor, size = textSize;

        public static Config getInstance() {
            return new Config();
        }

        public Config setInfoColor(int color) {
            info = color;
            return this;
        }

        public Config setSuccessColor(int color) {
            success = color;
            return this;
        }

        public Config setErrorColor(int color) {
            error = color;
            return this;
        }

        public Config setWarningColor(int color) {
            warning = color;
            return this;
        }

        public Config setTextSize(int sizeSp) {
            size = sizeSp;
            return this;
        }

        public void apply() {
            infoColor = info;
            successColor = success;
            errorColor = error;
            warningColor = warning;
            textSize = size;
        }
    }
}
