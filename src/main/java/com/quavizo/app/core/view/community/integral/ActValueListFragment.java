/*
 * Shows a paged, headed list of ActValueListVo.DataBean records fetched through the community view
 * model's getTopicList call. Paging state lives in pageIndex: refresh sets it to 1 and load-more
 * increments it, and both then call loadData. The response callback replaces the rows on page one
 * and appends them on later pages. A null data payload ends paging, and on page one it shows an
 * empty-data placeholder instead. A non-OK state shows the server message as an error toast.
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
import com.quavizo.app.core.data.model.community.integral.ActValueListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.integral.holder.ActValueItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import app.util.ToastUtils;

public class ActValueListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Page number sent with each request; page 1 replaces the list rather than appending to it.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page, also reported to the base class through getPageSize.
     */
    private int pageSize = 12;

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each item class to its holder, so EmptyDataVo rows draw the placeholder image and
        // DataBean rows draw records; the fragment is attached to the adapter under tag_fragment.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class,new EmptyItemHolder(_mActivity))
                .bind(ActValueListVo.DataBean.class, new ActValueItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advanced before loading so the request asks for the following page, e.g. after page 1
        // the call sends pageIndex 2.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setTitleText("活力值明细");
        addHeader();
        // Creation and lazy load each start again from page one.
        refreshData();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshData();
    }

    // Header row with the column titles of the list
    private void addHeader() {
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.header_act_value, null);
        TextView tvTime = view.findViewById(R.id.tv_header_1);
        TextView tvValue = view.findViewById(R.id.tv_header_2);
        TextView tvRemark = view.findViewById(R.id.tv_header_3);
        tvTime.setText("时间");
        tvValue.setText("活力值");
        tvRemark.setText("备注");

        // The header is inflated without a parent, so layout params are set here to make it span
        // the full width.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        addHeaderView(view);
    }

    private void loadData() {
        // Without a view model no request is made and the loading indicator is not finished.
        if (mViewModel != null) {
            mViewModel.getTopicList(pageIndex, pageSize, new ResultCallback<ActValueListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Switches to content and ends the refresh or load-more indicator once the
                    // response has been handled.
                    showContent();
                    finishLoading();
                }

                @Override
                public void onSuccess(ActValueListVo actValueListVo) {
                    if (actValueListVo != null) {
                        if (actValueListVo.isStateOK()) {
                            if (actValueListVo.getData() != null) {
                                // Clearing only on page one lets a refresh drop stale rows while
                                // later pages add to the existing ones.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                }
                                appendData(actValueListVo.getData());
                            } else {
                                // Null data ends paging; only page one gets the placeholder, so a
                                // later empty page keeps the rows already shown.
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_1);
                                    addItem(emptyDataVo);
                                }
                                setNoMore(true);
                                // Pushes the cleared list or placeholder to the view.
                                notifyAdapterChanged();
                            }
                        } else {
                            // A non-OK state leaves the list untouched and only shows the message.
                            ToastUtils.showError(_mActivity, actValueListVo.getMsg());
                        }
                    }

                }

            });
        }
    }


    private void refreshData() {
        // Reset first so the response is treated as page one and replaces the current rows.
        pageIndex = 1;
        loadData();
    }
}
