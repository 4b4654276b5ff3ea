/*
 * Wraps a PopupWindow that is set up through the nested builder. The builder collects the content
 * view, size, focusability and outside-touch flag, then build() creates the window in one step and
 * passes it to the private constructor. Callers show and dismiss the window through the wrapper,
 * or reach the raw window through getPopupWindow.
 */
package com.quavizo.app.core.view.transaction.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow made with {@link PopupBuilder}. The window background is transparent, so the
 * content view's own background shows.
 */
public class CommonPopup {

    private final PopupWindow popupWindow;

    private CommonPopup(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Dismisses only while the window is showing, so repeated calls do nothing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupBuilder {
        private final Context context;
        private View contentView;
        /**
         * Both width and height default to WRAP_CONTENT when setSize is never called.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focusable;
        private boolean outsideTouchable;

        public PopupBuilder(Context context) {
            this.context = context;
        }

        public PopupBuilder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopup build() {
            // When no content view was given, an empty View made from the context is used, so the
            // window never gets a null content view. The focus flag goes straight into the
            // constructor.
            PopupWindow window = new PopupWindow(contentView != null ? contentView : new View(context), width, height, focusable);
            window.setOutsideTouchable(outsideTouchable);
            // A PopupWindow needs a background drawable for outside touches to dismiss it on older
            // platform versions. A transparent one meets that need without hiding the content
            // view's own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return new CommonPopup(window);
        }
    }
}
