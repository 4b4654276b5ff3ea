/*
 * Fragment that shows a recommended page built from server data. It finds its refresh layout,
 * scroll view and content container, requests the page through MarketApiRequest.getRecommendPage,
 * and hands a successful result to HomePageBuilder to render into the container. The same loadPage
 * path serves the first load, pull-to-refresh and the base class reload, and each run scrolls back
 * to the top before requesting. Scroll changes are passed on to dispatchScroll.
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

public class AopGameMainFragment extends BaseFragment {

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
        // initViews starts the first request, then showLoading puts up the loading state.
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
        // The pull indicator is turned off at once instead of when the request ends.
        refreshLayout.setRefreshing(false);
        loadPage();
    }

    private void onScrolled(int deltaY, int scrollY) {
        // Only the vertical delta is forwarded; scrollY is not used.
        dispatchScroll(null, 0, deltaY);
    }

    private void loadPage() {
        scrollView.smoothScrollTo(0, 0);
        // On success the state view switches to content before the modules are rendered. An error
        // ignores its message and just shows the error state.
        request.getRecommendPage(new MarketApiRequest.MainPageCallback() {
            @Override
            public void onSuccess(MainPage page) {
                AopGameMainFragment.this.showSuccess();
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
