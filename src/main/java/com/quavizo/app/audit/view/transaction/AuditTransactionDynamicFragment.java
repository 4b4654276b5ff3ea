/*
 * Shows a paged, pull-to-refresh list of trade records for the "trends" scene. Refresh, retry and
 * first display all reset to page 1, while load-more advances the shared page counter. Each load
 * builds a parameter map from the scene and paging fields and submits it through the view model.
 * The callback either replaces or appends the rows, or adds an empty or no-more placeholder.
 * Tapping a trade row opens its detail screen.
 */
package com.quavizo.app.audit.view.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeItemHolder;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Map;
import java.util.TreeMap;

public class AuditTransactionDynamicFragment extends BaseListFragment<AuditTransactionViewModel> {


    /**
     * The page number to request next. The value -1 marks that the end of the list was reached,
     * and only a reload sets it back to 1.
     */
    private int page = 1;
    /**
     * Page size, sent to the server as "pagecount".
     */
    private int pageCount = 12;

    private String scene = "trends";//normal:常态成交;trends:成交动态

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this._mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The list mixes trade rows with two placeholder row types, so each data class is bound to
        // its own holder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setPageTitle("成交动态");
        // The first page is fetched as soon as the view is set up.
        reloadFirstPage();
        setLoadMoreEnabled(true);
        setOnItemClickListener((view, position, data) -> {
            onItemClicked(view, position, data);
        });
    }

    private void reloadFirstPage() {
        page = 1;
        loadPage();
    }

    private void loadNextPage() {

        // Stops paging after an empty page has set page to -1.
        if (page < 0) {
            return;
        }
        // After the first page loads, page is 1, so this requests page 2.
        page++;
        loadPage();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reloadFirstPage();
    }

    private void loadPage() {
        // A TreeMap keeps the keys sorted, giving the order page, pagecount, scene.
        Map<String, String> map = new TreeMap<>();
        map.clear();

        if (!TextUtils.isEmpty(scene)) {
            map.put("scene", scene);
        }
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));

        // A fresh first-page load clears the no-more flag, so load-more works again after a
        // refresh.
        if (page == 1) {
            setNoMore(false);
        }
        if (_mViewModel != null) {
            _mViewModel.submitTransaction(map, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    // This runs before the response state is checked, so a not-OK reply still
                    // shows the list, with an error toast on top.
                    showSuccess();
                    handleListResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showErrorState();
                }
            });
        }
    }


    private void handleListResult(AuditTradeGoodInfoListVo data) {
        if (data != null) {
            if (data.isStateOK()) {

                if (data.getData() != null) {
                    // Page 1 replaces the current rows, and later pages are appended.
                    if (page == 1) {
                        clearAdapterData();
                    }
                    for (AuditTradeGoodInfoVo item : data.getData()) {
                        // Each item is stamped with a sold flag by scene: "normal" gives 1 and
                        // "trends" gives 2. Since scene is "trends" here, every item gets 2.
                        if (scene.equals("normal")) {
                            item.setIsSelled(1);
                        } else if (scene.equals("trends")) {
                            item.setIsSelled(2);
                        }
                    }
                    appendData(data.getData());
                } else {
                    //没有数据
                    if (page == 1) {
                        clearAdapterData();
                        // An empty first page shows the empty-data placeholder instead of rows.
                        addItem(new EmptyDataVo(com.zalradex.tsgame.R.mipmap.img_empty_data_1));
                    } else {
                        //没有更多数据
                        page = -1;
                        // A placeholder row is added at the bottom, and page is now -1 so
                        // loadNextPage does nothing.
                        addItem(new NoMoreDataVo());
                    }
                    // Both the empty and the end-of-list cases turn off further load-more.
                    setNoMore(true);
                }

            } else {
                // The list is left unchanged, and only the server's message is shown.
                ToastUtils.showError(data.getMsg());
            }
        }
    }

    private void onItemClicked(View view, int position, Object data) {
        // Taps on placeholder rows are ignored.
        if (data != null && data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo item = (AuditTradeGoodInfoVo) data;
            AuditTransactionGoodDetailFragment_trade instance = AuditTransactionGoodDetailFragment_trade.newInstance(item.getGid(), item.getGameid(), item.getGoods_pic());
            // The detail screen is started with request code 0.
            startForResult(instance, 0);
        }
    }
}
