// Stand-in for the relocated youth5201314 Banner 2 (vendored, not served): a ViewPager2 of the adapter's
// pages, an IndicatorHost laid over it, auto loop that follows a LifecycleOwner, and page clicks.
package com.youth.banner2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner2.adapter.BannerAdapter;
import com.youth.banner2.indicator.RectangleIndicator;
import com.youth.banner2.listener.OnBannerListener;

import app.indicator.IndicatorConfig;
import ui.indicator.IndicatorHost;

public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    /** Indicator gravity values: 0 left, 1 centre, 2 right. */
    private final ViewPager2 pager;
    private BA adapter;
    private IndicatorHost indicator;
    private OnBannerListener<T> listener;
    private int gravity = 1;
    private boolean autoLoop = true;
    private long loopTime = 3000;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            int n = adapter == null ? 0 : adapter.getItemCount();
            if (autoLoop && n > 1) {
                // Wraps from the last page back to page 0 with a smooth scroll; the library by
                // default adds two padding pages so looping continues forward without this jump.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % n, true);
                postDelayed(this, loopTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes in attrs are not read here, unlike the library, and there is no touch
     * handling, so the loop keeps running while the user drags, whereas the library stops it on
     * touch down and restarts it on release.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (indicator != null) indicator.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner<T, BA> setAdapter(BA bannerAdapter) {
        adapter = bannerAdapter;
        if (listener != null) adapter.setOnBannerListener(listener);
        pager.setAdapter(adapter);
        updateIndicator();
        restartLoop();
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner o) {
                restartLoop();
            }

            @Override
            public void onStop(@NonNull LifecycleOwner o) {
                removeCallbacks(loop);
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner o) {
                removeCallbacks(loop);
            }
        });
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> bannerListener) {
        listener = bannerListener;
        if (adapter != null) adapter.setOnBannerListener(bannerListener);
        return this;
    }

    public Banner<T, BA> setIndicator(IndicatorHost host) {
        if (indicator != null) removeView(indicator.getIndicatorView());
        indicator = host;
        addView(host.getIndicatorView(), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateIndicator();
        return this;
    }

    public Banner<T, BA> setIndicatorGravity(int indicatorGravity) {
        gravity = indicatorGravity;
        updateIndicator();
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColor(int color) {
        if (indicator != null) indicator.getIndicatorConfig().setNormalColor(color);
        updateIndicator();
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedColor(int color) {
        if (indicator != null) indicator.getIndicatorConfig().setSelectedColor(color);
        updateIndicator();
        return this;
    }

    public Banner<T, BA> setIndicatorMargins(IndicatorConfig.Margins margins) {
        if (indicator != null) indicator.getIndicatorConfig().setMargins(margins);
        updateIndicator();
        return this;
    }

    public Banner<T, BA> isAutoLoop(boolean loop) {
        autoLoop = loop;
        restartLoop();
        return this;
    }

    private void updateIndicator() {
        if (indicator == null) return;
        View v = indicator.getIndicatorView();
        IndicatorConfig config = indicator.getIndicatorConfig();
        IndicatorConfig.Margins m = config.getMargins();
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (gravity == 0 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        lp.setMargins(m.left, m.top, m.right, m.bottom);
        v.setLayoutParams(lp);
        v.setVisibility(config.isVisible() ? VISIBLE : GONE);
        if (indicator instanceof RectangleIndicator) {
            ((RectangleIndicator) indicator).setCount(adapter == null ? 0 : adapter.getItemCount());
        }
        indicator.onPageSelected(pager.getCurrentItem());
        v.invalidate();
    }

    private void restartLoop() {
        removeCallbacks(loop);
        if (autoLoop) postDelayed(loop, loopTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loop);
        super.onDetachedFromWindow();
    }
}
