/*
 * Hosts a looping banner carousel made of a ViewPager fed by AopTransBannerAdapter, a row of
 * indicator dots and an optional title line. setBanners rebuilds all of it from a list and starts
 * the pager far from position zero. It also wires a page listener that moves the selected dot,
 * updates the title and resizes the pager. Auto-scroll is a chain of one-shot timers: a timer
 * advances one page, and when the pager settles idle a new timer starts. A drag cancels the
 * pending timer, and the next idle state restarts it.
 */
package com.quavizo.app.aprajna.view.trade.view;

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
import com.quavizo.app.AppConfig;
import com.quavizo.app.core.vm.main.data.MainPageData;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.banner.newtype.AutoHeightViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.DensityUtils;

/**
 * 轮播图
 */

public class AopTransBannerView extends RelativeLayout {
    /**
     * Seconds between automatic advances, read each time a timer is started.
     */
    private int intervalSeconds = 10;
    private List<MainPageData.BannerData> banners;
    /**
     * Wrapped index of the selected banner, updated on every page selection.
     */
    private int currentIndex;
    private AopTransBannerAdapter adapter;
    private CompositeDisposable disposables;
    public OnBannerItemClickListener itemClickListener;
    private int selectedDotRes = R.drawable.shape_game_news_point_selected_red;
    private int dotRes = R.drawable.shape_game_news_point_normal_red;


    AutoHeightViewPager viewPager;
    LinearLayout dotContainer;
    TextView titleView;

    public AopTransBannerView self() {
        return AopTransBannerView.this;
    }

    public AopTransBannerView(Context context) {
        this(context, null);
    }

    private void notifyItemClick(int pageIndex) {
        if (itemClickListener == null) {
            return;
        }
        itemClickListener.onItemClick(pageIndex);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int pageIndex);
    }

    public AopTransBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AopTransBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.aop_vip_banner, this, true);
        viewPager = findViewById(R.id.banner_pager);
        dotContainer = findViewById(R.id.banner_dot_container);
        titleView = findViewById(R.id.view_template_banner_title_tv);
    }

    /**
     * True whenever no auto-scroll timer is pending. It is set after a timer fires or a drag
     * begins, cleared when a new timer starts, and checked on idle to decide whether to restart.
     */
    private boolean paused = false;


    private void scrollToNext(Long aLong) throws Exception {
        if (paused) {
            return;
        }
        // Marking paused here lets the idle state that ends this scroll start the next timer.
        paused = true;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    private void startAutoScroll() {
        disposables = new CompositeDisposable();

        paused = false;
        // Observable.timer emits once, so each call schedules exactly one advance after
        // intervalSeconds, delivered on the main thread where the pager may be touched.
        Disposable disposable = Observable.timer(intervalSeconds, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> scrollToNext(aLong));
        disposables.add(disposable);
    }

    private void pauseAutoScroll() {
        paused = true;
    }

    public void setBanners(List<? extends MainPageData.BannerData> list, boolean b) {
        // A null list leaves the current banners, timer and visibility untouched. An empty one
        // stops scrolling and hides the view.
        if (list == null) {
            return;
        }
        stopAutoScroll();
        if (list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // This working copy is handed to the adapter. The page listener below still reads titles
        // from the caller's list, which must keep at least count entries.
        banners = new ArrayList<>();
        banners.clear();
        banners.addAll(list);

        int count = banners.size();

        if (dotContainer.getChildCount() != 0) {
            dotContainer.removeAllViewsInLayout();
        }
        //点的容器
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(dotRes);
            // Each dot is a 5 dp square with a 5 dp left gap and starts unselected.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 5));
            params.leftMargin = DensityUtils.dp2px(getContext(), 5);
            params.gravity = Gravity.CENTER;
            dot.setLayoutParams(params);
            dot.setEnabled(false);
            dotContainer.addView(dot);
        }
        //修改第一个点的样式
        dotContainer.getChildAt(0).setBackgroundResource(selectedDotRes);
        if (b) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (AppConfig.useTextFormat) {
            titleView.setText(DateUtils.formatText(list.get(0).gamename));
        } else {
            titleView.setText(list.get(0).gamename);
        }
        viewPager.clearOnPageChangeListeners();
        viewPager.setOffscreenPageLimit(3);//缓存
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Example: with 4 banners, page 402 gives realPosition 2, so the third dot is
                // selected and the third title is shown.
                int realPosition = i % count;
                currentIndex = realPosition;
                for (int i2 = 0; i2 < dotContainer.getChildCount(); i2++) {
                    dotContainer.getChildAt(i2).setBackgroundResource(dotRes);
                }
                dotContainer.getChildAt(realPosition).setBackgroundResource(selectedDotRes);
                if (AppConfig.useTextFormat) {
                    titleView.setText(DateUtils.formatText(list.get(realPosition).gamename));
                } else {
                    titleView.setText(list.get(realPosition).gamename);
                }


                // Resizes the pager to the measured height of the pager child at that index when
                // one exists. The cast requires the pager's layout params to be ConstraintLayout
                // params.
                View childAt = viewPager.getChildAt(realPosition);
                if (childAt != null) {
                    int measuredHeight = childAt.getMeasuredHeight();
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
                    layoutParams.height = measuredHeight;
                    viewPager.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                switch (i) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // A drag cancels the pending timer, and paused stays true so the following
                        // idle state restarts it.
                        pauseAutoScroll();
                        if (disposables != null) {
                            disposables.clear();
                        }

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Reached after a drag or after an automatic advance settles. Restarting
                        // only when paused avoids starting a second timer while one is pending.
                        if (paused) {
                            startAutoScroll();
                        }
                        break;
                    default:
                        break;

                }
            }
        });
        // The banner count is passed as the adapter's pageOffset.
        adapter = new AopTransBannerAdapter(b, banners, count);
        viewPager.setAdapter(adapter);
        // Starting at size * 100 leaves a hundred rounds of pages before position zero, and the
        // start is a multiple of size so the first banner shows. Example: 4 banners start at page
        // 400, which maps to index 0.
        viewPager.setCurrentItem(banners.size() * 100);
        adapter.notifyDataSetChanged();
        adapter.setViewPagerOnItemClickListener(this::notifyItemClick);
        // Automatic scrolling needs at least two banners. With a single banner no timer runs and
        // the dots are hidden.
        if (banners.size() > 1) {
            startAutoScroll();
            dotContainer.setVisibility(VISIBLE);
        } else {
            dotContainer.setVisibility(GONE);
        }
        if (banners.size() == 1) {
            dotContainer.setVisibility(GONE);
        } else {
            dotContainer.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置轮播的时间间隔,s,秒
     */
    public AopTransBannerView setIntervalSeconds(int intervalSeconds) {
        // Takes effect the next time a timer starts; a timer already pending keeps its old delay.
        this.intervalSeconds = intervalSeconds;
        return self();
    }

    /**
     * 停止轮播
     */
    public void stopAutoScroll() {
        // clear disposes the pending timer but leaves the container usable for later additions.
        if (disposables != null) disposables.clear();
    }


    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.itemClickListener = listener;
    }


}
