/*
 * Shows three ServerListFragment pages in a ViewPager driven by a fixed tab indicator, plus an
 * icon that opens DiscountStrategyFragment. initIndicator builds the pages and a TsPagerAdapter,
 * whose getViewForTab inflates each tab and records it in a map keyed by position. updateTabs
 * walks that map to bold the active title and color its cursor. It runs once after a post with
 * position 0 active, and again on each page change. A text transition listener separately changes
 * title color and size as the pager moves.
 */
package com.quavizo.app.core.view.server;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.strategy.DiscountStrategyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import transition.TextTransitionListener;

public class TsServerFragment extends BaseFragment {


    private FixedIndicatorView indicatorView;
    private ImageView strategyIcon;
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return 2131494055;
    }

    @Override
    public int getTitleRes() {
        return 2131297601;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The views are bound and the indicator is set up before showSuccess is called.
        initViews();

        showSuccess();
    }

    private void initViews() {
        indicatorView = (FixedIndicatorView) findViewById(R.id.indicatorView);
        strategyIcon = (ImageView) findViewById(R.id.iv_icon);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        initIndicator();

        strategyIcon.setOnClickListener(this::openStrategy);
    }

    private void openStrategy(View view) {
        startFragment(new DiscountStrategyFragment());
    }

    /**
     * The indicator listener's second argument, the new current item, arrives here as offset and
     * is passed on as the active index.
     */
    private void onPageChanged(TsPagerAdapter adapter, int position, int offset) {
        updateTabs(adapter, offset);
    }

    private void updateTabStyle(TsPagerAdapter adapter) {
        updateTabs(adapter, 0);
    }

    private void updateTabs(TsPagerAdapter adapter, int activePosition) {
        // Returns early if the adapter has no map. Until getViewForTab has run, the map is empty
        // and the loop below does nothing.
        if (adapter.getTabViews() == null) return;
        for (Integer i : adapter.getTabViews().keySet()) {
            View tabView = adapter.getTabViews().get(i);

            TextView title = tabView.findViewById(R.id.tv_title);
            View cursor = tabView.findViewById(R.id.cursor);

            // The Integer key is unboxed for comparison with the int, so == compares values rather
            // than references.
            boolean isActive = i == activePosition;
            title.getPaint().setFakeBoldText(isActive);

            // 动态设置文字居中
            RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
            // The cast requires tv_title's parent to be a RelativeLayout. New params are created
            // only when the title has none yet.
            if (textParams == null) {
                textParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
            }
            textParams.addRule(RelativeLayout.CENTER_IN_PARENT); // 设置文字居中
            title.setLayoutParams(textParams);

            float density = getResources().getDisplayMetrics().density;
            // The cursor is 24 dp wide and 8 dp tall with 8 dp corners. At density 3 that is 72 by
            // 24 px with a 24 px radius.
            int cursorWidth = (int) (24 * density);
            float cursorRadius = 8 * density;
            int cursorHeight = (int) cursorRadius;

            // Fresh params on each pass replace whatever the layout gave the cursor. They center
            // it horizontally at the bottom of the tab.
            RelativeLayout.LayoutParams cursorParams =
                    new RelativeLayout.LayoutParams(cursorWidth, cursorHeight);
            cursorParams.addRule(RelativeLayout.CENTER_HORIZONTAL); // 动态设置光标水平居中
            cursorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 动态设置光标底部对齐
            cursor.setLayoutParams(cursorParams);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cursorRadius);
            // The tab whose position equals activePosition gets one cursor color, and every other
            // tab gets the other.
            drawable.setColor(ContextCompat.getColor(_mActivity,
                    isActive ? 2131099774 : 2131100262));
            cursor.setBackground(drawable);
        }
    }


    private void initIndicator() {
        // 获取 Resources
        Resources res = getResources();
        int selectedColor = res.getColor(2131099760);
        int normalColor = res.getColor(2131099760);

        // 创建 Fragment 列表
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ServerListFragment.newInstance(1, "today"));
        fragmentList.add(ServerListFragment.newInstance(2, "today"));
        fragmentList.add(ServerListFragment.newInstance(3, "today"));

        String[] tabNames = {"BT", "折扣", "H5"};
        // The offscreen limit equals the page count, so all three pages stay alive once created
        // and are not destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        IndicatorViewPager indicatorViewPager =
                new IndicatorViewPager(indicatorView, viewPager);
        // 创建 Adapter (在整个作用域内可用)
        TsPagerAdapter adapter = new TsPagerAdapter(getChildFragmentManager(), fragmentList, tabNames);

        // The transition listener finds each tab's title and moves it between text sizes 20 and
        // 15, using the given colors, as the pager scrolls.
        indicatorView.setOnTransitionListener(
                new TextTransitionListener() {
                    @Override
                    public TextView getTextView(View tabItemView, int position) {
                        return tabItemView.findViewById(R.id.tv_title);
                    }
                }
                        .setColor(selectedColor, normalColor)
                        .setSize(20, 15));
        // Every page change restyles all tabs through onPageChanged. The lambda captures the
        // adapter created above.
        indicatorViewPager.setOnIndicatorPageChangeListener(
                (preItem, currentItem) -> onPageChanged(adapter, preItem, currentItem));
        indicatorViewPager.setAdapter(adapter);


        // post defers the first styling until the queued runnable runs after setAdapter has
        // returned, and it marks position 0 as active.
        indicatorView.post(() -> updateTabStyle(adapter));

    }

    /**
     * Keeps the fragment list and titles as passed, and remembers the most recent tab view for
     * each position so the fragment can restyle the tabs later.
     */
    class TsPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<Fragment> fragments;

        private String[] titles;

        private HashMap<Integer, View> tabViews;

        public TsPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, String[] titles) {
            super(fragmentManager);
            this.fragments = fragmentList;
            this.titles = titles;
            this.tabViews = new HashMap<>();
        }


        @Override
        public int getCount() {
            // A null fragment list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            View view = convertView;
            // A convertView supplied by the indicator is reused. Otherwise the tab layout is
            // inflated without being attached to the container.
            if (view == null) {
                view = LayoutInflater.from(_mActivity).inflate(2131494799, container, false);
            }

            TextView titleView = view.findViewById(R.id.tv_title);
            titleView.setText(titles[position]);
            // The title is at least 42 dp wide, for example 126 px at density 3, and its text is
            // centered within that width.
            titleView.setMinWidth((int) (42 * density));
            titleView.setGravity(Gravity.CENTER);

            // put replaces any earlier view for the same position, so the map holds one view per
            // tab for updateTabs.
            tabViews.put(position, view);

            return view;
        }

        /**
         * Returns the live map rather than a copy, so callers see tabs built after the call.
         */
        public HashMap<Integer, View> getTabViews() {
            return tabViews;
        }
    }
}
