/*
 * Lists the replies of the comment whose id comes in the "cid" argument. loadReplies asks the view
 * model for the comment and converts its reply list into CommentInfoVo.ReplyInfoVo rows. It then
 * replaces all adapter data with one page and marks that there are no more pages. replyTo and
 * likeReply post through the view model or CommunityRepository. On a successful reply they reload
 * the whole list.
 */
package com.quavizo.app.core.view.community.comment;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit.vm.comment.CommentViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.data.repository.community.CommunityRepository;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.comment.holder.CommentDetailReplyHolder;
import com.zalradex.tsgame.R;

import java.util.List;

import app.util.ToastUtils;

/**
 * 点评详情: missing from the first commit, where only CommentDetailReplyHolder names it. A plain
 * page listing one comment's replies (comment_info); a reply can be answered or liked.
 */
public class CommentDetailFragment extends BaseListFragment<CommentViewModel> {

    private String cid;

    public static CommentDetailFragment newInstance(String cid) {
        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(CommentInfoVo.ReplyInfoVo.class, new CommentDetailReplyHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // cid is set before super.initView runs. Without arguments it is the empty string, not
        // null.
        cid = getArguments() == null ? "" : getArguments().getString("cid", "");
        super.initView(savedInstanceState);
        setTitleText("点评详情");
    }

    @Override
    protected void initData() {
        super.initData();
        loadReplies();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadReplies();
    }

    private void loadReplies() {
        // Before the view model exists nothing is requested.
        if (mViewModel == null) return;
        mViewModel.getCommentList(cid, new ResultCallback<AuditCommentInfoVo>() {
            @Override
            public void onSuccess(AuditCommentInfoVo vo) {
                showSuccess();
                finishLoading();
                // The loading state is ended first, so a failed or empty reply still stops the
                // spinner and leaves the old rows in place.
                if (vo != null && vo.isStateOK() && vo.getData() != null && vo.getData().getReply_list() != null) {
                    Gson gson = new Gson();
                    // The audit model's reply list is written to JSON and read back as
                    // ReplyInfoVo, so fields carry over by matching JSON names.
                    List<CommentInfoVo.ReplyInfoVo> replies = gson.fromJson(gson.toJson(vo.getData().getReply_list()),
                            new TypeToken<List<CommentInfoVo.ReplyInfoVo>>() {}.getType());
                    // Clearing first means each load replaces the list instead of adding a
                    // duplicate copy.
                    clearAdapterData();
                    appendData(replies);
                    // All replies arrive in one reply, so paging is turned off.
                    setNoMore(true);
                    notifyAdapterChanged();
                }
            }
        });
    }

    /** Asks for the answer text and sends it as a reply to the given reply (comment_reply_add). */
    public void replyTo(CommentInfoVo.ReplyInfoVo reply) {
        if (!checkLogin()) return;
        EditText input = new EditText(_mActivity);
        new AlertDialog.Builder(_mActivity).setTitle("回复").setView(input).setNegativeButton("取消", null)
                .setPositiveButton("发送", (d, w) -> {
                    String text = input.getText().toString().trim();
                    // Empty or whitespace-only text is not sent. The dialog closes either way.
                    if (!text.isEmpty() && mViewModel != null) {
                        // The reply's rid becomes the parent id of the new reply, sent as a
                        // string.
                        mViewModel.postComment(cid, String.valueOf(reply.getRid()), text, reloadOnSuccess());
                    }
                }).show();
    }

    /** Likes the reply (comment_reply_like). */
    public void likeReply(int rid) {
        if (checkLogin()) {
            // Each like builds a new CommunityRepository.
            new CommunityRepository().likeReply(rid, reloadOnSuccess());
        }
    }

    /**
     * A new callback is made for each request. On a successful reply the list is reloaded from the
     * start; on a failed one the server's message is shown as a toast. A null reply does nothing.
     */
    private ResultCallback<BaseVo> reloadOnSuccess() {
        return new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null && vo.isStateOK()) {
                    loadReplies();
                } else if (vo != null) {
                    ToastUtils.showError(_mActivity, vo.getMsg());
                }
            }
        };
    }
}
