/*
 * Wraps a PopupWindow that is configured through Builder and can dim the host activity while it
 * shows. showAsDropDown sets the window alpha to 1 - bgDarkAlpha before showing. The dismiss
 * listener set in the constructor then restores alpha 1 however the popup closes. Both steps pass
 * through setBackgroundAlpha, so nothing is dimmed unless the context is an Activity and
 * bgDarkAlpha is above 0.
 */
package com.quavizo.app.core.view.game.forum.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Editor tool popup (emoji panel). While it shows, the activity behind is darkened by bgDarkAlpha
 * (0: not at all, 1: black); dismissing restores it.
 */
public class ToolPopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final float bgDarkAlpha;

    private ToolPopupWindow(Builder b) {
        context = b.context;
        bgDarkAlpha = b.bgDarkAlpha;
        // If no view was set, an empty View of the same context is used, so the popup always has
        // content.
        popupWindow = new PopupWindow(b.view != null ? b.view : new View(b.context), b.width, b.height, b.focusable);
        popupWindow.setOutsideTouchable(b.outsideTouchable);
        // A transparent background draws nothing over the content. It still gives the PopupWindow
        // a background, which some platform versions need before outside touches or the back key
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Restoring alpha here, rather than in dismiss(), also covers closing by outside touch or
        // by the back key.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    public ToolPopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // With bgDarkAlpha 0.4, the activity window's alpha is 0.6 while the popup shows.
        setBackgroundAlpha(1f - bgDarkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        // A bgDarkAlpha of zero or less leaves the window alone both when showing and on dismiss.
        // A context that is not an Activity has no window to dim.
        if (bgDarkAlpha <= 0f || !(context instanceof Activity)) return;
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * By default the popup wraps its content; size() replaces both width and height.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Unless a setter is called, bgDarkAlpha is 0 (no dimming), and focusable and
         * outsideTouchable are both false.
         */
        private float bgDarkAlpha;
        private boolean focusable;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setBgDarkAlpha(float bgDarkAlpha) {
            this.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public ToolPopupWindow create() {
            return new ToolPopupWindow(this);
        }
    }
}
