/*
 * Shows one comment with its replies as a list, plus a fixed reply bar at the bottom. onInit reads
 * the comment id and adds the footer, then starts a refresh. Refresh or first load fetch the
 * detail and rebuild the list as the comment followed by its first replies. Load more then pages
 * through further replies until a short or empty page. The footer and replyTo open a shared input
 * dialog, and submitReply checks the text before postReply sends it with the current replyId and
 * refreshes on success.
 */
package com.quavizo.app.aprajna.view.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.comment.holder.AopCommentInfoItemHolder;
import com.quavizo.app.aprajna.view.comment.holder.AopReplyItemHolder;
import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfoVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyListVo;
import com.quavizo.app.audit.vm.comment.CommentViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

/**
 * 评论详情
 */
public class AopCommentDetailFragment extends BaseListFragment<CommentViewModel> {

    /**
     * Empty means the reply targets the comment itself; otherwise it holds the rid of the reply
     * being answered. postReply reads it at send time.
     */
    private String replyId;//回复对象 id
    private String commentId;//评论id

    /**
     * A single dialog, created in onInit, serves both comment replies and replies to replies.
     */
    private ReplyInputDialog inputDialog;

    /**
     * The "cid" key is read back in onInit.
     */
    public static AopCommentDetailFragment newInstance(String cid) {
        AopCommentDetailFragment fragment = new AopCommentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        //论坛评论回复
        inputDialog = new ReplyInputDialog(_mActivity);

        // Read before the title is set from it. With no arguments commentId stays null.
        if (getArguments() != null) commentId = getArguments().getString("cid");
        super.onInit(savedInstanceState);
        initDetailViews();
        // A placeholder title; a successful detail load replaces it with the game name.
        setTitleText(commentId);
        startRefresh();
    }

    private void initDetailViews() {
        FrameLayout flBox = (FrameLayout) findViewById(R.id.linearLayout);
        LinearLayout llContent = (LinearLayout) findViewById(R.id.ll_content);
        llContent.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.aop_color_F4F4F4));

        //底部回复
        View footView = LayoutInflater.from(_mActivity).inflate(R.layout.qyg_fragment_post_detail_footer, null);
        TextView tvReply = footView.findViewById(R.id.ll_reply);

        // 88 dp is converted to pixels, and the same value is reserved as the content's bottom
        // margin so the footer does not cover the last items. Example: at density 3 this is 264
        // px.
        int footHeight = (int) (88 * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, footHeight);
        llContent.setLayoutParams(params);

        FrameLayout.LayoutParams footParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footHeight);
        footParams.gravity = Gravity.BOTTOM;
        flBox.addView(footView, footParams);

        tvReply.setOnClickListener(v -> onReplyClick(v));
    }

    private void onReplyClick(View v) {
        if (checkLogin()) {
            //回复评论
            replyId = "";
            inputDialog.showInputDialog(0, (content) -> submitReply(content));
        }
    }

    /**
     * 回复回复
     * @param replyItemBean
     */
    public void replyTo(AuditReplyInfoVo replyItemBean) {
        if (checkLogin()) {
            // Login is checked first; a null item then does nothing.
            if (replyItemBean == null) return;
            replyId = replyItemBean.getRid();
            inputDialog.showInputDialogWithHint(0, "回复：" + replyItemBean.getCommunity_info().getUser_nickname(), (content) -> submitReply(content));
        }
    }

    private void submitReply(String content) {
        if (checkLogin()) {
            // Empty text or more than 150 characters shows a warning and sends nothing. Example:
            // 150 characters pass and 151 are rejected.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showWarning("请输入内容");
                return;
            }
            if (content.length() > 150) {
                ToastUtils.showWarning("亲，字数超过了~");
                return;
            }

            ToastUtils.showNormal("您回复的内容为：" + content);
            postReply(content);
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Items are shown by class: the comment, each reply, and the empty placeholder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AopCommentInfoItemHolder(_mActivity))
                .bind(AuditReplyInfoVo.class, new AopReplyItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity)).build().setTag(R.id.multipleStatusView, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    /**
     * Set to 1 by a detail load and to -1 once paging ends. onLoadMore refuses to page while it is
     * negative.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (page < 0) return;
        loadMoreReplies();
    }

    @Override
    public Object getFooterData() {
        return null;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCommentDetail();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadCommentDetail();
    }

    /**
     * 评论详情
     */
    private void loadCommentDetail() {
        if (mViewModel != null) {
            // The detail response carries the first replies, so paging restarts after it.
            page = 1;
            mViewModel.getCommentList(commentId, new ResultCallback<AuditCommentInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditCommentInfoVo data) {
                    // Called before the response is checked, so content is shown even for a failed
                    // state.
                    showSuccess();
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                setTitleText(data.getData().getGamename());
                                // The list is rebuilt only when data arrived, so a failed refresh
                                // keeps the old items.
                                clearAdapterData();
                                //帖子
                                addItem(data.getData());
                                //回复列表
                                if (data.getData().getReply_list() != null) {
                                    appendData(data.getData().getReply_list());
                                } else {
                                    // No reply list means an empty placeholder is shown and
                                    // further loading is switched off.
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                    setNoMore(true);
                                }

                                notifyAdapterChanged();
                            }
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载回复列表
     */
    private void loadMoreReplies() {
        if (mViewModel != null) {
            // The counter advances only when the request succeeds, so a failed page is retried.
            final int nextPage = page + 1;
            mViewModel.getCommentPage(commentId, nextPage, pageSize, new ResultCallback<AuditReplyListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditReplyListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            page = nextPage;
                            if (data.getData() != null) {
                                appendData(data.getData());
                                // A page shorter than pageSize is the last one. Example: 7 replies
                                // against a size of 10 set page to -1, while a full page of 10
                                // keeps paging.
                                if (data.getData().size() < getPageSize()) {
                                    page = -1;
                                    setNoMore(true);
                                }
                            } else {
                                // A missing list also ends paging.
                                page = -1;
                                setNoMore(true);
                            }

                            notifyAdapterChanged();
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void postReply(String content) {
        if (mViewModel != null) {
            // Sends commentId and replyId as they are at send time.
            mViewModel.postComment(commentId, replyId, content, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            // On success, startRefresh reloads the detail from page 1 so the new
                            // reply appears.
                            ToastUtils.showSuccess("回复成功");
                            //刷新页面
                            startRefresh();
                        } else {
                            ToastUtils.showError(baseVo.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
}
