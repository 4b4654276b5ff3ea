/*
 * Shows a paged list of points records for one record type, where the type comes from the fragment
 * arguments. First load, retry and pull-to-refresh all reset the page to 1, and load-more
 * increments it. Each of these then calls loadData, which asks the view model for one page and
 * passes the callback's result to the base list's adapter. A first-page result replaces the
 * current rows and later pages are appended. A page without data ends paging, and on the first
 * page it also shows an empty placeholder row.
 */
package com.quavizo.app.core.view.community.integral;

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
import com.quavizo.app.core.vm.community.CommunityViewModel;

import app.util.ToastUtils;

public class IntegralListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Record type sent with every request; read from the "type" argument in initView and left at 0
     * when no arguments were set.
     */
    private int type;

    /**
     * One-based page number shared by refresh, load-more and the response callback, which reads it
     * to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Sent as the request size and also reported through getPageSize.
     */
    private int pageSize = 12;

    /**
     * Builds a header row holding three column titles and hands it to the list as a header; it is
     * called only from initView, after super.initView.
     */
    private void initHeader() {
        LayoutInflater inflater = LayoutInflater.from(_mActivity);
        View headerView = inflater.inflate(2131494511, null);
        TextView tvTitle1 = (TextView) headerView.findViewById(2131299294);
        TextView tvTitle2 = (TextView) headerView.findViewById(2131299295);
        TextView tvTitle3 = (TextView) headerView.findViewById(2131299296);

        tvTitle1.setText("时间");
        tvTitle2.setText("积分");
        tvTitle3.setText("备注");

        // Inflating with a null parent leaves the header without layout params, so full width and
        // wrapped height are set here before it is added.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(headerView);
    }

    /**
     * Does nothing when no view model is attached; otherwise requests the current page value with
     * the fixed type and size.
     */
    private void loadData() {
        if (viewModel != null) {
            ((CommunityViewModel) viewModel).getMessageList(type, page, pageSize, new ResultCallback<IntegralDetailListVo>() {
                @Override
                public void onSuccess(IntegralDetailListVo vo) {
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            if (vo.getData() != null) {
                                // Clearing on the first page makes a refresh replace the old rows:
                                // after scrolling through three pages, a refresh sets page to 1,
                                // drops all rows and shows only the new batch.
                                if (page == 1) {
                                    clearAdapterData();
                                }
                                //处理数据
                                appendData(vo.getData());
                            } else {
                                // Missing data counts as the end of the list on any page, but the
                                // empty placeholder is added only when there are no earlier pages
                                // to keep.
                                if (page == 1) {
                                    clearAdapterData();
                                    //空数据
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                setNoMore(true);
                                finishLoading();
                            }
                        } else {
                            // On a failed state a toast is shown and page is rolled back, so
                            // the next load-more asks for the failed page again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtils.showError(_mActivity, vo.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    showSuccess();
                    finishLoading();
                }
            });
        }
    }

    private void refreshData() {
        this.page = 1;
        loadData();
    }

    /**
     * Stores the type under the same "type" key that initView reads back.
     */
    public static IntegralListFragment newInstance(int type) {
        IntegralListFragment fragment = new IntegralListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps placeholder items to the empty-row holder and record items to IntegralListItemHolder,
     * and attaches this fragment to the adapter as a tag.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(IntegralDetailListVo.DataBean.class, new IntegralListItemHolder(_mActivity))
                .build()
                .setTag(2131298388, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        // Page is incremented before the request, so after page 2 has loaded the next request asks
        // for page 3.
        super.onLoadMore();
        page++;
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The type is read before the base setup runs, so it is already set when any load starts.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        super.initView(savedInstanceState);
        initHeader();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        refreshData();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        refreshData();
    }
}
