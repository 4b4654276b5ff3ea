/*
 * Shows a user's favourite games as a paged vertical list. The page field is shared state:
 * reloadFirstPage sets it to 1, loadNextPage increments it, and both then call requestPage.
 * requestPage asks the view model's getFavoriteList for that page and size, and its callback
 * replaces the adapter data on page 1 or appends on later pages. Loads start on lazy load, on
 * becoming visible, on pull-to-refresh and on load-more. userId comes from the "uid" argument that
 * newInstance stores and initView reads.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.welfare.MyFavouriteGameListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.user.holder.CommunityGameItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;

public class CommunityUserGameListFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Read from the "uid" argument in initView; it stays 0 when the fragment has no arguments.
     */
    private int userId;

    /**
     * One-based number of the page last asked for; -1 blocks load-more until a refresh, and a
     * failure steps it back by one.
     */
    private int page = 1;
    private int pageSize = 12;

    private void reloadFirstPage() {
        page = 1;
        requestPage();
    }

    private void loadNextPage() {
        page++;
        requestPage();
    }

    /**
     * Stores userId under "uid", the same key initView reads back.
     */
    public static CommunityUserGameListFragment newInstance(int userId) {
        CommunityUserGameListFragment fragment = new CommunityUserGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The callback reads the page field when the response arrives, not the value that was sent, so
     * page decides between replacing and appending.
     */
    private void requestPage() {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageSize));

        if (null != mViewModel) {
            mViewModel.getFavoriteList(userId, page, pageSize, new ResultCallback<MyFavouriteGameListVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                }

                @Override
                public void onSuccess(MyFavouriteGameListVo data) {
                    finishLoading();
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Page 1 replaces the list so a refresh or reload does not
                                // duplicate rows; later pages append.
                                if (page == 1) {
                                    adapter.setDatas(data.getData());
                                } else {
                                    adapter.addAllData(data.getData());
                                }
                                // A short page means the server has no more, e.g. 7 items against
                                // a pageSize of 12 turns load-more off.
                                if (data.getData().size() < pageSize) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                if (page == 1) {
                                    adapter.clear();

                                    // On an empty first page the list holds a single placeholder
                                    // row.
                                    adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                } else {
                                    // a negative page marks that there is nothing more to load
                                    page = -1;
                                    adapter.addData(new NoMoreDataVo());
                                }
                                recyclerView.setNoMore(true);
                            }
                            // Runs after every state-OK branch so both replaced and appended rows
                            // are drawn.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed state only shows a toast; the list is left as it was and a
                            // later page is stepped back so it is asked for again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    // Stepping back lets the next load-more ask for the same page again, e.g. a
                    // failed page 3 leaves page at 2, and load-more then requests 3.
                    if (page > 1) {
                        page--;
                    }
                    finishLoading();
                }
            });
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The adapter tag gets the hosting fragment when nested, else this fragment; the cast
        // requires that parent to be a BaseFragment.
        BaseFragment parentFragment = getParentFragment() == null ? this : (BaseFragment) getParentFragment();

        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new CommunityGameItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, parentFragment)
                .setTag(R.id.tag_sub_fragment, this);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After an empty later page set page to -1, load-more does nothing until onRefresh or a
        // reload resets it to 1.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (null != getArguments()) {
            userId = getArguments().getInt("uid");
        }
        super.initView(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Each lazy or visible load restarts from page 1 and replaces the current rows.
        reloadFirstPage();
    }

    @Override
    protected void onVisibleLoad() {
        super.onVisibleLoad();
        reloadFirstPage();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
