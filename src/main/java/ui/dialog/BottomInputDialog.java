package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog around a caller-inflated view, sized and placed by the caller: width and height are
 * LayoutParams values (MATCH_PARENT, WRAP_CONTENT or px), gravity a Gravity value. The window has
 * no title and a transparent background, so the view's own background shows.
 */
public class BottomInputDialog extends Dialog {

    public BottomInputDialog(Context context, View contentView, int width, int height, int gravity) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // Replaces the default dialog background, so only the view's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Applied to the window; without this the dialog keeps its default size and position.
            lp.width = width;
            lp.height = height;
            lp.gravity = gravity;
            window.setAttributes(lp);
            // Let the soft keyboard push an input row up instead of covering it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
