// Stand-in for GrenderG Toasty (not served): coloured toasts built from a rounded TextView, and a shared Config.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static final Config CONFIG = new Config();

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, 0xff353a3e, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        // The icon is a text symbol put before the message, not the library's icon drawable.
        return custom(context, message, withIcon ? "\u2139 " : null, CONFIG.info, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u2714 " : null, CONFIG.success, duration);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u2716 " : null, CONFIG.error, duration);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, withIcon ? "\u26a0 " : null, CONFIG.warning, duration);
    }

    private static Toast custom(Context context, CharSequence message, String icon, int color, int duration) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(icon == null ? message : icon + message);
        text.setTextColor(0xffffffff);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.size);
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

    /** The one shared setting set; a setter changes every toast made after it. */
    public static class Config {
        private int info = 0xff3f51b5, success = 0xff388e3c, error = 0xffd50000, warning = 0xffffa900, size = 16;

        public static Config getInstance() {
            return CONFIG;
        }

        /**
         * Takes effect at once; in the library the setters only fill this Config and apply()
         * copies the values into Toasty.
         */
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

        /** Nothing is left to apply: the setters already took effect. */
        public void apply() {
        }
    }
}
