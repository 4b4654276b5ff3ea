/*
 * Pages through one user's forum posts, 12 per page, in a two-column staggered grid, with the user
 * id taken from arguments. First visibility, lazy loading, pull-to-refresh and event 50005 all
 * restart at page 1, while loadMore moves to the next page unless an empty later page has set page
 * to -1. loadForums replaces the list on page 1 and appends on later pages, steps page back when a
 * request fails or returns an error state, and shows an empty placeholder or a no-more footer when
 * a page comes back empty.
 */
package com.quavizo.app.core.view.community.user;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.community.user.holder.CommunityForumItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import app.eventbus.EventMessage;

import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class CommunityUserForumListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * One-based page of the last request; -1 marks that an empty later page ended the list, until
     * refreshData sets it back to 1.
     */
    private int page = 1;

    /**
     * Sent as the page size with every request, returned by getPageSize, and compared with each
     * page's size to detect the last page.
     */
    private int pageCount = 12;

    private int uid;

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // tag_fragment holds the parent fragment when nested, otherwise this one; layout_container
        // always holds this fragment.
        BaseFragment baseFragment = this;
        if (getParentFragment() != null) {
            baseFragment = (BaseFragment) getParentFragment();
        }
        return new BaseRecyclerAdapter.Builder<>()
                .bind(ForumListVo.DataBean.class, new CommunityForumItemHolder(_mActivity, false))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, baseFragment)
                .setTag(R.id.layout_container, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    public static CommunityUserForumListFragment newInstance(int id) {
        CommunityUserForumListFragment forumListFragment = new CommunityUserForumListFragment();
        final Bundle args = new Bundle();
        args.putInt("uid", id);
        forumListFragment.setArguments(args);
        return forumListFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }
        super.initData(savedInstanceState);
        // The cast assumes the swipe layout's parent is a LinearLayout; the margins give a 3 dp
        // gap on the left and right.
        setContainerColor(Color.parseColor("#F5F5F5"));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dp2px(_mActivity, 3.0F), 0, DensityUtils.dp2px(_mActivity, 3.0F), 0);
        swipeRefreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Restarts at page 1.
        refreshData();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Also restarts at page 1.
        refreshData();
    }

    @Override
    public int getPageSize() {
        return pageCount;
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // A negative page means the end was reached, so no request is sent.
        if (page < 0) {
            return;
        }

        nextPage();
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        switch (eventMessage.getEventCode()) {
            // Event 50005 reloads from the first page.
            case 50005:
                refreshData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshData();
    }

    private void nextPage() {
        // Page is raised before the request; a failed or error response lowers it again.
        page++;
        loadForums();
    }

    private void refreshData() {
        page = 1;
        loadForums();
    }

    private void loadForums() {
        Map<String, String> params = new TreeMap<>();
        params.clear();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        if (viewModel == null) {
            return;
        }
        ((CommunityViewModel) viewModel).getActivityList(uid, page, pageCount, new OnBaseCallback<ForumListVo>() {
            @Override
            public void onSuccess(ForumListVo vo) {
                // The success state is shown for every response, including a null one.
                showSuccess();
                if (vo != null) {
                    if (vo.isStateOK()) {
                        if (vo.getData() != null && !vo.getData().isEmpty()) {
                            // Page 1 replaces the list, later pages append to it.
                            if (page == 1) {
                                adapter.setDatas(vo.getData());
                            } else {
                                adapter.addAllData(vo.getData());
                            }
                            // A short page marks the end, for example 7 items when 12 were asked
                            // for.
                            if (vo.getData().size() < pageCount) {
                                recyclerView.setNoMore(true);
                            }
                        } else {
                            // An empty first page shows only the placeholder; an empty later page
                            // sets page to -1, which stops loadMore, and adds a no-more footer.
                            if (page == 1) {
                                adapter.clear();
                                adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            } else {
                                page = -1;
                                adapter.addData(new NoMoreDataVo());
                            }
                            recyclerView.setNoMore(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Stepping back lets the next loadMore ask for the same page again: a
                        // failed page 3 leaves page at 2, and the next loadMore requests 3 once
                        // more. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtils.showError(_mActivity, vo.getMsg());
                    }
                }
            }

            @Override
            public void onAfter() {
                // finishLoading runs after every request, whether it succeeded or failed, to end
                // the refresh or loading state.
                super.onAfter();
                finishLoading();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // Same rollback as for an error state, and the loading view is replaced by the
                // list.
                if (page > 1) {
                    page--;
                }
                showSuccess();
            }
        });
    }

    @Override
    public Object getStateView() {
        return null;
    }
}
