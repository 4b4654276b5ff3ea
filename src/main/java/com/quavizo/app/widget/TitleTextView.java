package com.quavizo.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The bold section title of the main page rows.
 */
public class TitleTextView extends AppCompatTextView {

    /**
     * Only the XML constructor exists, so this view cannot be built in code with just a context.
     */
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the family from the XML attributes and only adds bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
