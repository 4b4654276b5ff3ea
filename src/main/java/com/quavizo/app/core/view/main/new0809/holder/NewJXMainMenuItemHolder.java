/*
 * Builds a horizontally scrolling row of menu icons with titles, plus a small indicator that
 * tracks the scroll position. It also runs a one-time automatic scroll that glides the row right
 * and back when more entries exist than fit on screen. bindData rebuilds the row from scratch on
 * each bind and gives every entry the screen width divided by visibleColumns, and the indicator
 * math and the auto-scroll bounds both use that column width. The autoScrollTimer field is shared
 * across binds: an earlier run is disposed before a new one starts, and the run disposes itself
 * once the row is back at the start.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.new0809.item.MainMenuVo;
import com.quavizo.app.glide.ImageLoader2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

/**
 * 主页Menu 视图
 */
public class NewJXMainMenuItemHolder extends BaseHolderAdapter<MainMenuVo, NewJXMainMenuItemHolder.ViewHolder> {

    /**
     * Current auto-scroll subscription, or null when none is running; bindData sets and clears it,
     * and the subscriber also clears it when it finishes.
     */
    private Disposable autoScrollTimer;
    /**
     * Number of entries that fit the screen width; bindData lowers it to the entry count when
     * there are fewer entries, and the lowered value stays in the field for onScrollChanged and
     * later binds.
     */
    private int visibleColumns = 5;//可见列数
    public class ViewHolder extends AbsHolder {

        private HorizontalScrollView scrollView;
        private LinearLayout menuContainer;
        private View scrollIndicator;
        private LinearLayout scrollArrow;

        public ViewHolder(View view) {
            super(view);
            scrollView = (HorizontalScrollView) findView(R.id.scrollView);
            menuContainer = (LinearLayout) findView(R.id.menu_container);
            scrollArrow = (LinearLayout) findView(R.id.scroll_arrow);
            scrollIndicator = findView(R.id.scroll_indicator);
        }
    }

    public NewJXMainMenuItemHolder(Context context,int visibleColumns) {
        super(context);
        this.visibleColumns = visibleColumns;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainMenuVo item) {
        // Clearing first stops a rebound holder from keeping entries from an earlier bind.
        holder.menuContainer.removeAllViews();
        int screenWidth = DensityUtils.getScreenWidth(context);

        // 添加菜单项
        if(item.data.size()<visibleColumns){
            visibleColumns = item.data.size();
        }
        for (MainMenuVo.DataBean dataBean : item.data) {
            View menuView = createItemView(dataBean);
            // Every entry gets the same width; for example, a 1080-pixel screen with 5 columns
            // gives 216 pixels per entry.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    screenWidth / visibleColumns,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );

            menuView.setOnClickListener(v -> onItemClick(dataBean, v));
            holder.menuContainer.addView(menuView, params);
        }


        // 设置滚动条指示器宽度

        LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) holder.scrollIndicator.getLayoutParams();
        // The indicator width is the visible columns' share of the 39dp track: with 117 pixels for
        // 39dp and 8 entries, 117 / 8 is 14 by integer division, times 5 gives 70. When every
        // entry fits, the indicator fills the track and the arrow is hidden.
        if(item.data.size()>visibleColumns){
            indicatorParams.width =  DensityUtils.dp(context, 39) / item.data.size() * visibleColumns;
            holder.scrollArrow.setVisibility(View.VISIBLE);
        }else{
            indicatorParams.width = DensityUtils.dp(context, 39);
            holder.scrollArrow.setVisibility(View.GONE);
        }
        indicatorParams.leftMargin = 0;
        holder.scrollIndicator.setLayoutParams(indicatorParams);


