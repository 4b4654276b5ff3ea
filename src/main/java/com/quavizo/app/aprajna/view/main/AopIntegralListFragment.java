/*
 * Paged list of points records for one type, taken from the fragment arguments. Loads go through
 * AopCommunityViewModel.requestIntegralList with pageIndex and pageSize. The first data load, a
 * refresh and a reload reset pageIndex to 1, while load-more advances it by one. Results for page
 * 1 replace the adapter content and later pages are appended, and a page without data marks the
 * list as having no more items. A fixed header row with three column labels sits above the
 * records.
 */
package com.quavizo.app.aprajna.view.main;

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

import app.util.ToastUtils;

public class AopIntegralListFragment extends BaseListFragment<AopCommunityViewModel> {

    /**
     * One-based page number sent with each request; a value of 1 also means the adapter is cleared
     * before new rows arrive.
     */
    private int pageIndex = 1;
    private int pageSize = 12;
    private int type;

    @Override
    public Object getStateKey() {
        return null;
    }

    private void addHeader() {
        View view = LayoutInflater.from(_mActivity).inflate(2131493153, null);
        TextView tv_time = view.findViewById(R.id.tv_label_1);
        TextView tv_integral = view.findViewById(R.id.tv_label_2);
        TextView tv_remark = view.findViewById(R.id.tv_label_3);

        tv_time.setText("时间");
        tv_integral.setText("积分");
        tv_remark.setText("备注");

        // Inflating with a null parent leaves the root view without layout params, so they are set
        // by hand before the view is added as a header.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addHeaderView(view);

    }

    private void loadList() {
        if (mViewModel != null) {
            mViewModel.requestIntegralList(this.type, pageIndex, pageSize, new ResultCallback<IntegralDetailListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs showSuccess and finishLoading without checking the result, so the
                    // content state returns even when onSuccess added nothing.
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(IntegralDetailListVo data) {
                    // Example with pageSize 12: a refresh sets pageIndex to 1, clears the adapter
                    // and appends up to 12 rows. A load-more then requests page 2 and appends. If
                    // page 3 returns no data, setNoMore(true) stops paging, and no placeholder is
                    // added because the list is not on page 1.
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                }
                                appendData(data.getData());
                            } else {
                                if (pageIndex == 1) {
                                    clearAdapterData();

                                    // On page 1 with no data, the cleared list gets a single
                                    // empty-state item instead of staying blank.
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                setNoMore(true);
                                notifyAdapterChanged();
                            }
                        } else {
                            // A response whose state is not OK shows its message as a toast and
                            // leaves the list untouched.
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void reloadList() {
        this.pageIndex = 1;
        loadList();
    }

    public static AopIntegralListFragment newInstance(int type) {
        AopIntegralListFragment fragment = new AopIntegralListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row class is bound to its own holder: the empty placeholder to EmptyItemHolder and
        // record beans to IntegralListItemHolder.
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
    public int getPageCount() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The index moves forward before the request, so loadList asks for the next page.
        pageIndex++;
        loadList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // type is read before super.initView so the field is set before the base setup runs;
            // with no arguments it stays 0.
            type = getArguments().getInt("type");
        }
        super.initView(savedInstanceState);
        addHeader();
    }

    @Override
    protected void initData() {
        super.initData();

        reloadList();
    }

    @Override
    protected void onReload() {
        super.onReload();
        reloadList();
    }

}
