/*
 * Fragment that loads a group page through MarketApiRequest.getGameGroup and draws it with
 * HomePageBuilder.renderCircleModules into its content container. View setup, pull-to-refresh and
 * the base class reload all call loadPage, which scrolls to the top and then requests. A
 * successful result switches to the content state before rendering; a failure shows the error
 * state. Scroll events pass only their vertical delta on to dispatchScroll.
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

public class AopGroupMainFragment extends BaseFragment {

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
        // initViews already sends the first request before the loading state is put up here.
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
        // The refresh indicator is cleared immediately rather than after the response arrives.
        refreshLayout.setRefreshing(false);
        loadPage();
    }

    private void onScrolled(int deltaY, int scrollY) {
        // Only deltaY is passed on; the absolute scrollY is ignored.
        dispatchScroll(null, 0, deltaY);
    }

    private void loadPage() {
        scrollView.smoothScrollTo(0, 0);
        request.getGameGroup(new MarketApiRequest.MainPageCallback() {
            @Override
            public void onSuccess(MainPage page) {
                AopGroupMainFragment.this.showSuccess();
                showPage(page);
            }

            @Override
            public void onError(String message) {
                showError();
            }
        });
    }

    private void showPage(MainPage page) {
        // The circle renderer is used here instead of renderModules.
        pageBinder.renderCircleModules(contentLayout, page);
        onPageShown();
    }

    private void onPageShown() {
    }
}
