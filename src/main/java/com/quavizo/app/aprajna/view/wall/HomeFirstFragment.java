/*
 * Loads the wall home page from MarketApiRequest and renders it into a content container with
 * WallMainPageBuilder, showing loading, success or error states. The helpers are created in
 * onCreate, before onViewReady finds the views and starts the first load. Pull-to-refresh repeats
 * the same load. The fetched tag list is kept in the public static tags field.
 */
package com.quavizo.app.aprajna.view.wall;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.wall.WallMainPage;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;
import com.quavizo.app.widget.recycleview.RecyclerScrollView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFirstFragment extends BaseFragment {
    /**
     * Shared by every instance, replaced on each successful load and empty until then.
     */
    public static List<WallMainPage.Tag> tags = new ArrayList<>();

    private WallMainPageBuilder pageRenderer;
    private MarketApiRequest requestHelper;
    /**
     * Handle of the most recent request, disposed when the view is destroyed.
     */
    private Disposable requestDisposable;
    private VerticalSwipeRefreshLayout refreshLayout;
    private LinearLayout contentContainer;
    private RecyclerScrollView scrollView;

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_first;
    }

    @Override
    public int getMainViewId() {
        return R.id.swipe_refresh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelpers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        initViews();
        loadData();
    }

    private void initViews() {
        contentContainer = (LinearLayout) findViewById(com.zalradex.tsgame.R.id.content);
        refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        scrollView = (RecyclerScrollView)findViewById(R.id.scroll_view);

        refreshLayout.setScrollUpChild(scrollView);
        refreshLayout.setOnRefreshListener(this::loadData);
    }

    private void initHelpers() {
        pageRenderer = new WallMainPageBuilder(activity);
        requestHelper = new MarketApiRequest();
    }

    private void loadData() {
        requestDisposable = requestHelper.getWallMainPage(new MarketApiRequest.WallMainPageCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(WallMainPage data) {
                showSuccess();
                // The refresh spinner is stopped on both success and error, whether or not the
                // load came from a pull.
                refreshLayout.setRefreshing(false);
                renderPage(data);
            }

            @Override
            public void onError(String message) {
                showError();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void renderPage(WallMainPage wallMainPage) {
        // tags takes whatever lx_list holds, including null, before the page is built from the
        // same response.
        tags = wallMainPage.lx_list;
        pageRenderer.fillLayout(contentContainer, wallMainPage);
    }
}
