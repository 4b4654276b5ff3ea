/*
 * Builds a fragment screen with a collapsing app bar above a content area, which holds either a
 * child fragment or a plain view as chosen by useContentFragment. onInitView runs initView, which
 * looks up every container, wires an app bar offset listener and then fills the toolbar, header
 * and content from the abstract hooks. The offset listener keeps pull-to-refresh enabled only
 * while the bar is fully expanded. It also reports a white color whose alpha follows how far the
 * bar has collapsed. swipeRefreshLayout is set in initView, so setRefreshing and setSwipeRefresh
 * need onInitView to have run first.
 */
package com.quavizo.app.base.collapsing;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mvvm.base.AbsViewModel;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;

import listener.AppBarStateListener;

/**
 * 顶部可折叠 ListFragment
 *
 */

public abstract class BaseCollapsingListFragment<T extends AbsViewModel> extends BaseFragment<T> {

    protected FrameLayout headerContainer; //浮动在标题栏上面的控件容器

    protected FrameLayout floatContainer; //浮动在容器上面的控件容器

    protected AppBarLayout appBarLayout;

    protected CollapsingToolbarLayout collapsingToolbarLayout;

    protected FrameLayout toolbarContainer;

    protected Toolbar toolbar;

    protected FrameLayout tabContainer;

    protected FrameLayout contentContainer;

    private SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    protected abstract View getHeaderView();
    protected abstract View getContentView();
    @NonNull
    protected abstract BaseListFragment getContentFragment();
    @NonNull
    protected abstract View getToolbarView();

    /**
     * Default keeps pull-to-refresh off; it is read when the listener is set and on every app bar
     * offset change, so overriding it to true lets refresh work while the bar is expanded.
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    private void initView() {
        swipeRefreshLayout = findView(R.id.srl_collapsing_list);
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Applies the initial enabled state from isRefreshEnabled with no listener; subclasses
        // call setSwipeRefresh again to register one.
        setSwipeRefresh(null);

        headerContainer = findView(R.id.header_container);
        floatContainer = findView(R.id.float_container);

        appBarLayout = findView(R.id.appBarLayout);
        collapsingToolbarLayout = findView(R.id.collapsingToolbarLayout);
        toolbarContainer = findView(R.id.toolbar_container);
        toolbar = findView(R.id.toolbar);
        tabContainer = findView(R.id.tabContainer);
        contentContainer = findView(R.id.contentContainer);

        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                onOffsetStateChanged(state);
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                //判断展开状态
                if (verticalOffset >= 0) {
                    // An offset of 0 means the bar is fully expanded, so refresh follows
                    // isRefreshEnabled; any collapse disables it.
                    swipeRefreshLayout.setEnabled(isRefreshEnabled());
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }

                //根据比例设置Toolbar透明度
                float alpha = Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                // Alpha runs from 0 when expanded to 1 when fully collapsed; for an offset of -150
                // with a scroll range of 300 it is 0.5, which rounds to 128 and gives hex 80, so
                // the color is #80FFFFFF.
                String alphaHex = Integer.toHexString(Math.round(alpha * 255)).toUpperCase();
                // A one-digit hex value such as A is padded to 0A so the string keeps the
                // #AARRGGBB form that Color.parseColor accepts.
                String colorValue = "#" + (alphaHex.length() == 1 ? "0" + alphaHex : alphaHex) + "FFFFFF";
                // A string that Color.parseColor rejects is caught and printed, so a bad value
                // skips the callback rather than ending the offset handling.
                try {
                    onScrollColorChanged(verticalOffset, Color.parseColor(colorValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Hands the offset on to AppBarStateListener's own handling after the local
                // refresh and color work.
                super.onOffsetChanged(appBarLayout, verticalOffset);
            }
        });

        // Toolbar content is added into the Toolbar itself, while the header goes into
        // toolbarContainer; either hook returning null adds nothing.
        View toolbarView = getToolbarView();
        if (toolbarView != null) {
            toolbar.addView(toolbarView);
        }
        View header = getHeaderView();
        if (header != null) {
            toolbarContainer.addView(header);
        }
        initContent();
    }

    private void initContent() {
        // Either a child fragment is committed into contentContainer or the view from
        // getContentView is added there, never both.
        if (useContentFragment()) {
            if (getContentFragment() != null) {
                getChildFragmentManager().beginTransaction().add(R.id.contentContainer, getContentFragment()
                ).commit();
            }
        } else {
            View contentView = getContentView();
            if (contentView != null) {
                contentContainer.addView(contentView);
            }
        }

    }

    protected boolean useContentFragment() {
        return true;
    }

    protected void onScrollColorChanged(int verticalOffset, int color) {
    }

    protected void onOffsetStateChanged(AppBarStateListener.State state) {
    }

    /**
     * Needs initView to have run, since swipeRefreshLayout is only assigned there.
     */
    protected void setRefreshing(boolean isRefreshing) {
        swipeRefreshLayout.setRefreshing(isRefreshing);
    }

    protected void setToolbarVisibility(int visibility) {
        // toolbar is null until initView runs, so calls made earlier do nothing.
        if (toolbar != null) {
            toolbar.setVisibility(visibility);
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initView();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_collapsing_list;
    }

    protected void setSwipeRefresh(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        swipeRefreshLayout.setEnabled(isRefreshEnabled());
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    }
}
