/*
 * Loads a video page from MarketApiRequest and has VideoPageBuilder build it into the fragment's
 * LinearLayout container. The first request goes out from initViews, and both pull-to-refresh and
 * onReload call loadVideoPage again. Each load first scrolls back to the top. On success the page
 * switches to its success state and is populated; on error it switches to its error state. The
 * scroll listener forwards scroll events to onContentScrolled.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.VideoPage;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;
import com.quavizo.app.widget.recycleview.RecyclerScrollView;

import app.home.VideoPageBuilder;

public class AopVideoMainFragment extends BaseFragment {
    @Override
    public Object getStateEventKey() {
        return null;
    }

    private LinearLayout  pageContainer;

    private RecyclerScrollView        scrollView;

    private VerticalSwipeRefreshLayout refreshLayout;

    private VideoPageBuilder          pageLoader;
    private MarketApiRequest          videoRequest;

    /**
     * Scrolls to the top before requesting, so a freshly built page is shown from its start. The
     * callback switches to the success state before populating the container, and switches to the
     * error state on failure.
     */
    private void loadVideoPage() {
        scrollView.smoothScrollTo(0, 0);
        videoRequest.getVideoPage(new MarketApiRequest.VideoPageCallback() {
            @Override
            public void onSuccess(VideoPage videoPage) {
                showSuccess();
                showPage(videoPage);
            }

            @Override
            public void onError(String message) {
                showError();
            }
        });
    }

    private void showPage(VideoPage page) {
        // VideoPageBuilder fills pageContainer from the page data; hideLoading then runs only on
        // the success path.
        pageLoader.populateLayout(pageContainer, page);
        hideLoading();
    }

    public void hideLoading() {
    }

    private void onRefreshData() {
        // The refresh spinner is cleared at once rather than when the response arrives. The reload
        // itself proceeds independently.
        refreshLayout.setRefreshing(false);
        loadVideoPage();
    }

    private void initViews() {
        // VideoPageBuilder needs both this fragment and the host cast to BaseActivity, so the host
        // activity must be a BaseActivity.
        pageLoader = new VideoPageBuilder(this, (BaseActivity) hostActivity);
        videoRequest = new MarketApiRequest();

        pageContainer = (LinearLayout) findViewById(R.id.layout_page);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.srl);
        scrollView = (RecyclerScrollView) findViewById(R.id.scroll_view);

        refreshLayout.setScrollUpChild(scrollView);
        refreshLayout.setOnRefreshListener(this::onRefreshData);

        // Issues the first request during view setup, after the refresh listener is in place.
        loadVideoPage();

        scrollView.setOnScrollListener(this::onScrolled);
    }

    private void onScrolled(int dx, int dy) {

        // Only the horizontal offset dx is forwarded; dy is dropped.
        onContentScrolled(null, 0, dx);
    }


    /*
     * 执行一次刷新来获取数据(用于顯示)
     * */
    @Override
    protected void onReload() {
        super.onReload();
        // Retry entry point: requests the page again after the base reload handling.
        loadVideoPage();
    }

    @Override
    public int getContentResId() {
        return 2131297605;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zqhy_fragment_video_main;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        // initViews issues the first request itself; showLoading is called right after it.
        initViews();
        showLoading();
    }
}
