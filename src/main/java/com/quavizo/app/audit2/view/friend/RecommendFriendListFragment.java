/*
 * Shows a paged list of users in one of two modes chosen by the "type" argument: recommended users
 * (0) or users already followed (1). Every reload path (initData, onLazyLoad, onRefresh,
 * onStateRefresh) resets pageIndex to 1 and calls loadFriendList. That method picks the view model
 * request by type and feeds the results into the adapter, and onLoadMore advances pageIndex until
 * an empty page marks the end. Item holders call back into toggleFollow, which sends a follow or
 * unfollow request and flips the matching item's follow flag on success.
 */
package com.quavizo.app.audit2.view.friend;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.sub.vm.AuditSubViewModel;
import com.quavizo.app.audit2.data.friend.AuditFriendListVo;
import com.quavizo.app.audit2.view.friend.holder.RecommendFriendListItemHolder;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.List;

import app.util.ToastUtils;

/**
 * @Description: 推荐关注 / 我的关注
 */
public class RecommendFriendListFragment extends BaseListFragment<AuditSubViewModel> {

    /**
     * Read once from the arguments in initData. Any value other than 0 loads the followed list,
     * though only 0 and 1 get an action bar title.
     */
    private int type;//0-推荐关注 1-我的关注

    /**
     * The page to request next, starting at 1. It is set to -1 once a later page comes back empty
     * so that onLoadMore stops asking, and every reload sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as the size of every request and also reported by getPageCount.
     */
    private int pageSize = 12;

    /**
     * Stores the mode in the arguments bundle under "type", the same key initData reads it back
     * from.
     */
    public static RecommendFriendListFragment newInstance(int type) {
        RecommendFriendListFragment fragment = new RecommendFriendListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        reloadFromFirstPage();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The type must be read before the reload at the end of this method, because
        // loadFriendList chooses its request by it. Without arguments it stays 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        super.initData(savedInstanceState);
        if (type == 0) {
            initActionBar("推荐关注");
        } else if (type == 1) {
            initActionBar("我的关注");
        }
        reloadFromFirstPage();
    }

    @Override
    public int getPageCount() {
        return pageSize;
    }

    /**
     * Does nothing when there is no view model. The callbacks read pageIndex when the response
     * arrives, not when the request was sent, so first-page handling follows the value at that
     * moment.
     */
    private void loadFriendList() {
        if (viewModel != null) {
            if (type == 0) {
                viewModel.getFriendRecommendList(pageIndex, pageSize, new ResultCallback<AuditFriendListVo>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        RecommendFriendListFragment.this.showContent();
                        RecommendFriendListFragment.this.finishLoading();
                    }

                    @Override
                    public void onSuccess(AuditFriendListVo data) {
                        if (data != null) {
                            if (data.isStateOK()) {
                                if (data.getData() == null || data.getData().isEmpty()) {
                                    // An empty first page replaces the list with a single
                                    // placeholder item. An empty later page keeps the rows already
                                    // shown and ends paging by setting pageIndex to -1.
                                    if (pageIndex == 1) {
                                        clearAdapterData();
                                        addItem(new EmptyDataVo(R.mipmap.audit_img_empty_data_friends).setEmptyWord("暂时没有内容").setEmptyWordColor(R.color.color_999999));
                                    } else {
                                        pageIndex = -1;
                                    }
                                    setNoMore(true);
                                    notifyAdapterChanged();
                                } else {
                                    // Old rows are cleared and rankings assigned only on the first
                                    // page. With 12 users, items one to three get rankings 1, 2
                                    // and 3, and the loop breaks at the fourth, so later pages
                                    // carry no ranking.
                                    if (pageIndex == 1) {
                                        clearAdapterData();
                                        int count = 1;
                                        for (AuditFriendListVo.DataBean item : data.getData()) {
                                            if (count <= 3) {
                                                item.setRanking(count);
                                                count++;
                                            } else {
                                                break;
                                            }
                                        }
                                    }
                                    appendData(data.getData());
                                }
                            } else {
                                // A response that is not OK shows its message and leaves the list
                                // unchanged; a null response is ignored.
                                ToastUtils.showError(_mActivity, data.getMsg());
                            }
                        }
                    }
                });
            } else {
                // Handled the same way as the recommended list except that no ranking is assigned,
                // so no badges appear.
                viewModel.getMyFriends(pageIndex, pageSize, new ResultCallback<AuditFriendListVo>() {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        RecommendFriendListFragment.this.showContent();
                        RecommendFriendListFragment.this.finishLoading();
                    }

                    @Override
                    public void onSuccess(AuditFriendListVo data) {
                        if (data != null) {
                            if (data.isStateOK()) {
                                if (data.getData() == null || data.getData().isEmpty()) {
                                    if (pageIndex == 1) {
                                        clearAdapterData();
                                        addItem(new EmptyDataVo(R.mipmap.audit_img_empty_data_friends).setEmptyWord("暂时没有内容").setEmptyWordColor(R.color.color_999999));
                                    } else {
                                        pageIndex = -1;
                                    }
                                    setNoMore(true);
                                    notifyAdapterChanged();
                                } else {
                                    if (pageIndex == 1) {
                                        clearAdapterData();
                                    }
                                    appendData(data.getData());
                                }
                            } else {
                                ToastUtils.showError(_mActivity, data.getMsg());
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditFriendListVo.DataBean.class, new RecommendFriendListItemHolder(_mActivity))
                .build()
                // the item holders read this fragment back from the adapter under this tag id
                .setTag(2131298388, this);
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
    protected void onLazyLoad() {
        super.onLazyLoad();
        reloadFromFirstPage();
    }

    /**
     * Shared by every refresh path, so each one restarts paging and clears the end-of-list marker.
     */
    private void reloadFromFirstPage() {
        pageIndex = 1;
        loadFriendList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFromFirstPage();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // A negative pageIndex means an empty page was already seen. Returning here avoids
        // requesting past the end until a reload resets it.
        if (pageIndex < 0) {
            return;
        }
        pageIndex++;
        loadFriendList();
    }

    /**
     * Sends action 2 for a user already followed and 1 otherwise. On success it finds the adapter
     * item that is the same object or has the same uid, sets is_friend to the opposite of the
     * state read from dataBean, then redraws. For example, a followed user sends 2 and ends with
     * is_friend 0.
     */
    public void toggleFollow(AuditFriendListVo.DataBean dataBean) {
        if (viewModel != null) {
            if (dataBean == null) {
                return;
            }
            int uid = dataBean.getUid();
            int action = dataBean.isFriend() ? 2 : 1;
            viewModel.addFriend(uid, action, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            List<AuditFriendListVo.DataBean> list = (List<AuditFriendListVo.DataBean>) adapter.getItems();
                            if (list != null && !list.isEmpty()) {
                                for (AuditFriendListVo.DataBean item : list) {
                                    if (dataBean == item || dataBean.getUid() == item.getUid()) {
                                        item.setIs_friend(!dataBean.isFriend() ? 1 : 0);
                                        break;
                                    }
                                }
                            }
                            notifyAdapterChanged();
                            // The message is chosen from the action that was sent, not from the
                            // updated item.
                            ToastUtils.showSuccess(_mActivity, (action == 1) ? "关注成功" : "已取消关注");
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
