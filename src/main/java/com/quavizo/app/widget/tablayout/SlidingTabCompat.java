package com.quavizo.app.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The game detail pages' tab strip: FlycoTabLayout's sliding tabs with their message badges.
 */
public class SlidingTabCompat extends SlidingTabLayout {

    public SlidingTabCompat(Context context) {
        super(context);
    }

    /**
     * Both constructors exist, so the strip can be built in code or inflated.
     */
    public SlidingTabCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
