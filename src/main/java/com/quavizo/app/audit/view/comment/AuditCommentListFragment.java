/*
 * Shows a paged list of audit comments with an add button. It reloads from page 1 on start, on
 * reload, after a re-login event, and when a child screen returns resultCode -1. loadComments
 * takes 0 for a reset or a page number for load more, and requestComments passes that number to
 * the loader. appendComments either appends to comments with a range insert or, for page 1, swaps
 * in the new list and rebuilds the adapter. page is shared between the load more listener and the
 * error callback, which steps it back after a failed page.
 */
package com.quavizo.app.audit.view.comment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalradex.tsgame.R;
import com.orhanobut.logger.Logger;
import com.quavizo.app.audit.data.model.comment.AuditComment;
import com.quavizo.app.audit.view.comment.adapter.CommentAdapter;
import com.quavizo.app.audit.vm.CommentDetailLoader;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventMessage;
import app.util.ToastUtils;

public class AuditCommentListFragment extends BaseFragment {

    private CommentDetailLoader viewModel;
    private CustomRecyclerView recyclerView;
    private CommentAdapter adapter;
    /**
     * Backing list for the adapter. The adapter is built around this reference, so replacing the
     * field needs a new adapter, which appendComments provides.
     */
    private List<AuditComment> comments = new ArrayList<>();
    private FloatingActionButton addButton;

    private int page = 1;


    @Override
    public int getLayoutId() {
        return 2131493043;
    }

    @Override
    public int getTitleBarId() {
        return 2131296920;
    }

    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        viewModel = new CommentDetailLoader();
        initRecyclerView();
        loadComments(0);
    }

    /**
     * 删除动态
     */
    private void deleteComment(String cid) {
        if (checkLogin()) {
            // Runs only for a logged-in user. onSuccess reloads from page 1 and onError shows the
            // loader's message.
            viewModel.likeComment(cid, new CommentDetailLoader.CommentActionListener() {
                @Override
                public void onStart() {


                }

                @Override
                public void onSuccess() {
                    loadComments(0);

                }

                @Override
                public void onError(String message) {
                    ToastUtils.showError(message);
                }
            });
        }

    }


    private void loadComments(int mode) {
        // Mode 0 is a reset to page 1; any other value is the page number to request. For example,
        // load more while page is 1 calls loadComments(2).
        if (mode == 0) {
            // A fresh list before the request, so the empty check in onSuccess sees no prior data
            // while the adapter keeps showing its old rows until the answer replaces them.
            comments = new ArrayList<>();
            page = 1;
            requestComments(1);
        } else {
            requestComments(mode);
        }
    }

    private void initRecyclerView() {
        recyclerView = (CustomRecyclerView) findView(2131298137);
        addButton = (FloatingActionButton) findView(R.id.add);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Each call builds a new adapter around the current comments list and sets the view up
        // again; this is how a page 1 result replaces the displayed rows.
        adapter = new CommentAdapter(_mActivity, comments, new CommentAdapter.OnCommentActionListener() {
            @Override
            public void onItemClick(String cid) {
                // 跳转到评论详情页
                startFragmentForResult(AuditCommentNewDetailFragment.newInstance(cid), 10086);

            }

            @Override
            public void onReply(String cid) {
                // Item tap and reply both open the detail screen with request code 10086;
                // onFragmentResult checks only the result code.
                startFragmentForResult(AuditCommentNewDetailFragment.newInstance(cid), 10086);
            }

            @Override
            public void onLike(String cid) {
                // The like callback sends the like (market_user_content_like), then reloads the list.
                deleteComment(cid);
            }

        });

        addButton.setOnClickListener(v -> onAddClick(v));

        recyclerView.setup(adapter, layoutManager);
        recyclerView.setListener(new CustomRecyclerView.LoadStateListener() {
            @Override
            public void onStateChange(int mode) {

            }

            @Override
            public void onLoadMore() {
                // page is raised before the request and is restored on error.
                page++;
                loadComments(page);

            }

            @Override
            public void reload() {
                loadComments(0);
            }
        });
    }

    private void onAddClick(View view) {
        // The submit screen opens with request code 0; if it returns resultCode -1,
        // onFragmentResult reloads the list.
        startFragmentForResult(SubmitCommentNewFragment.newInstance(), 0);
    }

    private void requestComments(int mode) {
        viewModel.getCommentList(mode, new CommentDetailLoader.CommentListCallback() {
            @Override
            public void onStart() {
                // 开始加载
                recyclerView.setLoadState(0);
            }

            @Override
            public void onSuccess(List<AuditComment> list) {
                // The empty state shows only when nothing is held and the page came back empty. A
                // null list skips it and shows content instead.
                if (comments.size() == 0 && list != null && list.size() == 0) {
                    showEmptyState(null);

                } else {
                    showContent();

                }
                if (list != null && list.size() != 0) {
                    appendComments(list);
                }

                // 数据加载成功，设置为正常状态
                recyclerView.setLoadState(1);

            }

            @Override
            public void onError(String message) {
                // 加载失败，设置为错误状态
                if (mode > 1 && page == mode) {
                    // Steps back only for a load more page that is still the latest request. For
                    // example, page 3 failing while page is 3 sets it to 2, so the next load more
                    // asks for page 3 again.
                    page--;
                }
                recyclerView.setLoadState(2);
            }
        });
    }

    private void appendComments(List<AuditComment> list) {
        // page above 1 means a load more result, which is appended to the existing list.
        if (page > 1) {
            int oldCount = comments.size();
            comments.addAll(list);
            int newCount = comments.size();
            // The range starts at the first new index and counts the new items. For example, 10
            // old plus 5 new notifies start 10, count 5, matching the inserted items at 10–14.
            adapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else {
            // A page 1 result replaces the list. initRecyclerView rebuilds the adapter and
            // listeners around it because the old adapter still holds the previous list.
            comments = list;
            initRecyclerView(); // 初始化适配器
        }

    }

    public static AuditCommentListFragment newInstance() {
        return new AuditCommentListFragment();
    }

    private void handleEventMessage(EventMessage eventMessage) {
        // Event code 30000 triggers a full reload from page 1; this handler ignores other codes.
        if (eventMessage.getCode() == 30000) {
            Logger.d("Audit用户重新登录了2");
            loadComments(0);// 重新加载数据
        }
    }

    @Override
    public void onEvent(EventMessage eventMessage) {
        super.onEvent(eventMessage);
        handleEventMessage(eventMessage);

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The request code isn't checked, so a -1 result from either the detail screen or the
        // submit screen reloads from page 1.
        if (resultCode == -1) {
            // 更新列表
            loadComments(0);
        }
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
