/*
 * Base fragment that places a tab indicator above a ViewPager of child fragments. initView finds
 * the container views, inflates the tab layout into container, finds the ViewPager, adds an
 * optional status-bar placeholder and creates the empty titles and fragments lists. setupViewPager
 * must be called after that: it fills titles from createTitles, builds a
 * DynamicFragmentPagerAdapter on the child fragment manager from createFragments and createTitles,
 * and links the indicator to the pager.
 */
package com.quavizo.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.mvvm.base.AbsViewModel;
import com.mvvm.stateview.c_2;
import com.zalradex.tsgame.R;
import com.quavizo.app.adapter.DynamicFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 抽象的viewpager适配器Fragment，提供默认的viewpager、tablayout样式
 * 重写抽象方法，实现自定义fragment、标题
 */

public abstract class BaseViewPagerFragment<T extends AbsViewModel> extends BaseFragment<T> {

    private LinearLayout statusBarContainer;
    private LinearLayout contentContainer;
    protected FrameLayout container;
    protected View loadingView;

    protected FrameLayout indicatorContainer;
    protected DynamicPagerIndicator indicator;
    protected DynamicFragmentPagerAdapter pagerAdapter;

    protected ViewPager viewPager;
    protected List<BaseFragment> fragments;
    protected List<String> titles;

    protected abstract String[] createTitles();

    protected abstract List<Fragment> createFragments();

    protected boolean hasStatusBarPlaceholder() {
        return false;
    }

    protected DynamicPagerIndicator getIndicator() {
        return indicator;
    }

    /**
     * Stores the indicator and its container in fields as it inflates them. initView calls it
     * before anything reads indicator.
     */
    protected View inflateTabLayout() {
        View indicatorView = LayoutInflater.from(_mActivity).inflate(2131494704, null);
        indicatorContainer = (FrameLayout) indicatorView.findViewById(R.id.layout_indicator_container);
        indicator = (DynamicPagerIndicator) indicatorView.findViewById(R.id.pageIndicatorView);
        return indicatorView;
    }

    /**
     * Needs initView to have run, because titles and viewPager are created there. The offscreen
     * limit equals the tab count, so with 4 titles each page stays alive once it has been created.
     */
    protected void setupViewPager() {
        titles.addAll(Arrays.asList(createTitles()));
        pagerAdapter = new DynamicFragmentPagerAdapter(getChildFragmentManager(), createFragments(), createTitles());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(titles.size());
        indicator.setViewPager(viewPager);
    }

    /**
     * Takes a View visibility constant. It has no effect when the layout has no loading view.
     */
    protected void setLoadingVisibility(int visibility) {
        if (null != loadingView) {
            loadingView.setVisibility(visibility);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131494066;
    }

    @Override
    public int getLoadingLayoutId() {
        return 2131296714;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        stateViewManager.showStateView(c_2.class);

        container = findView(R.id.container);
        loadingView = findView(R.id.loading_view);
        contentContainer = findView(R.id.layout_content_container);
        View indicatorView = inflateTabLayout();
        container.addView(indicatorView);
        getIndicator();
        viewPager = getViewById(R.id.viewpager);

        statusBarContainer = getViewById(R.id.layout_header_container);
        // The placeholder goes at index 0 of the header container, and the bar is tinted only
        // where isStatusBarTintSupported allows it.
        if (hasStatusBarPlaceholder()) {
            View statusBar = LayoutInflater.from(_mActivity).inflate(2131494769, null);
            statusBarContainer.addView(statusBar, 0);
            if (isStatusBarTintSupported()) {
                setStatusBarTint(true);
            }
        }

        // Both lists start empty here. setupViewPager fills titles when it runs.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }
}
