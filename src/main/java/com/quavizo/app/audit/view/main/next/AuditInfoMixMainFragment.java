/*
 * Shows category-2 news as a vertical single-column list, loaded page by page. initViews creates
 * the request, attaches an adapter over an empty list and requests page 1. onLoadMore increments
 * the shared page field before requesting. showItems uses that field to decide between appending
 * to the list and replacing it together with the adapter. Load state goes to 0 when a request
 * starts, then to 1 on success or 2 on error.
 */
package com.quavizo.app.audit.view.main.next;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.audit.view.main.next.holder.InfoMixAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.network.request.NewsRequest;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditInfoMixMainFragment extends BaseFragment {
    private CustomRecyclerView recyclerView;
    private InfoMixAdapter adapter;
    private NewsRequest request;
    private List<InfoNew> items = new ArrayList<>();
    /**
     * Last page requested; showItems appends while this is above 1.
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
     * 0 resets the counter to 1 before requesting, so the result replaces the list. Other values
     * go straight to the request.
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

        // Style 5 with the flag false. It is set once here and not repeated when showItems
        // rebuilds the adapter.
        recyclerView.setStyle(5, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new InfoMixAdapter(_mActivity, items);

        recyclerView.setAdapter(adapter, layoutManager);
        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void reload() {
                refreshData(0);
            }

            @Override
            public void onItemClick(int position) {
                // Looks up the URL through the items field when tapped, so it follows whichever
                // list showItems installed last.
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
                // The empty state appears only if nothing is shown yet and the response is an
                // empty list. A null response shows content and changes nothing.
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

    public static AuditInfoMixMainFragment newInstance() {
        AuditInfoMixMainFragment fragment = new AuditInfoMixMainFragment();
        return fragment;
    }

    /**
     * Appends for pages above 1. Otherwise the incoming list itself becomes the backing list and a
     * new adapter wraps it, because the previous adapter was built on the old list object.
     */
    private void showItems(List<InfoNew> newList) {
        if (page > 1) {
            int past = items.size();
            items.addAll(newList);
            int current = items.size();
            // Example: 20 existing plus 10 new gives notifyItemRangeInserted(20, 10).
            adapter.notifyItemRangeInserted(past, current - past);
        } else {
            items = newList;
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            adapter = new InfoMixAdapter(_mActivity, items);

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
