/*
 * Base for a paged game list shown in a vertical list with a search button. Subclasses supply
 * loadData and requestData. A lazy load calls loadData unless page is negative, while refresh,
 * reload and restore call requestData after the parent's own handling. An event with code 20040
 * starts a refresh. Opening search launches a search screen and reports a tracking event picked by
 * pageType.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventMessage;
import cn.jzvd.Jzvd;

import app.main.adapter.MainAdapterFactory;
import tracking.EventReporter;

import com.mvvm.base.AbsViewModel;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.game.GameSearchFragment;

public abstract class MainGameListFragment<T extends AbsViewModel>
        extends AbsMainGameListFragment<T> {

    /**
     * Starts at 1. A negative value makes onLazyLoad skip loadData.
     */
    protected int page = 1;
    /**
     * Returned by getPageSize, so each request asks for 12 items unless a subclass changes it.
     */
    protected int pageSize = 12;


    private LinearLayoutManager layoutManager;

    private ImageView searchButton;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(_mActivity);
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // This fragment is set as the tag under both item view ids, so the adapter can reach it
        // for those items.
        return MainAdapterFactory.getInstance()
                .createSearchAdapter(_mActivity)
                .setTag(R.id.item_category_sort, this)
                .setTag(R.id.item_classity_game_list_types_layout, this);
    }

    @Override
    protected void onListScrolled() {

    }


    @Override
    public int getPageSize() {
        return pageSize;
    }

    protected abstract void loadData();

    protected abstract void requestData();

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // For example, page -1 returns here without loading, while page 1 goes on to loadData.
        if (page < 0) {
            return;
        }

        loadData();
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Only code 20040 starts a refresh. Every event still reaches the parent first.
        if (event.getEventCode() == 20040) {
            startRefresh();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // requestData runs after the parent's refresh handling.
        requestData();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        searchButton = (ImageView) findView(R.id.iv_search_button);
        searchButton.setOnClickListener(view -> openSearch(view));
        // Release the playing video when its item scrolls out of the list, unless it is full screen
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Any exception from a detached item is printed and swallowed, so it cannot stop
                // the list.
                try {
                    Jzvd jzVideoPlayer = view.findViewById(R.id.videoplayer);
                    // Matches only when the detached item's player holds the URL of the global
                    // current player. A null current player means nothing needs releasing.
                    if (jzVideoPlayer != null && Jzvd.CURRENT_JZVD != null
                            && jzVideoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        Jzvd jzVideoPlayer1 = Jzvd.CURRENT_JZVD;
                        if (jzVideoPlayer1 != null && jzVideoPlayer1.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void openSearch(View view) {
        FragmentHolderActivity.startFragmentInActivity(_mActivity, new GameSearchFragment());

        // pageType 1 to 4 each report a fixed pair, e.g. pageType 2 reports (2, 32). Other values
        // report nothing, but the search screen still opens.
        switch (pageType) {
            case 1:
                EventReporter.getInstance().report(1, 13);
                break;
            case 2:
                EventReporter.getInstance().report(2, 32);
                break;
            case 3:
                EventReporter.getInstance().report(3, 50);
                break;
            case 4:
                EventReporter.getInstance().report(4, 64);
                break;
            default:

                break;

        }


    }

    @Override
    protected void onReload() {
        super.onReload();
        requestData();
    }

    @Override
    protected void onRestore() {
        super.onRestore();
        requestData();
    }

    public int getTabIndex() {
        // Same pageType value that selects the search report.
        return pageType;
    }
}
