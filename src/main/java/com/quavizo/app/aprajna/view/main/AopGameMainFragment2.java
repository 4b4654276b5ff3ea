/*
 * Fragment that loads a page through MarketApiRequest.getRecommendPage2 and renders it into its
 * content container with HomePageBuilder.renderModules. Loading runs through one loadPage method,
 * reached from view setup, pull-to-refresh and the base class reload. Each call first scrolls to
 * the top so new content starts there. Vertical scroll deltas are forwarded to dispatchScroll.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainPage;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;
import com.quavizo.app.widget.recycleview.RecyclerScrollView;

import app.home.HomePageBuilder;

public class AopGameMainFragment2 extends BaseFragment {

    private VerticalSwipeRefreshLayout refreshLayout;
    private RecyclerScrollView scrollView;
    private LinearLayout contentLayout;

    private HomePageBuilder pageBinder;
    private MarketApiRequest request;

    @Override
    public Object getStateKey() {
        return null;
    }

    @Override
    public int getStateViewId() {
        return 2131297605;
    }

    @Override
    public int getLayoutResId() {
        return 2131492933;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The first request is issued inside initViews, and the loading state is shown right after
        // it.
        initViews();
        showLoading();
    }

    @Override
    protected void onReload() {
        super.onReload();
        loadPage();
    }

    private void initViews() {
        pageBinder = new HomePageBuilder(this, (BaseActivity) mActivity);
        request = new MarketApiRequest();

        contentLayout = findView(R.id.aop_game_root);
        refreshLayout = findView(R.id.aop_game_refresh_layout);
        scrollView = findView(R.id.aop_game_scroll_view);

        refreshLayout.setScrollUpChild(scrollView);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);

        loadPage();
        scrollView.setOnScrollListener(this::onScrolled);
    }

    private void onRefreshRequested() {
        // Refreshing is switched off straight away; the result is reported only through the
        // success or error state.
        refreshLayout.setRefreshing(false);
        loadPage();
    }

    private void onScrolled(int deltaY, int scrollY) {
        // scrollY is dropped; dispatchScroll receives null, 0 and the vertical delta.
        dispatchScroll(null, 0, deltaY);
    }

    private void loadPage() {
        scrollView.smoothScrollTo(0, 0);
        // Success shows the content state and then renders the page. Failure discards the message
        // and shows the error state.
        request.getRecommendPage2(new MarketApiRequest.MainPageCallback() {
            @Override
            public void onSuccess(MainPage page) {
                AopGameMainFragment2.this.showSuccess();
                showPage(page);
            }

            @Override
            public void onError(String message) {
                showError();
            }
        });
    }

    private void showPage(MainPage page) {
        pageBinder.renderModules(contentLayout, page);
        onPageShown();
    }

    private void onPageShown() {
    }
}
