/*
 * Shows a paged list of the user's growth-value records, fetched through
 * UserViewModel.getUserVipCountList using the pageIndex and pageSize fields. onRefresh and the
 * first load in initView request page 1, and onLoadMore requests the next page. Both paths share
 * loadGrowthValueList, whose callback replaces rows for page 1 and appends them for later pages.
 * The adapter maps three item classes to holders: an empty placeholder, a record row and a no-more
 * footer. A pageIndex of -1 marks that the last page was reached.
 */
package com.quavizo.app.core.view.user.vip;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.user.UserVipCountListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.vip.holder.GrowthValueItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;
import com.quavizo.app.widget.decoration.TopItemDecoration;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class UserGrowthValueDetailFragment extends BaseListFragment<UserViewModel> {

    /**
     * Page numbers start at 1. The value -1 is a sentinel set by the callback after the last page,
     * which makes onLoadMore do nothing until onRefresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent with each request and returned by getPageSize. The callback compares each page's row
     * count against it to detect the final page.
     */
    private int pageSize = 12;

    @Override
    protected boolean isAddStatusBarLayout() {
        return true;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Adding an item of one of these three classes chooses the holder that draws it, so the
        // callback picks the row type just by the object it adds.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(UserVipCountListVo.DataBean.class, new GrowthValueItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.layout_top, this);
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
    protected void onUserReload() {
        super.onUserReload();
        // A user-triggered reload restarts the list from page 1 rather than repeating the current
        // page.
        onRefresh();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset before loading so the callback treats the response as the first page and clears
        // the old rows.
        pageIndex = 1;
        loadGrowthValueList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Stops further requests once an earlier response has marked the end with -1.
        if (pageIndex < 0) {
            return;
        }
        // Raised before the request so the callback sees the page number that was asked for.
        pageIndex++;
        loadGrowthValueList();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        initTitle("成长值明细");

        recyclerView.addItemDecoration(new TopItemDecoration(DensityUtils.dip2px(_mActivity, 14f)));

        setTitleBottomLineVisibility(8);

        setContainerColor(ContextCompat.getColor(_mActivity, 2131099924));

        // The first load runs with pageIndex at its initial value of 1.
        loadGrowthValueList();
    }

    /**
     * 成长值明细
     */
    private void loadGrowthValueList() {
        if (mViewModel != null) {
            mViewModel.getUserVipCountList(pageIndex, pageSize, new ResultCallback<UserVipCountListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Runs in onAfter, outside onSuccess, so the loading indicator is ended here
                    // as well as on the empty path.
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(UserVipCountListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            // With an empty page 1 the list is replaced by the empty placeholder.
                            // An empty later page instead adds the footer and sets the -1
                            // sentinel.
                            if (data.getData() == null || data.getData().isEmpty()) {
                                if (pageIndex == 1) {
                                    clearAdapterData();
                                    addItemAndNotify(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    pageIndex = -1;
                                    addItemAndNotify(new NoMoreDataVo());
                                }
                                setNoMore(true);
                                finishLoading();
                                return;
                            }
                            // Only page 1 clears the adapter, so later pages are appended below
                            // the existing rows.
                            if (pageIndex == 1) {
                                clearAdapterData();
                            }
                            appendData(data.getData());
                            // A short page is taken as the last one: with pageSize 12, a page of 7
                            // rows gets the no-more footer, and pageIndex is set to -1 so no
                            // further load-more is sent.
                            if (data.getData().size() < getPageSize()) {
                                pageIndex = -1;
                                setNoMore(true);
                                addItem(new NoMoreDataVo());
                            }
                        } else {
                            // A non-OK state shows the response message and leaves the list and
                            // pageIndex unchanged.
                            ToastUtils.showNormal(data.getMsg());
                        }
                    }
                }
            });
        }
    }
}
