/*
 * Shows a server list page: it fetches a ServerPage through MarketApiRequest and has
 * HomePageBuilder render the today-server section into a LinearLayout. initView builds the views,
 * which starts the first load, and then shows the loading state. The load callback either switches
 * to success and renders the data, or shows the error state. Pull-to-refresh and onLazyLoad both
 * call loadServers again, and each load scrolls back to the top first.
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

public class AopServerMainFragment extends BaseFragment {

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
        // The builder receives both this fragment and the host activity, so the activity must be a
        // BaseActivity or this cast throws.
        serverPresenter = new HomePageBuilder(this, (BaseActivity) activity);
        serverRequest = new MarketApiRequest();

        container = (LinearLayout) findViewById(R.id.container);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.refreshLayout);
        scrollView = (RecyclerScrollView) findViewById(R.id.scrollView);

        // The refresh layout checks this scroll view to decide whether a downward pull should
        // start a refresh.
        refreshLayout.setScrollUpChild(scrollView);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        loadServers();

        scrollView.setOnScrollListener(this::onScrolled);
    }

    private void loadServers() {
        // Scrolling to the top before each request means fresh content is shown from its start.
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
        serverPresenter.renderTodayServers(container, data);
    }
    private void onRefresh() {
        // The spinner is stopped at once instead of in the callback, so it never waits for the
        // network reply.
        refreshLayout.setRefreshing(false);
        loadServers();
    }
    private void onScrolled(int dx, int dy) {
        // Only the horizontal delta is passed to the base handleScroll, along with null and 0 for
        // its other arguments.
        handleScroll(null, 0, dx);
    }
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Each lazy-load hook starts another request, in addition to the one started from
        // initViews.
        loadServers();
    }
}
