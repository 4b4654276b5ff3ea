/*
 * Builds the loading page: a FrameLayout with a wrap-content spinner centred in it. The message
 * and retry arguments are ignored.
 */
package com.mvvm.stateview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Loading state: a centred spinner. */
public class c_2 extends StateView {
    @Override
    protected View onCreateView(Context context, String message, Runnable retry) {
        FrameLayout layout = new FrameLayout(context);
        // Being clickable, the overlay consumes taps, so they do not reach the content beneath
        // while loading.
        layout.setClickable(true);
        layout.addView(new ProgressBar(context),
                new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return layout;
    }
}
