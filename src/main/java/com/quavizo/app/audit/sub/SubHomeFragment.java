/*
 * Paged home list that asks the view model for a page of home data and fills a single adapter with
 * an optional banner row followed by item beans. Page 1 clears the list, adds a banner row when
 * banners are present, and then adds either the items or an empty placeholder. A later page
 * appends its items, or when empty sets page to -1 and turns load-more off. initViews, onLazyLoad
 * and onRefresh reload from page 1, and onLoadMore advances page until it becomes -1.
 */
package com.quavizo.app.audit.sub;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.sub.holder.SubHomeBannerItemHolder;
import com.quavizo.app.audit.sub.holder.SubHomeItemHolder;
import com.quavizo.app.audit.sub.modle.SubHomeBannerVo;
import com.quavizo.app.audit.sub.modle.SubHomeData;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import app.util.ToastUtils;

public class SubHomeFragment extends BaseListFragment<AuditSubViewModel> {
    /**
     * 1-based page index; -1 once an empty later page has been seen.
     */
    private int page = 1;
    private int pageSize = 12;

    private void refresh() {
        page = 1;
        loadData();
    }

    private void loadData() {
        if (mViewModel != null) {
            mViewModel.loadSubHomePage(page, pageSize, new ResultCallback<SubHomeData>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    SubHomeFragment.this.showSuccess();
                    SubHomeFragment.this.finishLoading();
                }

                @Override
                public void onSuccess(SubHomeData subHomeData) {
                    // A null response, or an OK one with null data, changes nothing; a non-OK
                    // state shows its message as an error toast.
                    if (subHomeData != null) {
                        if (subHomeData.isStateOK()) {
                            if (subHomeData.getData() != null) {
                                // Clearing comes first so the banner row, added only when the
                                // banner list is non-empty, is always the first item.
                                if (SubHomeFragment.this.page == 1) {
                                    SubHomeFragment.this.clearAdapterData();
                                    if (subHomeData.getData().getBanner() != null && !subHomeData.getData().getBanner().isEmpty()) {
                                        // All banners are wrapped in one SubHomeBannerVo, so the
                                        // adapter renders them as a single row.
                                        SubHomeBannerVo subHomeBannerVo = new SubHomeBannerVo();
                                        subHomeBannerVo.setData(subHomeData.getData().getBanner());
                                        SubHomeFragment.this.addItem(subHomeBannerVo);
                                    }

                                    if (subHomeData.getData().getData() != null && !subHomeData.getData().getData().isEmpty()) {
                                        SubHomeFragment.this.appendData(subHomeData.getData().getData());
                                    } else {
                                        // A first page without items shows the placeholder below
                                        // any banner, and load-more stays enabled.
                                        SubHomeFragment.this.addItem(new EmptyDataVo());
                                    }

                                    SubHomeFragment.this.notifyAdapterChanged();
                                } else {
                                    if (subHomeData.getData().getData() != null && !subHomeData.getData().getData().isEmpty()) {
                                        SubHomeFragment.this.appendData(subHomeData.getData().getData());
                                    } else {
                                        // For example, if page 3 returns no items, load-more is
                                        // turned off and page becomes -1, so onLoadMore returns
                                        // early until refresh sets page back to 1.
                                        SubHomeFragment.this.setNoMore(true);
                                        SubHomeFragment.this.page = -1;
                                    }

                                    SubHomeFragment.this.notifyAdapterChanged();
                                }
                            }
                        } else {
                            ToastUtils.showError(SubHomeFragment.this._mActivity, subHomeData.getMsg());
                        }
                    }

                }
            });
        }
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        // The second argument is true unless the host activity is an Audit2MainActivity.
        initTitleBar("头条", !((_mActivity) instanceof Audit2MainActivity));
        refresh();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refresh();
    }


    @Override
    protected boolean isActionBarShown() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refresh();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (page < 0) {
            return;
        }

        // The increment happens before the request, so the next call asks for page + 1.
        ++page;
        loadData();
    }

    @Override
    public Object getPageType() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Binds the three item kinds this list adds: the banner wrapper, the item bean and the
        // empty placeholder.
        return new BaseRecyclerAdapter.Builder()
            .bind(SubHomeBannerVo.class, new SubHomeBannerItemHolder(_mActivity))
            .bind(SubHomeData.DataBean.class, new SubHomeItemHolder(_mActivity))
            .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
            .build().setTag(R.id.tv_reload, this);
    }
}
