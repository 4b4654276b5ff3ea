/*
 * Shows a vertical list of trade goods, always requested with scene "trends" and orderby
 * "price_down", below sections that TradePageBuilder fills into the content layout. initList wires
 * up the list and then asks MarketApiRequest for the trading page. Whether that request succeeds
 * or fails, the sections are built (with null on failure) and only then is page 1 of goods loaded.
 * The list has no pull-to-refresh and grows by load-more pages; a later page without data sets
 * page to -1, which stops paging. An OK return from a detail screen, or a retry of the error
 * state, reloads page 1.
 */
package com.quavizo.app.aprajna.view.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.TransPage;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.aprajna.view.trade.holder.AopTradeItemHolder3;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class AopTransactionMain3Fragment extends BaseFragment<AuditTransactionViewModel> {

    private XRecyclerView goodsList;

    BaseRecyclerAdapter adapter;

    /**
     * Request code for the detail screen, matched in onFragmentResult.
     */
    private final int REQUEST_DETAIL = 1382;

    /**
     * One-based page of the next request; it becomes -1 after a later page returns no data, which
     * makes onLoadMore do nothing.
     */
    private int page = 1;
    private int pageCount = 12;
    /**
     * Nothing in this class changes scene or orderBy, so every request uses these values and every
     * item is tagged 2.
     */
    private String scene = "trends";
    private String orderBy = "price_down";
    /**
     * Taken from the first page's msg and sent as r_time on later pages.
     */
    private String lastTime = "";

    private NestedScrollView scrollView;

    @Override
    public Object getTopView() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.id.tv_custom_title;
    }

    @Override
    protected boolean enableLoadingState() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_main_3;
    }

    private void findViews() {
        goodsList = findViewById(R.id.xrecycler_transaction_list);
    }

    private void reloadFromFirstPage() {
        page = 1;
        loadGoods();
    }

    /**
     * Builds the query in a TreeMap, so keys stay sorted. page and pagecount are always sent, and
     * r_time is sent only for pages after the first when lastTime is set. For example, page 3
     * sends orderby=price_down, page=3, pagecount=12, r_time and scene=trends. Nothing is
     * requested while the view model is null.
     */
    private void loadGoods() {
        Map<String, String> map = new TreeMap<>();
        map.clear();

        if (!TextUtils.isEmpty(scene)) {
            map.put("scene", scene);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("orderby", orderBy);
        }
        map.put("page", String.valueOf(page));

        map.put("pagecount", String.valueOf(pageCount));

        // Page 1 re-enables load more, which handleGoodsResult turns off when data runs out.
        if (page == 1) {
            goodsList.setNoMore(false);
        } else if (!TextUtils.isEmpty(lastTime)) {
            map.put("r_time", lastTime);
        }

        if (mViewModel != null) {
            mViewModel.submitTransaction(map, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onFinish() {
                    // scrollView is set in initList before any load can start, so it is never null
                    // here. The outer view is scrolled to the top only after a first-page request,
                    // whatever its outcome.
                    super.onFinish();
                    showSuccess();
                    goodsList.loadMoreComplete();
                    goodsList.refreshComplete();
                    if (page == 1) {
                        scrollView.scrollTo(0, 0);
                    }
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    handleGoodsResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showError();
                }
            });
        }
    }

    private void refreshGoods() {
        page = 1;
        loadGoods();
    }

    private void initList() {
        scrollView = findViewById(R.id.scrollview);
        // Starts the page at the top before any section or goods are added.
        scrollView.scrollTo(0, 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        goodsList.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AopTradeItemHolder3(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();
        goodsList.setAdapter(adapter);
        // With pull-to-refresh disabled, onRefresh is never reached. Turning off the list's own
        // nested scrolling lets the outer NestedScrollView scroll the whole page as one.
        goodsList.setPullRefreshEnabled(false);
        goodsList.setNestedScrollingEnabled(false);
        goodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // A negative page means a later page returned no data, so scrolling further sends
                // nothing.
                if (page < 0) {
                    return;
                }
                page++;
                loadGoods();
            }
        });
        adapter.setOnItemClickListener((view, position, data) -> onGoodClick(view, position, data));

        // The goods load waits for this response, so the sections are filled before page 1 is
        // requested. On error, the builder gets null for the page data.
        new MarketApiRequest().getTradingPage(new MarketApiRequest.TransPageCallback() {
            @Override
            public void onSuccess(TransPage transPage) {
                BaseActivity ctx = (BaseActivity)mActivity;
                LinearLayout sectionsParentView = findViewById(R.id.content_layout);
                new TradePageBuilder(ctx, AopTransactionMain3Fragment.this)
                        .fillAllSections(sectionsParentView, transPage);
                reloadFromFirstPage();
            }

            @Override
            public void onError(String msg) {
                BaseActivity ctx = (BaseActivity)mActivity;
                LinearLayout sectionsParentView = findViewById(R.id.content_layout);
                new TradePageBuilder(ctx, AopTransactionMain3Fragment.this)
                    .fillAllSections(sectionsParentView, null);
                reloadFromFirstPage();
            }
        });
    }

    /**
     * Only goods items open the detail screen; the empty placeholder and the footer are ignored.
     */
    private void onGoodClick(View view, int position, Object data) {
        if (data != null && data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo vo = (AuditTradeGoodInfoVo) data;
            startForResult(AuditTransactionGoodDetailFragment_trade.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()), REQUEST_DETAIL);
        }
    }

    /**
     * Ignores a null response and shows the msg of a non-OK one as a toast. With data, page 1
     * replaces the list and later pages append. A null data list on page 1 shows the empty
     * placeholder and the empty state; on a later page it sets page to -1 and adds the no-more
     * footer. In both cases load more is turned off.
     */
    private void handleGoodsResult(AuditTradeGoodInfoListVo data) {
        if (data != null) {
            if (data.isStateOK()) {
                if (data.getData() != null) {
                    if (page == 1) {
                        adapter.clear();
                    }

                    for (AuditTradeGoodInfoVo vo : data.getData()) {
                        if (scene.equals("normal")) {
                            vo.setIsSelled(1);
                        } else if (scene.equals("trends")) {
                            vo.setIsSelled(2);
                        }
                    }

                    adapter.addAllData(data.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        adapter.clear();
                        adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        showEmptyState("1");
                    } else {
                        page = -1;
                        adapter.addData(new NoMoreDataVo());
                    }
                    adapter.notifyDataSetChanged();
                    goodsList.setNoMore(true);
                }

                if (page == 1) {
                    // the first page's msg is sent back as r_time for later pages
                    lastTime = data.getMsg();
                    // Scrolls the list itself to the top after each first-page load; the outer
                    // view is scrolled in onFinish.
                    goodsList.smoothScrollToPosition(0);
                }
            } else {
                ToastUtils.showError(data.getMsg());
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DETAIL:
                    refreshGoods();
                    break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        findViews();
        initList();
    }

    @Override
    public void start(ISupportFragment toFragment) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(toFragment);
        } else {
            super.start(toFragment);
        }
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).startForResult(toFragment, requestCode);
        } else {
            super.startForResult(toFragment, requestCode);
        }
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshGoods();
    }
}
