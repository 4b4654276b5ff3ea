/*
 * Shows category-2 news in a two-column staggered grid, loaded page by page. initViews sets up the
 * grid with item animation off and a divider decoration, then requests page 1. The page field
 * links onLoadMore, which advances it before each request, to showItems, which appends when it is
 * above 1 and otherwise replaces the backing list and adapter. Load state goes to 0 when a request
 * starts, then 1 on success or 2 on error.
 */
package com.quavizo.app.audit.view.main.next;

import android.os.Bundle;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.audit.view.main.next.holder.InfoMainAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.network.request.NewsRequest;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditInfoNewMainFragment extends BaseFragment {

    private CustomRecyclerView recyclerView;

    private InfoMainAdapter adapter;

    private NewsRequest request;

    private List<InfoNew> items = new ArrayList<>();

    /**
     * Last page requested; refreshData(0) resets it to 1.
     */
    private int page = 1;

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return R.id.common_titlebar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info_custom_root;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        request = new NewsRequest();
        initRecyclerView();
        refreshData(0);
    }


    /**
     * 0 starts over at page 1. Other values request that page after onLoadMore has already moved
     * the field to it.
     */
    private void refreshData(int index) {
        if (index == 0) {
            page = 1;
            requestPage(1);
        } else {
            requestPage(index);
        }
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) findView(R.id.custom_recyclerView);

        // Two vertical columns whose cells may differ in height.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The animator and divider are attached to the inner RecyclerView only here. showItems
        // swaps the adapter and manager without adding them again; a repeated addItemDecoration
        // would add a second divider.
        recyclerView.getRecyclerView().setItemAnimator(null);
        recyclerView.getRecyclerView().addItemDecoration(new CustomRecyclerView.StaggeredDividerItemDecoration(context, 5));

        adapter = new InfoMainAdapter(_mActivity, items);

        recyclerView.setAdapter(adapter, manager);
        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void reload() {
                refreshData(0);
            }

            @Override
            public void onItemClick(int position) {
                BrowserActivity.start(context, items.get(position).url);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so showItems sees a page above 1 and appends;
                // after page 1, this asks for page 2.
                page++;
                refreshData(page);
            }
        });
    }


    private void requestPage(int page) {
        // The category is fixed at 2. The page parameter shadows the field.
        request.getNewsList(page, 2, new NewsRequest.NewsCallback() {
            @Override
            public void onStart() {
                recyclerView.setLoadState(0);
            }

            @Override
            public void onSuccess(List<InfoNew> list) {
                // The empty state appears only when the grid is still empty and the response is an
                // empty list. A null list falls through to showContent and adds nothing.
                if (items.size() == 0 && list != null && list.size() == 0) {
                    showEmptyState(null);
                } else {
                    showContent();
                }

                if (list != null && list.size() != 0) {
                    showItems(list);
                }

                recyclerView.setLoadState(1);
            }

            @Override
            public void onError(String msg) {
                recyclerView.setLoadState(2);
            }
        });
    }

    /**
     * Pages above 1 append to the existing list. Page 1, including after a reload, replaces the
     * list object, so a new adapter must be built on it.
     */
    private void showItems(List<InfoNew> newList) {
        if (page > 1) {
            int past = items.size();
            items.addAll(newList);
            int current = items.size();
            // Example: 6 existing plus 6 new gives notifyItemRangeInserted(6, 6).
            adapter.notifyItemRangeInserted(past, current - past);
        } else {
            items = newList;
            // A new staggered manager is created with every first-page rebuild, matching the one
            // set up in initRecyclerView.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            adapter = new InfoMainAdapter(_mActivity, items);
            recyclerView.setAdapter(adapter, manager);
            recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
                @Override
                public void reload() {
                    refreshData(0);
                }

                @Override
                public void onItemClick(int position) {
                    BrowserActivity.start(context, items.get(position).url);
                }

                @Override
                public void onLoadMore() {
                    page++;
                    refreshData(page);
                }
            });
        }
    }
}
