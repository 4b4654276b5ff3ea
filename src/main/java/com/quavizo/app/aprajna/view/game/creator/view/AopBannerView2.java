/*
 * Runs the same looping carousel as AopBannerView, built from the v2 layout with its own
 * selected-dot drawable. setData copies the items, draws one dot each, and wires a page listener
 * that syncs dots, title and pager height to the folded index. It then gives the pager an
 * AopBannerAdapter starting at page size times 100. Auto-advance chains one-shot timers through
 * the scroll state: a tick moves one page and sets paused, and the next idle state starts a fresh
 * timer. A drag sets paused and clears the pending tick until the pager settles. Unlike
 * AopBannerView, setData makes the view visible again after an earlier empty list hid it.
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

public class AopBannerView2 extends RelativeLayout {

    public interface BannerItemClickListenerV2 {
        void onItemClick(int position);
    }

    private AopBannerAdapter adapter;
    /**
     * Delay in seconds for each timer, 10 unless setInterval changes it; only the next
     * startAutoScroll picks up a new value.
     */
    private int interval = 10;

    AutoHeightViewPager viewPager;

    LinearLayout indicatorLayout;
    TextView titleView;


    private int currentPosition;
    private List<VideoPage.VideoItem> videoItems;

    public BannerItemClickListenerV2 itemClickListener;

    public AopBannerView2(Context context) {
        this(context, null);
    }

    private int selectedIndicatorRes = R.drawable.shape_aop_banner_indicator_selected_v2;
    private int indicatorRes = R.drawable.shape_aop_banner_indicator;

    public AopBannerView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AopBannerView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.item_aop_banner_v2, this, true);
        viewPager = findViewById(R.id.aop_banner_vp);
        indicatorLayout = findViewById(R.id.banner_ll_indicator);
        titleView = findViewById(R.id.banner_tv_title);
    }

    /**
     * Pending one-shot timer, rebuilt by startAutoScroll and cleared on drag or by stopAutoScroll.
     */
    private CompositeDisposable timerDisposable;

    /**
     * Set after a tick fires or a drag starts; it is what lets the idle state start a new timer.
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
        // Marks the tick as spent before paging, so the idle state after this scroll chains the
        // next timer.
        paused = true;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


    private void startAutoScroll() {
        timerDisposable = new CompositeDisposable();
        paused = false;

        // A single emission after interval seconds, delivered on the main thread where the pager
        // may be changed.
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
        // Null input is ignored; pages and any running timer stay unchanged.
        if (temp == null) {
            return;
        }
        stopAutoScroll();

        // An empty list hides the view; the next non-empty list shows it again at the line below.
        if (temp.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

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
            // Dots are 5 dp squares spaced by a 5 dp left margin.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtils.toPx(getContext(), 5), DensityUtils.toPx(getContext(), 5));
            linearParams.leftMargin = DensityUtils.toPx(getContext(), 5);
            linearParams.gravity = Gravity.CENTER;
            view.setLayoutParams(linearParams);
            view.setEnabled(false);
            indicatorLayout.addView(view);
        }
        // The first dot is selected up front because page size times 100 folds to index 0.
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
                // Folds the large page number into the list; with 5 items, page 503 gives index 3.
                position %= max;
                currentPosition = position;
                for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                    indicatorLayout.getChildAt(i).setBackgroundResource(indicatorRes);
                }
                indicatorLayout.getChildAt(position).setBackgroundResource(selectedIndicatorRes);
                // Reads the title from the copied list, the same one the adapter shows.
                titleView.setText(videoItems.get(position).getGamename());

                View child = viewPager.getChildAt(position );
                if (child != null) {
                    int height = child.getMeasuredHeight();
                    // Requires the pager's parent in the v2 layout to be a LinearLayout; any other
                    // parent makes this cast throw ClassCastException.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                    params.height = height;
                    viewPager.setLayoutParams(params);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    // Settling with paused set resumes the chain after a tick or a drag; settling
                    // while a timer is pending changes nothing.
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

        // The list size is passed as loopOffset, so the adapter's offset-2 adjustment only takes
        // effect for exactly two items.
        adapter = new AopBannerAdapter(showPlayCount, videoItems, max);
        viewPager.setAdapter(adapter);

        // With 2 items the pager opens on page 200, index 0, with 200 pages available behind it.
        viewPager.setCurrentItem(videoItems.size() * 100);
        adapter.notifyDataSetChanged();

        adapter.setViewPagerOnItemClickListener(p -> notifyItemClick(p));

        // One item starts no timer and hides the dots; the check below reaches the same
        // visibility.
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


    public AopBannerView2 setInterval(int interval) {
        this.interval = interval;
        return this;
    }


    /**
     * paused is not touched here, so when it is false, auto-advance stays off until a drag ends or
     * setData is called again.
     */
    public void stopAutoScroll() {
        if (timerDisposable != null) {
            timerDisposable.clear();
        }
    }

    public void setOnBannerItemClickListener(BannerItemClickListenerV2 listener) {
        this.itemClickListener = listener;
    }

    public AopBannerView2 self() {
        return this;
    }
}
