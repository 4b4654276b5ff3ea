package com.quavizo.app.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager adapter over ready-made page views without titles (the sign-in day pages).
 */
public class ViewPagerAdapter extends SimplePagerAdapter {

    public ViewPagerAdapter(List<View> views) {
        // With null titles every getPageTitle returns null.
        super(views, null);
    }
}
