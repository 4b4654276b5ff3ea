/*
 * Shows video items as a looping carousel: a pager of cover images, a row of dots marking the
 * current item and a title with its game name. setData copies the list and builds one dot per
 * item. It installs a page listener that keeps the dots, title and pager height in step with the
 * selected page, then hands the pager an AopBannerAdapter positioned far from page zero.
 * Auto-advance is a chain of one-shot timers: each tick moves one page and sets paused, and the
 * idle state that ends that scroll sees paused and starts the next timer. Dragging sets paused and
 * cancels the pending tick, so releasing restarts the chain.
 */
package com.quavizo.app.aprajna.view.game.creator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.VideoPage;
import com.quavizo.app.widget.banner.newtype.AutoHeightViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DensityUtils;

public class AopBannerView extends RelativeLayout {

    public interface BannerItemClickListener {
        void onItemClick(int position);
    }

    private AopBannerAdapter adapter;
    /**
     * Seconds before each auto-advance, default 10; read only when startAutoScroll builds a timer,
     * so a change affects the next timer.
     */
    private int interval = 10;

    AutoHeightViewPager viewPager;

    LinearLayout indicatorLayout;
    TextView titleView;


    private int currentPosition;
    private List<VideoPage.VideoItem> videoItems;

    public BannerItemClickListener itemClickListener;

    public AopBannerView(Context context) {
        this(context, null);
    }

    private int selectedIndicatorRes = R.drawable.shape_aop_banner_indicator_selected;
    private int indicatorRes = R.drawable.shape_aop_banner_indicator;

    public AopBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AopBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_aop_banner, this, true);
        viewPager = findViewById(R.id.aop_banner_vp);
        indicatorLayout = findViewById(R.id.banner_ll_indicator);
        titleView = findViewById(R.id.banner_tv_title);
    }

    /**
     * Holds the pending one-shot timer; startAutoScroll replaces it, and stopAutoScroll and
     * dragging clear it.
     */
    private CompositeDisposable timerDisposable;

    /**
     * True once a tick has fired or a drag began; an idle pager restarts the timer only when this
     * is set.
     */
    private boolean paused = false;

    private void notifyItemClick(int position) {
        if (itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick(position);
    }

    // Advances one page per timer tick; the idle scroll state restarts the timer.
    private void autoScroll(Long __) throws Exception {
        if (paused) {
            return;
        }
        // Set before moving, so the idle state that follows this scroll starts the next timer.
        paused = true;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


    private void startAutoScroll() {
        timerDisposable = new CompositeDisposable();
        paused = false;

        // Emits once after interval seconds and is observed on the main thread, because autoScroll
        // changes the pager.
        Disposable timer = Observable.timer(interval, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__ -> {
                    autoScroll(__);
                });

        timerDisposable.add(timer);
    }


    private void pauseAutoScroll() {
        paused = true;
    }


    public void setData(List<? extends VideoPage.VideoItem> temp, boolean showPlayCount) {
        // A null list is ignored and leaves the current pages and timer as they are.
        if (temp == null) {
            return;
        }
        stopAutoScroll();

        // An empty list hides the view, and nothing in this class sets it visible again.
        if (temp.size() == 0) {
            setVisibility(View.GONE);
            return;
        }

        videoItems = new ArrayList<>();
        videoItems.clear();
        videoItems.addAll(temp);

        int max = videoItems.size();
        if (indicatorLayout.getChildCount() != 0) {
            indicatorLayout.removeAllViewsInLayout();
        }

        for (int i = 0; i < max; i++) {
            View view = new View(getContext());
            view.setBackgroundResource(indicatorRes);
            // Each dot is a 5 dp square with a 5 dp left margin.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.toPx(getContext(), 5), DensityUtils.toPx(getContext(), 5));
            linearParams.leftMargin = DensityUtils.toPx(getContext(), 5);
            linearParams.gravity = Gravity.CENTER;
            view.setLayoutParams(linearParams);
            view.setEnabled(false);
            indicatorLayout.addView(view);
        }
        // Dot 0 starts selected because the start page, size times 100, folds to index 0.
        indicatorLayout.getChildAt(0).setBackgroundResource(selectedIndicatorRes);

        titleView.setText(temp.get(0).getGamename());

        viewPager.clearOnPageChangeListeners();
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages run far above the list size; with 4 items, page 402 folds to index 2.
                position %= max;
                currentPosition = position;
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    indicatorLayout.getChildAt(i).setBackgroundResource(indicatorRes);
                }
                indicatorLayout.getChildAt(position).setBackgroundResource(selectedIndicatorRes);
                titleView.setText(temp.get(position).getGamename());

                View child = viewPager.getChildAt(position);
                if (child != null) {
                    int height = child.getMeasuredHeight();
                    // The cast needs the pager to sit in a ConstraintLayout in the inflated
                    // layout; otherwise it throws ClassCastException.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                    params.height = height;
                    viewPager.setLayoutParams(params);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    // Idle with paused set means a tick or drag just ended, so the chain resumes;
                    // idle while a timer is pending does nothing.
                    case ViewPager.SCROLL_STATE_IDLE:
                        if (paused) {
                            startAutoScroll();
                        }
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        pauseAutoScroll();
                        if (timerDisposable != null) {
                            timerDisposable.clear();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The item count goes in as loopOffset, so the adapter's shift for an offset of 2 applies
        // only to a two-item list.
        adapter = new AopBannerAdapter(showPlayCount, videoItems, max);
        viewPager.setAdapter(adapter);

        // With 3 items this starts on page 300, which folds to index 0 and leaves 300 pages to
        // swipe back through.
        viewPager.setCurrentItem(videoItems.size() * 100);
        adapter.notifyDataSetChanged();

        adapter.setViewPagerOnItemClickListener(p -> notifyItemClick(p));

        // A single item gets no timer and no dots; the block below then settles dot visibility the
        // same way.
        if (videoItems.size() <= 1) {
            indicatorLayout.setVisibility(GONE);
        } else {
            //  viewpager加载的时候判断是否轮播
            startAutoScroll();
            indicatorLayout.setVisibility(VISIBLE);

        }

        if (videoItems.size() == 1) {
            indicatorLayout.setVisibility(GONE);
        } else {
            indicatorLayout.setVisibility(VISIBLE);
        }
    }


    public AopBannerView setInterval(int interval) {
        this.interval = interval;
        return this;
    }


    /**
     * Leaves paused unchanged. If it is false, auto-advance resumes only after a drag ends or
     * setData runs again.
     */
    public void stopAutoScroll() {
        if (timerDisposable != null) {
            timerDisposable.clear();
        }
    }

    public void setOnBannerItemClickListener(BannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public AopBannerView self() {
        return this;
    }
}
