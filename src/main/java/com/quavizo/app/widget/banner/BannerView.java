/*
 * A FrameLayout holding one ViewPager that pages through the ImageViews returned by the
 * ViewFactory. setData asks the factory for the views and gives each a click listener that reports
 * its index. It then installs an adapter that shows those view objects directly and, when there
 * are at least two pages, starts a self-repeating timer on the main-thread handler. Call
 * setInterval and setViewFactory before setData, since the factory is read and the first delay is
 * computed there.
 */
package com.quavizo.app.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.core.data.model.banner.BannerVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: the views come from a ViewFactory (one per banner), pages turn every
 * interval seconds, and a tap reports the page position.
 */
public class BannerView extends FrameLayout {

    public interface ViewFactory {
        List<ImageView> createViews();
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance is kept so removeCallbacks can find and cancel the pending turn.
     */
    private final Runnable turn = this::nextPage;
    private List<ImageView> views = new ArrayList<>();
    private ViewFactory factory;
    private OnBannerItemClickListener listener;
    private int intervalSeconds = 5;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
    }

    public BannerView setInterval(int seconds) {
        intervalSeconds = seconds;
        return this;
    }

    public BannerView setViewFactory(ViewFactory factory) {
        this.factory = factory;
        return this;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    /** Builds the pages for the banners and starts turning them. */
    public void setData(List<BannerVo> banners) {
        // Without a factory the list is empty, so the pager shows nothing and no timer starts.
        views = factory == null ? new ArrayList<>() : factory.createViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position);
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page object is the view itself, which is why isViewFromObject compares by
                // identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Any pending turn is cancelled first so that repeated setData calls do not run two timers
        // at once.
        handler.removeCallbacks(turn);
        if (views.size() > 1) handler.postDelayed(turn, intervalSeconds * 1000L);
    }

    private void nextPage() {
        if (views.size() > 1) {
            // Wraps to the first page after the last: with 3 pages, item 2 goes to 0. Each turn
            // posts the next one, with the seconds multiplied as a long.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
            handler.postDelayed(turn, intervalSeconds * 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
