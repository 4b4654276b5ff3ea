/*
 * Shows a server list page like the today-server one, but HomePageBuilder renders the new-server
 * section from the fetched ServerPage. initView builds the views, which starts the first load, and
 * then shows the loading state. The request callback switches to success and renders the page, or
 * shows the error state. Pull-to-refresh and onLazyLoad both reload, and every load first scrolls
 * back to the top.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.home.HomePageBuilder;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.ServerPage;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;
import com.quavizo.app.widget.recycleview.RecyclerScrollView;

public class AopServerMainFragment2 extends BaseFragment {

    private LinearLayout container;
    private VerticalSwipeRefreshLayout refreshLayout;
    private RecyclerScrollView scrollView;

    private HomePageBuilder serverPresenter;
    private MarketApiRequest serverRequest;

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.fragmentation_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tone_fragment_main_server2_trade;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        showLoading();
    }

    private void initViews() {
        // The host activity is cast to BaseActivity for the builder, so hosting this page in any
        // other activity type throws here.
        serverPresenter = new HomePageBuilder(this, (BaseActivity) activity);
        serverRequest = new MarketApiRequest();

        container = (LinearLayout) findViewById(R.id.container);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        scrollView = (RecyclerScrollView) findViewById(R.id.scrollView);

        // The refresh gesture is judged against this scroll view, so a pull only refreshes when
        // the scroll view lets it.
        refreshLayout.setScrollUpChild(scrollView);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        loadServers();

        scrollView.setOnScrollListener(this::onScrolled);
    }

    private void loadServers() {
        // Each request first returns the scroll position to the top, including reloads from
        // refresh and from lazy loading.
        scrollView.smoothScrollTo(0, 0);
        serverRequest.getServerPage(new MarketApiRequest.ServerPageCallback() {
            @Override
            public void onSuccess(ServerPage data) {
                showSuccess();
                showServerPage(data);
            }
            @Override
            public void onError(String msg) {
                showError();
            }
        });
    }
    private void showServerPage(ServerPage data) {
        // Rendering reads the same ServerPage type as the today-server page but draws the
        // new-server section into the container.
        serverPresenter.renderNewServers(container, data);
    }
    private void onRefresh() {
        // The spinner is cleared immediately, before the reload's reply arrives.
        refreshLayout.setRefreshing(false);
        loadServers();
    }
    private void onScrolled(int dx, int dy) {
        // Only dx is forwarded, with null and 0 filling the other arguments of the base
        // handleScroll.
        handleScroll(null, 0, dx);
    }
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Each lazy-load hook issues another request, on top of the one started while the views
        // are built.
        loadServers();
    }
}
