/*
 * Shows the user's own reports as a single-page, pull-to-refresh list. Every load path (first view
 * setup, lazy init, refresh and retry) goes through loadReportList, which asks HttpClient for the
 * report list. On a good response the adapter contents are replaced, using report rows or one
 * empty-state row when no data came back.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.game.holder.MyReportItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import app.util.ToastUtils;

import config.PageConfig;

public class MyReportListFragment extends BaseListFragment<GameViewModel> {

    @Override
    public Object getPageType() {
        return PageConfig.MY_REPORT_LIST;
    }

    /**
     * The bundle is empty, so the fragment needs no arguments.
     */
    public static MyReportListFragment newInstance() {
        MyReportListFragment fragment = new MyReportListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getEmptyTitle() {
        // Returning null leaves the empty title to the base class.
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Two row types are bound: report entries use MyReportItemHolder and the empty-state
        // marker uses EmptyItemHolder. This fragment is also attached as a tag under the retry
        // button id.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(ReportItemVo.DataBean.class, new MyReportItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.btn_retry, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }


    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        loadReportList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadReportList();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        initActionBackBarAndTitle("我的举报");
        // reportList takes no page argument, so the whole list arrives in one call and load-more
        // stays off.
        setLoadMoreEnabled(false);
        setContainerColor(ContextCompat.getColor(_mActivity,R.color.white));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_recyclerview_divider_1_inset_left_right));
        recyclerView.addItemDecoration(itemDecoration);

        loadReportList();
    }


    @Override
    protected void onRetry() {
        super.onRetry();
        loadReportList();
    }


    private void loadReportList() {
        // Without HttpClient nothing is requested, and the loading state is not cleared by this
        // method.
        if (HttpClient != null) {
            HttpClient.reportList(new ResultCallback<ReportItemVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ending the loading state here rather than in onSuccess means the spinner
                    // stops even when onSuccess adds nothing.
                    MyReportListFragment.this.showSuccess();
                    MyReportListFragment.this.finishLoading();
                }

                @Override
                public void onSuccess(ReportItemVo vo) {

                    // A null response or a state that is not OK leaves the current rows untouched.
                    if (vo != null && vo.isStateOK()) {
                        if (vo.isStateOK()) {
                            // Clearing first makes a refresh or retry replace the rows instead of
                            // appending duplicates.
                            clearAdapterData();
                            if (vo.getData() != null) {
                                appendData(vo.getData());
                            } else {
                                // Null data becomes a single placeholder row with an empty-data
                                // image, rendered by EmptyItemHolder.
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }
                        } else {
                            ToastUtils.showError(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }


}
