package com.quavizo.app.aprajna.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The main screen's sliding tab strip: FlycoTabLayout's SlidingTabLayout under the app's own name.
 */
public class AopSlidingTabLayout extends SlidingTabLayout {
    /**
     * Both constructors only pass on. Layout inflation uses the two-argument one, so XML
     * attributes reach SlidingTabLayout.
     */
    public AopSlidingTabLayout(Context context) {
        super(context);
    }

    public AopSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
