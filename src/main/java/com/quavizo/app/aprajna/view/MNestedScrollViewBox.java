/*
 * A NestedScrollView that passes its own width and height specs straight to the child, without
 * subtracting margins or used space.
 */
package com.quavizo.app.aprajna.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MNestedScrollViewBox extends NestedScrollView {
    public MNestedScrollViewBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Also replaces the height spec NestedScrollView would normally build for the child.
        child.measure(parentWidthMeasureSpec,parentHeightMeasureSpec);
    }
}
