/*
 * Lists the user's comments page by page and opens the comment detail for a tapped row. onInit
 * reads the type argument (default 1) and builds the request and the adapter for that type;
 * onFirstLoad fetches page 1. Load more moves to the next page until an empty page sets
 * noMoreData. Reload resets the page, the local list and the adapter before fetching again. The
 * local comments list tracks the adapter rows so a click position maps back to a comment's cid.
 */
package com.quavizo.app.aprajna.view.comment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.request.UserCommentRequest;
import com.quavizo.app.aprajna.view.comment.holder.AopCommentAdapter;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class AopCommentListFragment extends BaseFragment {

    private CustomRecyclerView recyclerView;
    private AopCommentAdapter adapter;
    private UserCommentRequest commentRequest;
    /**
     * Kept in step with the adapter. It is used for click lookup and, when empty, marks the next
     * response as the first page.
     */
    private List<CommentInfoVo.DataBean> comments = new ArrayList<>();
    private int page = 1;
    /**
     * Only given to the adapter; the request takes just the page.
     */
    private int type = 1;
    private boolean noMoreData = false;

    public static AopCommentListFragment newInstance(int type) {
        AopCommentListFragment fragment = new AopCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        commentRequest = new UserCommentRequest();
        if (getArguments() != null) type = getArguments().getInt("type", 1);
        initRecycler();
        // The first page is loaded from onFirstLoad only, so it is not requested (and listed) twice.
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadComments();
    }

    private void initRecycler() {
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerView);
        adapter = new AopCommentAdapter(type);
        recyclerView.setUp(adapter, new LinearLayoutManager(mContext));

        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the local list, so it must match the adapter's order.
                CommentInfoVo.DataBean dataBean = comments.get(position);
                startFragment(AopCommentDetailFragment.newInstance(String.valueOf(dataBean.getCid())));
            }

            @Override
            public void onLoadMore() {
                if (!noMoreData) {
                    // Advanced before the request so loadComments asks for the next page.
                    page++;
                    loadComments();
                }
            }

            @Override
            public void reload() {
                noMoreData = false;
                page = 1;
                // Both are cleared so the first-page branch in loadComments runs again.
                comments.clear();
                adapter.clearItems();
                loadComments();
            }
        });
    }

    /**
     * 加载我的评论
     */
    private void loadComments() {
        commentRequest.getCommentList(page, new UserCommentRequest.CommentListCallback() {
            @Override
            public void onLoaded(UserCommentInfoVo.DataBean data) {
                showSuccess();
                if (comments.size() == 0) {
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        // The first non-empty response's list becomes the local list, and later
                        // pages are appended to it.
                        comments = data.getList();
                    } else {
                        // An empty first page shows the empty state instead of rows.
                        showEmptyState("1");
                    }
                } else {
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        comments.addAll(data.getList());
                    } else {
                        // An empty later page ends paging.
                        noMoreData = true;
                    }
                }

                if (data != null) {
                    // The adapter receives each response's list, even when it is empty.
                    adapter.addItems(data.getList());
                    recyclerView.setLoadState(1);
                }
            }

            @Override
            public void onError(String error) {
                showError();
                ToastUtils.showError(error);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aop_fragment_reply_list;
    }

    @Override
    public Object getFooterData() {
        return null;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.recyclerView;
    }
}
