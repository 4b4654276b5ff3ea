/*
 * Shows a paged list of refund records below a header, fetching pages through the view model and
 * adding them to the list adapter. View setup, first visibility and pull-to-refresh each go
 * through refreshRecords, which resets pageIndex to 1 and loads. loadMore advances pageIndex and
 * loads the next page. The shared pageIndex drives both the request and how the callback handles
 * its result: page 1 replaces the list, a result with no data ends paging, and a failed later page
 * is stepped back.
 */
package com.quavizo.app.core.view.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.refund.RefundRecordListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.refund.holder.RefundRecordItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.refund.RefundViewModel;

import app.util.ToastUtils;

public class RefundRecordListFragment extends BaseListFragment<RefundViewModel> {

    /**
     * One-based page number sent with each request; -1 means the end was reached and stops
     * loadMore until a refresh resets it.
     */
    private int pageIndex=1;
    private int pageSize=12;

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class gets its own holder: EmptyDataVo renders the empty placeholder and
        // DataBean renders a refund row.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class,new EmptyItemHolder(_mActivity))
                .bind(RefundRecordListVo.DataBean.class,new RefundRecordItemHolder(_mActivity))
                .build();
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
    public void loadMore() {
        super.loadMore();
        // After the end is reached, further load-more calls send no request; for example, page 3
        // returning no data sets -1 and the next scroll stops here.
        if(pageIndex<0){
            return;
        }
        pageIndex++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshRecords();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        setTitleText("退款记录");
        setContainerColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        addHeader();
        refreshRecords();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        refreshRecords();
    }

    private void addHeader() {
        View v = LayoutInflater.from(_mActivity).inflate(R.layout.layout_refund_list_head,null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the header spans the list width at its
        // natural height.
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(-1,-2);
        v.setLayoutParams(params);
        addHeaderView(v);
    }


    private void loadRecords() {
        // When the view model is absent, no request is sent and none of the callback's
        // loading-state updates run.
        if (HttpClient!=null){
            ((RefundViewModel)HttpClient).getRefundRecordList(pageIndex, pageSize, new ResultCallback<RefundRecordListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Done in onAfter so that the loading indicators are cleared in this one place
                    // rather than in each result branch.
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(RefundRecordListVo data) {
                    if (data!=null){
                        if (data.isStateOK()){
                            if (data.getData()!=null){
                                // The first page replaces whatever is shown, so a refresh does not
                                // duplicate rows; later pages append.
                                if (pageIndex==1){
                                    clearAdapterData();
                                }
                                appendData(data.getData());
                            }else {
                                // An empty first page shows a single placeholder item instead of a
                                // blank list.
                                if (pageIndex==1){
                                    clearAdapterData();
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }else {
                                    // a negative page index marks that no further pages exist
                                    pageIndex=-1;
                                }
                                setNoMore(true);
                                notifyAdapterChanged();
                            }
                        }else {
                            // A failed load-more steps pageIndex back, so the next attempt
                            // requests the same page again.
                            if (pageIndex>1){
                                pageIndex--;
                            }
                            ToastUtils.showError(_mActivity,data.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    // A load-more lost in transport steps back too, so the page is asked for again.
                    if (pageIndex>1){
                        pageIndex--;
                    }
                }
            });
        }
    }

    private void refreshRecords() {
        // Resetting here also clears the -1 end marker, so paging works again after a refresh.
        pageIndex=1;
        loadRecords();
    }
}
