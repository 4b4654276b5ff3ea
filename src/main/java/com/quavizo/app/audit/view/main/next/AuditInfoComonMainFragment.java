/*
 * Shows a paged news list whose style, adapter variant and request category come from the "type"
 * argument, which defaults to 0. initViews creates the request, attaches an adapter over an empty
 * list, then requests page 1. The shared page field links onLoadMore, which increments it before
 * each request, to showItems, which appends when it is above 1 and otherwise replaces both the
 * list and the adapter. Each request sets load state 0 when it starts, then 1 on success or 2 on
 * error.
 */
package com.quavizo.app.audit.view.main.next;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.audit.view.main.next.holder.InfoCustomAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.network.request.NewsRequest;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditInfoComonMainFragment extends BaseFragment {
    private CustomRecyclerView recyclerView;
    private InfoCustomAdapter adapter;
    private NewsRequest request;
    /**
     * Backing list for the adapter. showItems reassigns it on a first page, so callers read the
     * field at call time instead of keeping a reference.
     */
    private List<InfoNew> items = new ArrayList<>();
    private int page = 1, type = 0;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        request = new NewsRequest();
        initRecyclerView();
        refreshData(0);
    }

    /**
     * Index 0 means restart: page resets to 1 so showItems later replaces the list instead of
     * appending. Any other index requests that page without touching the counter, which onLoadMore
     * has already advanced.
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
        // Read before the style and adapter are chosen because both depend on type; without
        // arguments, type stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }

        recyclerView = (CustomRecyclerView) findView(R.id.custom_recyclerView);

        // Type 1 gets style 5 and every other type gets style 1; the second argument is false in
        // both cases.
        if (type == 1) {
            recyclerView.setStyle(5, false);
        } else {
            recyclerView.setStyle(1, false);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new InfoCustomAdapter(type, _mActivity, items);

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
                // Incremented before the request, so showItems sees a page above 1 and appends;
                // after page 1, this asks for page 2.
                page++;
                refreshData(page);
            }
        });
    }

    /**
     * The page parameter shadows the field. showItems reads the field, which refreshData or
     * onLoadMore has already set to the same number.
     */
    private void requestPage(int page) {
        request.getNewsList(page, type, new NewsRequest.NewsCallback() {
            @Override
            public void onStart() {
                recyclerView.setLoadState(0);
            }

            @Override
            public void onSuccess(List<InfoNew> list) {
                // The empty state appears only when nothing is shown yet and the response is an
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
     * Stores type in the arguments bundle under the key that initRecyclerView reads back.
     */
    public static AuditInfoComonMainFragment newInstance(int type) {
        AuditInfoComonMainFragment fragment = new AuditInfoComonMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showItems(List<InfoNew> newList) {
        // A first page, including one after a reload, swaps in the new list object. A new adapter
        // is built on it because the previous adapter still holds the old list.
        if (page > 1) {
            int past = items.size();
            items.addAll(newList);
            int current = items.size();
            // Example: 10 items plus 5 new gives notifyItemRangeInserted(10, 5).
            adapter.notifyItemRangeInserted(past, current - past);
        } else {
            items = newList;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            adapter = new InfoCustomAdapter(type, _mActivity, items);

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
            });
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
