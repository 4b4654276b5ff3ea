/*
 * Loads and pages one user's comments into a list, and applies likes to the rows already shown.
 * pageNum is the shared paging state: refresh and start-up reset it to 1, and onLoadMore raises it
 * before each request. The reply callback steps it back when no OK reply arrives, and a later page
 * with no list sets it to -1, so load-more does nothing until a refresh. Page 1 clears the adapter
 * first, and an empty first page shows a single placeholder row. likeComment sends the like
 * request, and on an OK reply updateCommentLike marks the matching row and redraws it.
 */
package com.quavizo.app.core.view.community.comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.comment.holder.CommentCenterItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.audit.vm.comment.CommentViewModel;

import app.util.ToastUtils;
import user.UserManager;

import java.util.List;

public class UserCommentListFragment extends BaseListFragment<CommentViewModel> {

    /**
     * 1 at start and after a refresh, -1 once the last page has been reached, otherwise the page
     * of the latest request.
     */
    private int pageNum = 1;
    private int pageSize = 12;
    private int userId;

    public static UserCommentListFragment newInstance(int userId) {
        UserCommentListFragment fragment = new UserCommentListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);

        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Runs only with an adapter and a logged-in user; the first row whose cid matches is marked
     * with isLiked and its like count gains one, for example 4 becomes 5, whatever isLiked is.
     */
    private void updateCommentLike(int cid, int isLiked) {
        if (adapter != null && UserManager.getInstance().isLoggedIn()) {
            try {
                List<CommentInfoVo.DataBean> list = adapter.getItems();
                int position = 0;
                for (CommentInfoVo.DataBean dataBean : list) {
                    // position is increased before the comparison, so list index i is notified as
                    // row i + 1: XRecyclerView puts its refresh row at 0 and passes change
                    // notices through without that offset.
                    position++;
                    if (dataBean.getCid() == cid) {
                        dataBean.setMe_like(isLiked);
                        dataBean.setLike_count(dataBean.getLike_count() + 1);
                        adapter.notifyItemChanged(position);
                        return;
                    }
                }
            } catch (Exception e) {
                // Any exception while scanning or notifying is printed, and the row may stay
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户点评列表
     */
    private void loadComments() {
        if (HttpClient != null) {
            HttpClient.getUserCommentInfo(userId, pageNum, pageSize, new ResultCallback<UserCommentInfoVo>() {
                // Set only by a reply whose state is OK; onAfter reads it to decide whether the
                // requested page counts as loaded.
                private boolean loaded;

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Trace: from page 2, load-more asks for page 3; if no OK reply comes, pageNum
                    // drops back to 2. Page 1 is never lowered, and -1 stays as it is because
                    // loaded is true on that path.
                    if (!loaded && pageNum > 1) {
                        pageNum--;
                    }
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(UserCommentInfoVo userCommentInfoVo) {
                    if (userCommentInfoVo != null) {
                        if (userCommentInfoVo.isStateOK()) {
                            loaded = true;
                            if (userCommentInfoVo.getData() != null) {
                                if (userCommentInfoVo.getData().getList() != null) {
                                    // Page 1 clears the old rows first, so a refresh replaces the
                                    // list instead of adding to it.
                                    if (pageNum == 1) {
                                        clearAdapterData();
                                    }
                                    appendData(userCommentInfoVo.getData().getList());
                                } else {
                                    if (pageNum == 1) {
                                        clearAdapterData();
                                        // An empty first page shows one placeholder row with a top
                                        // padding of 24 dp in pixels, which is 48 px at density 2.
                                        addItem(new EmptyDataVo(R.mipmap.img_empty_data_1).setLayout(2).setPaddingTop((int) (24 * density)));
                                    } else {
                                        // A later page with no list marks the end; onLoadMore
                                        // returns early while pageNum is negative.
                                        pageNum = -1;
                                    }
                                    setNoMore(true);
                                    notifyAdapterChanged();
                                }
                            }
                        } else {
                            // A failed state shows the server message, and loaded stays false so
                            // onAfter undoes the page step.
                            ToastUtils.showError(_mActivity, userCommentInfoVo.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void refreshData() {
        pageNum = 1;
        loadComments();
    }

    /**
     * 点评点赞
     *
     * @param cid 点评id
     */
    public void likeComment(int cid) {
        if (HttpClient != null) {
            HttpClient.setCommentLike(cid, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            // Only an OK reply changes the row; the count is updated locally
                            // without reloading the list.
                            updateCommentLike(cid, 1);
                        } else {
                            ToastUtils.showError(_mActivity, baseVo.getMsg());
                        }
                    }
                }
            });
        }
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Two row types: EmptyDataVo for the placeholder and CommentInfoVo.DataBean for comments;
        // the parent fragment and this fragment are attached under two tag keys.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(CommentInfoVo.DataBean.class, new CommentCenterItemHolder(_mActivity))
                .build()
                .setTag(2131298388, getParentFragment())
                .setTag(2131298406, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        // The same 12 that every request asks for.
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Negative means the last page was already reached.
        if (pageNum < 0) {
            return;
        }
        // The page number goes up before the request; a failed load steps it back so the next
        // attempt asks for that page again.
        ++pageNum;
        loadComments();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to page 1 and reloads, and the reply clears the old rows.
        refreshData();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super.onInitView so that userId is set when the first load starts.
            userId = getArguments().getInt("user_id");
        }
        super.onInitView(savedInstanceState);
        refreshData();
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Also starts a page 1 load from the base class's data step.
        refreshData();
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
