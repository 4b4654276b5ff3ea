/*
 * Shows one type of platform-currency record in pages through getCurrencyList, reusing the
 * points-record row holder for each record. type comes from the arguments. page is shared state:
 * onFirstLoad and onRefresh reset it to 1 and onLoadMore advances it before loadData sends it. A
 * header row of three column titles is added once in initView, above the record rows.
 */
package com.quavizo.app.core.view.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.integral.holder.IntegralListItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;

import app.util.ToastUtils;

/**
 * Paged list of the user's platform-currency (平台币) records of one type, 1 income or 2 expense,
 * under a header of column titles; a record is a row like a points record (time, amount, type,
 * remark). (Missing from the first commit; CurrencyMainFragment names it.)
 */
public class CurrencyListFragment extends BaseListFragment<UserViewModel> {

    private int type;
    private int page = 1;
    /**
     * The same value is returned by getPageSize, so the base list and the request use one page
     * size of 12.
     */
    private int pageSize = 12;

    public static CurrencyListFragment newInstance(int type) {
        CurrencyListFragment fragment = new CurrencyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(IntegralDetailListVo.DataBean.class, new IntegralListItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected int getPageSize() {
        return pageSize;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments, type stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        super.initView(savedInstanceState);
        // The header is inflated without a parent, so no layout params come from the XML root. It
        // is given full width and wrapped height by hand before it is added.
        View header = LayoutInflater.from(_mActivity).inflate(R.layout.integral_list_header, null);
        ((TextView) header.findViewById(R.id.tv_header_title1)).setText("时间");
        ((TextView) header.findViewById(R.id.tv_header_title2)).setText("平台币");
        ((TextView) header.findViewById(R.id.tv_header_title3)).setText("备注");
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(header);
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        loadData();
    }

    private void loadData() {
        // With no view model the request is skipped.
        if (viewModel == null) {
            return;
        }
        viewModel.getCurrencyList(type, page, pageSize, new ResultCallback<IntegralDetailListVo>() {
            @Override
            public void onSuccess(IntegralDetailListVo vo) {
                if (vo == null) {
                    return;
                }
                if (!vo.isStateOK()) {
                    // A failed answer shows the server's message and leaves the current rows as
                    // they are.
                    ToastUtils.showError(_mActivity, vo.getMsg());
                    return;
                }
                // Only page 1 clears the list, so a refresh replaces the rows while later pages
                // append to them.
                if (page == 1) {
                    clearAdapterData();
                }
                if (vo.getData() != null && !vo.getData().isEmpty()) {
                    appendData(vo.getData());
                } else {
                    // the first page empty shows the empty row; a later one ends paging
                    if (page == 1) {
                        // For example, if page 3 comes back empty, no row is added, paging stops
                        // and the list is redrawn unchanged.
                        addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    }
                    setNoMore(true);
                    notifyAdapterChanged();
                }
            }

            @Override
            public void onFinish() {
                // The page is shown and the indicators are ended here, apart from onSuccess, so
                // its early returns do not skip them.
                super.onFinish();
                showSuccess();
                finishLoading();
            }
        });
    }
}
