package com.quavizo.app.widget.numberprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal download progress bar of the update dialog (progress and max in kilobytes).
 */
public class NumberProgressBar extends ProgressBar {
    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Horizontal style passed as the default style attribute, so layouts need no style to get
        // a bar.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
