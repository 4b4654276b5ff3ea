/*
 * Shows category-2 news in a horizontally scrolling grid two rows tall, loaded page by page.
 * initViews creates the request, attaches an adapter over an empty list and requests page 1.
 * onLoadMore increments the shared page field and requests that page. Each successful response
 * goes to showItems, which appends for pages above 1 and otherwise replaces the list and installs
 * a fresh adapter. Load state goes to 0 when a request starts, then 1 on success or 2 on error.
 */
package com.quavizo.app.audit.view.main.next;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.audit.view.main.next.holder.InfoHzAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.network.request.NewsRequest;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditInfoHZMainFragment extends BaseFragment {
    private CustomRecyclerView recyclerView;
    private InfoHzAdapter adapter;
    private NewsRequest request;
    private List<InfoNew> items = new ArrayList<>();
    /**
     * Last page requested. A value of 1 makes showItems replace the list; any higher value makes
     * it append.
     */
    private int page = 1;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        request = new NewsRequest();
        initRecyclerView();
        refreshData(0);

    }

    /**
     * 0 restarts from page 1; any other value requests that page as passed, after onLoadMore has
     * moved the field to it.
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
        // setStyle is called only here. showItems rebuilds the adapter, layout manager and
        // listener but not the style.
        recyclerView.setStyle(5, true);

        // With HORIZONTAL orientation the span count of 2 is the number of rows, so items fill
        // each column top to bottom and the list scrolls sideways. For example, 7 items take 4
        // columns, and the last column holds one item.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
        adapter = new InfoHzAdapter(_mActivity, items);

        recyclerView.setAdapter(adapter, layoutManager);
        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void reload() {
                refreshData(0);
            }

            @Override
            public void onItemClick(int position) {
                // Reads the items field when tapped, so once showItems replaces the list, the
                // position still indexes the list the adapter shows.
                BrowserActivity.start(context, items.get(position).url);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(page);
            }
        }, true);
    }


    private void requestPage(int page) {
        // The category is fixed at 2. The page parameter shadows the field of the same name.
        request.getNewsList(page, 2, new NewsRequest.NewsCallback() {
            @Override
            public void onStart() {
                recyclerView.setLoadState(0);
            }

            @Override
            public void onSuccess(List<InfoNew> list) {
                // The empty state appears only when no items are shown and the response is an
                // empty list. A null list counts as content and adds nothing.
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
     * Takes no arguments because requestPage fixes the category.
     */
    public static AuditInfoHZMainFragment newInstance() {
        AuditInfoHZMainFragment fragment = new AuditInfoHZMainFragment();
        return fragment;
    }

    private void showItems(List<InfoNew> newList) {
        if (page > 1) {
            int past = items.size();
            items.addAll(newList);
            int current = items.size();
            // Example: 8 existing plus 4 new gives notifyItemRangeInserted(8, 4).
            adapter.notifyItemRangeInserted(past, current - past);
        } else {
            // Page 1 replaces the list object, and the old adapter would still point at the
            // previous list. A new adapter and grid manager are therefore built on the new list.
            items = newList;
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
            adapter = new InfoHzAdapter(_mActivity, items);

            recyclerView.setAdapter(adapter, layoutManager);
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
            }, true);
        }
    }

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
}
