/*
 * Shows pictures in a two-column staggered grid, loaded page by page through MarketApiRequest.
 * loadPage(0) means reload and resets the page counter to 1, while load-more increments it.
 * fetchPage then chooses between the empty, success and error states and hands non-empty results
 * to showPics. Page 1 replaces the list and rebuilds the adapter, and later pages are appended.
 * Tapping a picture opens its detail screen through WallNavigation.
 */
package com.quavizo.app.aprajna.view.wall;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.wall.PicData;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图库
 */
public class BlockFragment extends BaseFragment {
    private List<PicData> pics = new ArrayList<>();
    /**
     * Number of the last requested page; showPics reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private MarketApiRequest picRequest;
    private PicShowAdapter adapter;

    CustomRecyclerView recyclerView ;

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public int getMainViewId() {
        return com.zalradex.tsgame.R.id.content;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        initViews();
        loadPage(0);
    }

    private void initViews() {
         recyclerView = (CustomRecyclerView) findViewById(com.zalradex.tsgame.R.id.content);
        picRequest = new MarketApiRequest();
        readTitleArgument();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager
                (2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.getRecyclerView().addItemDecoration(new CustomRecyclerView.StaggeredDividerItemDecoration(activity,5));
        adapter = new PicShowAdapter(activity, pics);
        recyclerView.setAdapter(adapter, layoutManager);
        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the pics field at click time, so it sees the list as replaced by showPics.
                WallNavigation.openPicDetailFromFragment(BlockFragment.this, pics.get(position));
            }

            @Override
            public void onLoadMore() {
                // The counter advances before the request is made, even if that request later
                // fails.
                page++;
                loadPage(page);
            }

            @Override
            public void reload() {
                loadPage(0);
            }
        });
    }

    private void readTitleArgument() {
        if (getArguments() != null) {
            setPageTitle(getArguments().getString("title"));
        }
    }

    private void loadPage(int page) {
        // Page 0 is a reload request. Example: after pages 1 to 3 were shown, the counter drops
        // back to 1 and showPics replaces the list.
        if (page == 0) {
            this.page = 1;
            fetchPage(this.page);
        } else {
            fetchPage(page);
        }
    }

    private void fetchPage(int page) {
        picRequest.getPicList(page,new MarketApiRequest.PicListCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<PicData> data) {
                // The empty state appears only when nothing is shown yet and the server returned
                // an empty list. A null result counts as success with nothing added.
                if (pics.size() == 0  && data != null &&  data.size() == 0){
                    // 初始化空页面
                    showEmptyState("1");
                }else{
                    //加载成功
                    showSuccess();
                }
                if (data != null && data.size() != 0) {
                    //渲染视图
                    showPics(data);
                }
            }

            @Override
            public void onError(String message) {
                // 加载失败
                showError();
            }
        });
    }

    private void showPics(List<PicData> data) {
        if (page > 1) {
            int start = pics.size();
            pics.addAll(data);
            int end = pics.size();
            // With 10 existing items and 10 added, this reports an insert at 10 with a count of
            // 10.
            adapter.notifyItemRangeInserted(
                    start, end - start);
        } else {
            // The list reference itself is replaced, so a new adapter is built over it, along with
            // a fresh layout manager and listeners.
            pics = data;
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            adapter = new PicShowAdapter(activity, pics);

            recyclerView.setAdapter(adapter, layoutManager);
            recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
                @Override
                public void onItemClick(int position) {
                    WallNavigation.openPicDetailFromFragment(BlockFragment.this, pics.get(position));
                }

                @Override
                public void onLoadMore() {
                    page++;
                    loadPage(page);
                }

                @Override
                public void reload() {
                    loadPage(0);
                }
            });
        }

    }



}
