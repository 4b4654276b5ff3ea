/*
 * Feeds a paged, load-more list with a header row followed by community entries fetched through
 * the view model. One page counter, shared by reload, onLoadMore and the network callback, decides
 * which page is requested. Reload sets it to 1, load-more raises it, and a failed load rolls it
 * back. A negative counter marks the end of the data. Page 1 replaces the adapter contents and
 * puts the header first, while later pages append below.
 */
package com.quavizo.app.audit2.view.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.sub.holder.SubCommunityItemHolder;
import com.quavizo.app.audit.sub.modle.SubCommunityDataVo;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.data.main.Audit2MainVo;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.audit2.view.main.holder.Audit2MainHeaderItemHolder;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnNetworkListener;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import app.util.ToastUtils;

/**
 * @Description 审核服-主页
 */
public class Audit2MainFragment extends BaseListFragment<AuditSubViewModel> {

    /**
     * Next page to request: it starts at 1 and becomes -1 once a later page comes back empty.
     */
    private int page = 1;
    private int pageSize = 12;
    /**
     * Sort key passed unchanged to every page request.
     */
    private String sortType = "newest";

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row type is matched by its data class: the header object, a community entry, or the
        // empty-state marker. The tag lets item holders reach this fragment.
        return new BaseRecyclerAdapter.Builder()
                .bind(Audit2MainVo.class, new Audit2MainHeaderItemHolder(_mActivity))
                .bind(SubCommunityDataVo.DataBean.class, new SubCommunityItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.layout_sub_community_item, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After the end is reached the counter is -1, so no request is made until reload sets it
        // back to 1.
        if (page < 0) {
            return;
        }
        page++;
        loadData();
    }


    private void loadData() {
        mViewModel.getSubCommunityPageData(page, pageSize, sortType, new OnNetworkListener<SubCommunityDataVo>() {
            // Set only when the server reports a good state, so onAfter can tell a loaded page
            // from a failed or rejected one.
            private boolean pageLoaded;

            @Override
            public void onAfter() {
                super.onAfter();
                // Undoes the increment from onLoadMore when nothing loaded, so the next scroll
                // asks for the same page: if page 3 fails, page drops to 2 and the next load-more
                // requests 3 again. Page 1 is never rolled back.
                if (!pageLoaded && page > 1) {
                    page--;
                }
                showSuccess();
                finishLoading();
            }

            @Override
            public void onSuccess(SubCommunityDataVo vo) {
                if (vo != null) {
                    if (vo.isStateOK()) {
                        pageLoaded = true;
                        if (null != vo.getData() && !vo.getData().isEmpty()) {
                            // Clearing only on page 1 lets a refresh replace old rows while later
                            // pages pile up beneath them.
                            if (page == 1) {
                                clearAdapterData();
                                addItem(new Audit2MainVo());
                            }
                            appendData(vo.getData());
                        } else {
                            // An empty first page still shows the header, followed by the
                            // empty-state row; the list is cleared first.
                            if (page == 1) {
                                clearAdapterData();
                                addItem(new Audit2MainVo());
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else {
                                // An empty later page ends paging: -1 blocks onLoadMore, and the
                                // footer is told there is no more.
                                page = -1;
                                setNoMore(true);
                            }
                            notifyAdapterChanged();
                        }
                    } else {
                        ToastUtils.showError(_mActivity,vo.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Shared by initial setup, pull-to-refresh and retry, so each of them restarts from the first
     * page.
     */
    public void reload() {
        page = 1;
        loadData();
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reload();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initActionBar("首页", !(_mActivity instanceof Audit2MainActivity));
        setTitleLineVisibility(View.GONE);
        reload();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        reload();
    }
}
