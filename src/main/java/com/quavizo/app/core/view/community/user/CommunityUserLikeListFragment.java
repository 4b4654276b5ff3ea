/*
 * Shows posts from a user's like list in a two-column staggered grid, paged the same way:
 * reloadFirstPage and loadNextPage change the shared page field and call requestPage, which
 * fetches via getFollowList and replaces rows on page 1 or appends later ones. cancelLike sends
 * one post's tid through getPostListByParams and removes that post from the adapter when the
 * reply's operation is "cancel". initView reads the "uid" argument, then sets a grey background
 * and side margins on the refresh container.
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
import com.quavizo.app.core.data.model.forum.ForumReplyTopLikeVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.user.holder.CommunityForumItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class CommunityUserLikeListFragment extends BaseListFragment<CommunityViewModel> {
    /**
     * Read from the "uid" argument in initView; stays 0 without arguments.
     */
    private int userId;

    /**
     * One-based page last asked for; set to -1 once a later page comes back empty, which makes
     * onLoadMore return early.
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
     * The callback reads the page field at response time, so it decides between replacing and
     * appending.
     */
    private void requestPage() {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageSize));

        if (null != mViewModel) {
            mViewModel.getFollowList(userId, page, pageSize, new ResultCallback<ForumListVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                }

                @Override
                public void onSuccess(ForumListVo data) {
                    finishLoading();
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // Page 1 replaces the grid's rows; later pages append to them.
                                if (page == 1) {
                                    adapter.setDatas(data.getData());
                                } else {
                                    adapter.addAllData(data.getData());
                                }
                                // Fewer rows than pageSize, e.g. 5 of 12, ends load-more.
                                if (data.getData().size() < pageSize) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                if (page == 1) {
                                    adapter.clear();
                                    // An empty first page leaves one placeholder row in the grid.
                                    adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                } else {
                                    // a negative page marks that there is nothing more to load
                                    page = -1;
                                    adapter.addData(new NoMoreDataVo());
                                }
                                recyclerView.setNoMore(true);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A failed state only shows the server message; page keeps its
                            // incremented value, so the next load-more asks for the page after it.
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The page number is not stepped back here, unlike the failure path of the
                    // favourites list.
                    super.onFailure(msg);
                    finishLoading();
                }
            });
        }
    }

    public static CommunityUserLikeListFragment newInstance(int userId) {
        CommunityUserLikeListFragment fragment = new CommunityUserLikeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // The tag gets the hosting fragment when nested, else this fragment; the cast requires a
        // BaseFragment parent.
        BaseFragment parentFragment = getParentFragment() == null ? this : (BaseFragment) getParentFragment();

        return new BaseRecyclerAdapter.Builder<>()
                .bind(ForumListVo.DataBean.class, new CommunityForumItemHolder(_mActivity, true))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, parentFragment)
                .setTag(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; item heights may differ, so columns are filled unevenly.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

   @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Once page is -1, load-more stays off until a refresh or reload resets page to 1.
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

        // Grey background so the gaps between grid cards show.
        setContainerColor(Color.parseColor("#F5F5F5"));

        // The cast assumes the list's refresh box sits in a LinearLayout; the 3dp side margins add to the grid
        // spacing.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
        lp.setMargins(DensityUtils.dp2px(_mActivity, 3.0F), 0, DensityUtils.dp2px(_mActivity, 3.0F), 0);
        swipeRefreshLayout.setLayoutParams(lp);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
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

    /**
     * Requires a non-null item, since its tid is read at once; the request goes out only when the
     * view model exists.
     */
    public void cancelLike(ForumListVo.DataBean item) {
        if (null != mViewModel) {
            Map<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("tid", String.valueOf(item.getTid()));
            // Empty onBefore, onAfter and onFailure mean no loading state is shown and a failed
            // request changes nothing on screen.
            mViewModel.getPostListByParams(paramsMap, new DataCallback<ForumReplyTopLikeVo>() {

                @Override
                public void onBefore() {
                }

                @Override
                public void onAfter() {
                }

                @Override
                public void onSuccess(ForumReplyTopLikeVo data) {
                    // The reply itself is dereferenced without a check, so this relies on
                    // onSuccess getting a non-null value.
                    if (data.isStateOK() && data.getData() != null) {
                        // Only a "cancel" operation removes the row; any other value leaves the
                        // list unchanged.
                        if ("cancel".equals(data.getData().getOperation())) {
                            // The row is removed by the same item object passed in, so the
                            // adapter's matching decides which row goes.
                            adapter.removeItem(item);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }
    }
}
