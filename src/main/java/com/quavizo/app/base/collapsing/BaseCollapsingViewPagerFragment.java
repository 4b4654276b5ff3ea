/*
 * Specializes the collapsing fragment so its content is a full-size ViewPager of child fragments,
 * with a tab indicator placed in the tab container. super.onInitView builds the pager through
 * getContentView. This class then adds the indicator view, captures the indicator returned by
 * getIndicator and creates the title and fragment lists. setupViewPager must be called after
 * onInitView, since it fills titleList, attaches the adapter to the pager and binds topIndicator.
 */
package com.quavizo.app.base.collapsing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.mvvm.base.AbsViewModel;
import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.DynamicFragmentPagerAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 顶部可折叠 ViewPagerFragment
 *
 */

public abstract class BaseCollapsingViewPagerFragment<T extends AbsViewModel> extends BaseCollapsingListFragment<T> {
    protected ViewPager viewPager;
    protected DynamicFragmentPagerAdapter pagerAdapter;

    protected DynamicPagerIndicator indicator, topIndicator;

    protected FrameLayout indicatorContainer;

    protected List<BaseFragment> fragmentList;

    protected List<String> titleList;

    private ViewPager createViewPager(){
        ViewPager viewPager = new ViewPager(_mActivity);
        // The pager gets a fixed id and match-parent size, and is stored in the viewPager field so
        // setupViewPager can reach it.
        viewPager.setId(R.id.viewpager);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        this.viewPager = viewPager;
        return viewPager;
    }

    protected abstract List<Fragment> getFragments();
    protected abstract String[] getTitles();

    @Override
    protected boolean useContentFragment() {
        // Returning false makes initContent add the view from getContentView, which is the pager,
        // instead of a child fragment.
        return false;
    }

    @Override
    protected View getContentView() {
        return createViewPager();
    }

    @NonNull
    @Override
    protected BaseListFragment getContentFragment() {
        return null;
    }

    /**
     * Subclasses can override this to supply a different indicator; onInitView stores its result
     * in topIndicator.
     */
    protected DynamicPagerIndicator getIndicator(){
        return indicator;
    }

    protected View createIndicatorView(){
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dynamic_top_pager_indicator, null);
        indicatorContainer = view.findViewById(R.id.indicatorContainer);

        // Draws a divider lineHeight pixels tall along the bottom of the indicator container.
        View line = new View(_mActivity);
        line.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.default_line_color));
        FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (lineHeight * 1.0f)
        );
        lineLayoutParams.gravity = Gravity.BOTTOM;
        line.setLayoutParams(lineLayoutParams);
        indicatorContainer.addView(line);

        indicator = view.findViewById(R.id.top_pager_indicator);
        return view;
    }

    protected void setupViewPager(){
        titleList.addAll(Arrays.asList(getTitles()));
        pagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(),
                getFragments(), getTitles());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the title count, so with three titles all three page fragments stay
        // attached.
        viewPager.setOffscreenPageLimit(titleList.size());
        topIndicator.setViewPager(viewPager);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        tabContainer.addView(createIndicatorView());
        topIndicator = getIndicator();

        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
    }
}
