/*
 * Shows one scene of the user's trade records as a paged list and opens a goods detail page when a
 * record is tapped. Every load goes through loadRecords, whether it comes from a refresh, a
 * load-more or the fragment becoming visible. loadRecords sends scene, page and pagecount to the
 * view model's submitTransaction and merges the reply into the adapter. The page field is shared
 * state: reload resets it to 1 and loadMore increments it. When a later page returns no data, page
 * is set to -1, which stops further load-more calls until the next reload.
 */
package com.quavizo.app.audit.view.transaction.record;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeRecordItemHolder;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Map;
import java.util.TreeMap;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;
import app.util.ToastUtils;

public class AuditTransactionRecordListFragment extends BaseListFragment<AuditTransactionViewModel> {

    /**
     * Default scene, replaced from the arguments in onFragmentCreated and sent only when it is
     * non-empty.
     */
    private String scene = "user_all";

    /**
     * A value of 1 means the next reply replaces the list; -1 marks the end and is checked in
     * onLoadMore.
     */
    private int page = 1;

    /**
     * Page size, sent as pagecount and also returned by getPageCount.
     */
    private int pageCount = 12;

    /**
     * The scene travels in the arguments Bundle, so it is read back in onFragmentCreated rather
     * than set on the instance.
     */
    public static AuditTransactionRecordListFragment newInstance(String scene) {
        AuditTransactionRecordListFragment fragment = new AuditTransactionRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // EmptyDataVo rows are drawn by EmptyItemHolder, which renders the placeholder added for
        // an empty first page; trade records use AuditTradeRecordItemHolder.
        return new BaseRecyclerAdapter.Builder()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeRecordItemHolder(_mActivity))
                .build();
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Once the last page is reached, page is -1; without this check, loadMore would raise it
        // to 0 and send another request.
        if(page < 0){
            return;
        }
        loadMore();
    }

    public void loadMore() {
        page++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reload();
    }

    public void reload() {
        // Resetting to 1 also clears the -1 end marker, so the next reply replaces the list.
        page = 1;
        loadRecords();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If the key is absent, getString returns null, and loadRecords then leaves the scene
            // parameter out.
            scene = getArguments().getString("scene");
        }
        super.onFragmentCreated(savedInstanceState);
        showSuccess();

        setOnItemClickListener((view, position, data) -> onItemClicked(view, position, data));
    }

    /**
     * Only trade records open the detail page, passing gid, gameid and goods_pic; taps on the
     * empty placeholder or any other data are ignored.
     */
    private void onItemClicked(View view, int position, Object data) {
        if (data != null) {
            if (data instanceof AuditTradeGoodInfoVo) {
                AuditTradeGoodInfoVo goodInfoVo = (AuditTradeGoodInfoVo) data;

                start(AuditTransactionGoodDetailFragment_trade.newInstance(goodInfoVo.getGid(), goodInfoVo.getGameid(), goodInfoVo.getGoods_pic()));
            }
        }
    }

    @Override
    public void start(ISupportFragment fragment) {
        // Open pages in the parent container when embedded in a view pager
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(fragment);
        } else {
            super.start(fragment);
        }
    }

    @Override
    public void startForResult(ISupportFragment fragment, int requestCode) {
        // Routes the same way as start, passing requestCode along unchanged.
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).startForResult(fragment, requestCode);
        } else {
            super.startForResult(fragment, requestCode);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The loading state shown here is ended by the finishLoading call in each request's
        // onAfter.
        showLoading();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the page becomes visible, the list is reloaded from page 1, so switching back
        // to a tab refreshes its records.
        reload();
    }

    @Override
    public Object getTopView() {
        return null;
    }

    private void loadRecords() {
        if (viewModel != null) {
            // TreeMap keeps keys sorted; for example, scene user_buy on page 2 gives page=2,
            // pagecount=12, scene=user_buy in that order.
            Map<String, String> map = new TreeMap<>();
            map.clear();
            if (!TextUtils.isEmpty(this.scene)) {
                map.put("scene", scene);
            }
            map.put("page", String.valueOf(page));
            map.put("pagecount", String.valueOf(pageCount));
            viewModel.submitTransaction(map, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Loading is ended here because none of the onSuccess branches call
                    // finishLoading themselves.
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // A first-page reply replaces the list and later pages are
                                // appended; for example, page 3 adds its rows after those of pages
                                // 1 and 2.
                                if (page == 1) {
                                    clearAdapterData();
                                }

                                appendData(data.getData());
                            } else {

                                // Null data on page 1 leaves only the empty placeholder, and on a
                                // later page it marks the end with -1; in both cases no-more is
                                // set.
                                if (page == 1) {
                                    clearAdapterData();
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    page = -1;
                                }
                                setNoMore(true);
                            }
                        } else {
                            // A reply with a failed state only shows its message; the list and the
                            // page value are left as they are.
                            ToastUtils.showError(data.getMsg());
                        }
                    }

                }
            });
        }
    }
}