        // View.setOnScrollChangeListener exists only from API 23, so on older versions the
        // indicator stays at its start position. The listener writes into the same indicatorParams
        // object set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.scrollView.setOnScrollChangeListener(
                    (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(indicatorParams,screenWidth,item,holder, v, scrollX, scrollY, oldScrollX, oldScrollY));
        }


        // Disposing the earlier run stops it from continuing to drive the scroll view alongside
        // the new one.
        if (autoScrollTimer != null) {
            autoScrollTimer.dispose();
            autoScrollTimer = null;
        }
        if(item.data.size()>visibleColumns) {
            int maxScroll = 0;
            // The scroll target is the full overflow when fewer than three entries are hidden,
            // otherwise two and a half columns: with 216-pixel columns and 5 visible, 6 entries
            // give 216 and 8 entries give 540.
            if (item.data.size() - visibleColumns < 3) {
                maxScroll = (int) DensityUtils.getScreenWidth(context) / visibleColumns * (item.data.size() - visibleColumns);
            }else{
                maxScroll = (int) (DensityUtils.getScreenWidth(context) / visibleColumns * 2.5);

            }
            // 最大滚动距离
            final int maxScroll2 = maxScroll;
            // 每帧最大的步幅

            final int maxStep = maxScroll2 / 60;
            // Ticks start after one second and repeat every 5 ms on the main thread. With a
            // 540-pixel target the speed cap maxStep is 540 / 60 = 9 pixels per tick.
            autoScrollTimer = Observable.interval(1000, 5, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        // 初始值为滚动条直接到初始点
                        int n = 0;

                        // 是否向坐右滚动
                        boolean dir = true;

                        // 初始的滚动速度
                        int speed = 0;

                        @Override
                        public void accept(Long aLong) throws Exception {
                            Path mPath = new Path();
                            mPath.quadTo(0, 0, maxScroll2, 0);

                            // Forward pass: speed grows by one per tick up to maxStep, n adds it,
                            // and the scroll is clamped to maxScroll2; once n reaches the target
                            // the direction flips on the next tick.
                            if (dir) {
                                if (n >= maxScroll2) {
                                    dir = false;
                                } else {
                                    if (speed < maxStep) {
                                        speed += 1;
                                    }
                                    n += speed;
                                    if (n <= maxScroll2) {
                                        holder.scrollView.scrollTo(n, 0);
                                    } else {
                                        holder.scrollView.scrollTo(maxScroll2, 0);
                                    }
                                }
                            } else {
                                // Return pass: n drops by the current speed with the scroll
                                // clamped at 0, and when n is at or below 0 the subscription
                                // disposes itself and clears the field, so the glide runs once per
                                // bind.
                                if (n <= 0) {
                                    autoScrollTimer.dispose();
                                    autoScrollTimer = null;
                                } else {
                                    n -= speed;
                                    if (speed == 1) {
                                        speed -= 1;
                                    }
                                    if (n >= 0) {
                                        holder.scrollView.scrollTo(n, 0);
                                    } else {
                                        holder.scrollView.scrollTo(0, 0);
                                    }
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.new_jx_main_menu_item_view;
    }

    /**
     * 点击事件处理
     */
    private void onItemClick(MainMenuVo.DataBean dataBean, View v) {
        mFragment.appJump(dataBean);
    }

    /**
     * 滚动监听
     */
    private void onScrollChanged(LinearLayout.LayoutParams indicatorParams,int screenWidth,MainMenuVo item,ViewHolder holder, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The indicator offset is the scrolled fraction of the whole row applied to the 39dp
        // track: with 216-pixel entries, 8 entries and scrollX 540 the ratio is 540 / 1728 =
        // 0.3125, and with 117 pixels for 39dp the left margin becomes 36.
        float ratio = (float) scrollX / ((screenWidth / visibleColumns) * item.data.size());
        int translationX = (int) (ratio * DensityUtils.dp(context, 39));
        indicatorParams.leftMargin = translationX;
        holder.scrollIndicator.setLayoutParams(indicatorParams);
    }

    /**
     * 创建菜单项视图
     */
    private View createItemView(MainMenuVo.DataBean dataBean) {
        // Each entry is a vertical column of a 50dp icon over a bold 12sp title, both centred
        // horizontally.
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_VERTICAL);

        // 添加图标
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                DensityUtils.dp(context, 50),
                DensityUtils.dp(context, 50));
        imageParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        imageParams.topMargin= DensityUtils.dp(context, 6);

        container.addView(imageView, imageParams);
        ImageLoader2.loadImage(context, dataBean.icon, imageView);
        // 添加文本
        TextView textView = new TextView(context);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        textParams.leftMargin=DensityUtils.dp(context, 5);
        textParams.rightMargin=DensityUtils.dp(context, 5);
        textParams.topMargin=DensityUtils.dp(context, 10);
        textParams.bottomMargin=DensityUtils.dp(context, 6);
        textView.setText(dataBean.title);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(12);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 设置为粗体

        container.addView(textView, textParams);
        return container;
    }
}
