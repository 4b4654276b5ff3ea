/*
 * Shows a paged list of either order items or rent items, chosen by the is_lease argument, in an
 * XRecyclerView with pull-to-refresh and load-more. The first lazy load and each refresh set page
 * to 1, load-more advances it, and loadData sends the request to loadOrderList or loadRentList.
 * Both callbacks use the shared page counter to decide whether to replace or append adapter items.
 * A short or empty page sets page to -1, which blocks load-more until the next refresh.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.OYMianOrderListVo;
import com.quavizo.app.aprajna.data.OYRentListVo;
import com.quavizo.app.aprajna.view.main.holder.OYMyRentItemHolder;
import com.quavizo.app.aprajna.view.main.holder.OYMyRentItemHolder1;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import config.PageConfig;

import app.util.ToastUtils;

public class OYMyRentListFragment extends BaseFragment<AopMainGetAccountViewModel> {
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    /**
     * Filter value passed unchanged to both view-model queries; read from the "type" argument,
     * default 0.
     */
    private int type = 0;
    /**
     * Chooses the data source for every load: true uses the order query, false uses the rent
     * query.
     */
    private boolean isLease = false;

    /**
     * One-based page number sent with each request; -1 is a sentinel meaning the last page has
     * been reached.
     */
    private int page = 1;
    /**
     * Page size sent to the queries; the callbacks compare the returned count with a literal 12.
     */
    private int pageSize = 12;

    @Override
    public Object getBinding() {
        return PageConfig.MY_RENT_LIST_KEY;
    }

    @Override
    public int getLayoutId() {
        return R.layout.oy_fragment_my_rent_list;
    }

    @Override
    public int getTitleBarId() {
        return R.id.clayout_title_bar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read before super.initView so type and isLease are already set when the
        // base class prepares the page.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
            isLease = getArguments().getBoolean("is_lease", false);
        }
        super.initView(savedInstanceState);

        if (AppConfig.APP_MODE == 3) {
            ((TextView) findViewById(R.id.tv_title)).setText("我的订单");
        }

        findViewById(R.id.titlebar_left_iv).setOnClickListener(view -> {
            onBackClick(view);
        });
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        // One adapter serves both modes: each data class is bound to its own holder, so the same
        // list can show rent items, order items or the empty placeholder, whichever the response
        // supplies.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(OYRentListVo.OYRentItemVo.class, new OYMyRentItemHolder(_mActivity))
                .bind(OYMianOrderListVo.OYOrderItemVo.class, new OYMyRentItemHolder1(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);

        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 also clears the -1 sentinel, so load-more works again after a
                // refresh.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // A page of -1 means the end was already reached; returning here keeps page from
                // being incremented back to 0 and requesting again.
                if (page < 0) {
                    return;
                }
                page++;
                loadData();
            }
        });

        // 下拉刷新时间
        recyclerView.setRefreshTimeVisible(true);
    }

    private void onBackClick(View view) {
        pop();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first visible load always starts from page 1.
        page = 1;
        loadData();
    }

    private void loadData() {
        // With no view model, nothing is requested and page keeps the value just set.
        if (viewModel != null) {
            if (isLease) {
                loadOrderList();
            } else {
                loadRentList();
            }
        }
    }

    private void loadOrderList() {
        viewModel.queryAccountStatus(page, pageSize, type, new OnBaseCallback<OYMianOrderListVo>() {
            @Override
            public void onAfter() {
                // Runs after each request, so the loading state and both list indicators are
                // stopped whatever the outcome; the null check covers the view not being set up.
                super.onAfter();
                showSuccess();

                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(final OYMianOrderListVo data) {
                if (data != null && data.isStateOK()) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        // Page 1 replaces the list, so a refresh drops older items; later pages
                        // append.
                        if (page == 1) {
                            adapter.clearItems();
                            adapter.setItems(data.getData());
                        } else {
                            adapter.addAll(data.getData());
                        }
                        // A page with fewer than 12 items is taken as the last: page 2 returning 7
                        // items sets page to -1 and shows the no-more footer, and the next
                        // onLoadMore returns early.
                        if (data.getData().size() < 12) {
                            page = -1;
                            recyclerView.setNoMore(true);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty first page shows the placeholder in place of the list; an empty
                        // later page only marks the end.
                        if (page == 1) {
                            adapter.clearItems();
                            EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_3)
                                    .setLayout(2)
                                    .setEmptyWord("暂无数据")
                                    .setEmptyWordColor(R.color.color_999999)
                                    .setPaddingTop(0);
                            adapter.addItem(emptyDataVo);
                        } else {
                            page = -1;
                            recyclerView.setNoMore(true);
                            adapter.notifyDataSetChanged();
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else if (data != null) {
                    ToastUtils.showError(_mActivity, data.getMsg());
                }
            }
        });
    }

    private void loadRentList() {
        // Same flow as loadOrderList, but with queryAccountsByRange and rent items in place of
        // order items.
        viewModel.queryAccountsByRange(page, pageSize, type, new OnBaseCallback<OYRentListVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();

                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(final OYRentListVo data) {
                if (data != null && data.isStateOK()) {
                    if (data.getData() != null && !data.getData().isEmpty()) {
                        if (page == 1) {
                            adapter.clearItems();
                            adapter.setItems(data.getData());
                        } else {
                            adapter.addAll(data.getData());
                        }
                        if (data.getData().size() < 12) {
                            page = -1;
                            recyclerView.setNoMore(true);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            adapter.clearItems();
                            EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_3)
                                    .setLayout(2)
                                    .setEmptyWord("暂无数据")
                                    .setEmptyWordColor(R.color.color_999999)
                                    .setPaddingTop(0);
                            adapter.addItem(emptyDataVo);
                        } else {
                            page = -1;
                            recyclerView.setNoMore(true);
                            adapter.notifyDataSetChanged();
                        }

                        adapter.notifyDataSetChanged();
                    }
                } else if (data != null) {
                    ToastUtils.showError(_mActivity, data.getMsg());
                }
            }
        });
    }

}
