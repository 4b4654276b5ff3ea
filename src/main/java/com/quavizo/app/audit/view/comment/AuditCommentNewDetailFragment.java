/*
 * Shows one comment with its replies in a paged list, plus a bottom bar holding a reply count, a
 * reply entry and a like button. Loading starts from the comment id in the fragment arguments:
 * loadCommentDetail fetches the comment, updates the bar, resets the list, then either appends the
 * reply list embedded in the comment or pages replies through the view model. pageIndex is shared
 * by refresh, load-more and reply paging: each detail load sets it to 0, each reply request
 * increments it first, and a short or empty page sets it to -1 to stop load-more. Replies are
 * typed in a bottom dialog that is built once, checks the text, posts it and then refreshes the
 * screen.
 */
package com.quavizo.app.audit.view.comment;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditComment;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfo;
import com.quavizo.app.audit.data.model.comment.AuditReplyList;
import com.quavizo.app.audit.view.comment.holder.AuditCommentInfoItemNewHolder;
import com.quavizo.app.audit.view.comment.holder.AuditReplyItemNewHolder;
import com.quavizo.app.audit.vm.comment.CommentViewModel;
import com.quavizo.app.audit.vm.CommentDetailLoader;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import resource.ColorUtils2;
import ui.dialog.BottomInputDialog;
import app.util.ToastUtils;

/**
 * Serves as the click listener for the reply entry, the like button and the dialog's send view,
 * and is also placed on the adapter under the R.id.btn_reply tag.
 */
public class AuditCommentNewDetailFragment extends BaseListFragment<CommentViewModel> implements View.OnClickListener {

    /**
     * Read from the "cid" argument; every detail, reply, post and like request uses it.
     */
    private String commentId;
    /**
     * Set to an empty string when the main comment is replied to, then passed unchanged to
     * postReply.
     */
    private String replyToId;

    private LinearLayout contentLayout;
    private TextView replyCountView;
    private ImageView praiseView;
    private FrameLayout replyEntry;
    private FrameLayout praiseEntry;
    private FrameLayout bottomBarContainer;

    /**
     * Stores the id under "cid", the same key that initView reads back.
     */
    public static AuditCommentNewDetailFragment newInstance(String str) {
        AuditCommentNewDetailFragment commentNewDetailFragment = new AuditCommentNewDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", str);
        commentNewDetailFragment.setArguments(bundle);
        return commentNewDetailFragment;
    }

    /**
     * 0 means no reply page has been requested since the last detail load, a positive value is the
     * last page requested, and -1 means no more pages.
     */
    int pageIndex = 0;
    /**
     * Also returned by getPageCount, so it is the size against which a page is judged short.
     */
    int pageSize = 10;

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle bundle) {
        // The id is read before anything below starts a load, because every request needs it.
        if (getArguments() != null) {
            commentId = getArguments().getString("cid");
        }
        super.initView(bundle);
        initDetailViews();
        setTitleText("动态详情");
        startRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the detail here as well as on each refresh.
        loadCommentDetail();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each list model type to its holder: the comment header row, each reply row, and the
        // empty-data placeholder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditComment.class, new AuditCommentInfoItemNewHolder(_mActivity))
                .bind(AuditReplyInfo.class, new AuditReplyItemNewHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.btn_reply, this)
                ;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCommentDetail();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // After the last page, pageIndex is -1, and load-more then sends no request.
        if (pageIndex < 0) return;
        loadReplies();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public int getPageCount() {
        return pageSize;
    }

    /**
     * Inflates the bottom bar into fl_bottom_bar. It pins the bar to the bottom at 48dp and gives
     * the content the same bottom margin, so the bar does not cover the list's last rows.
     */
    private void initDetailViews() {
        bottomBarContainer = (FrameLayout) findView(R.id.fl_bottom_bar);
        contentLayout = (LinearLayout) findView(R.id.ll_content);
        contentLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.white));
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_comment_detail_bottom_bar, null);
        replyCountView = view.findViewById(R.id.tv_reply_count);
        praiseView = view.findViewById(R.id.btn_praise);
        replyEntry = view.findViewById(R.id.fl_reply);
        praiseEntry = view.findViewById(R.id.fl_praise);
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setColor(ContextCompat.getColor(_mActivity, 2131099968));
        // The corner radius scales with density; at density 3.0 it is 18px.
        gDrawable.setCornerRadius(density * 6.0F);
        replyCountView.setBackground(gDrawable);
        // Stays hidden until a detail load reports a reply count above zero.
        replyCountView.setVisibility(View.GONE);

        // Converts 48dp to pixels; at density 2.0 this is 96.
        int bottomBarHeight = (int) (48 * density);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, bottomBarHeight);
        contentLayout.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, bottomBarHeight);
        layoutParams2.gravity = Gravity.BOTTOM;
        bottomBarContainer.addView(view, layoutParams2);

        replyEntry.setOnClickListener(this);
        praiseView.setOnClickListener(this);
    }

    private void loadCommentDetail() {
        // Reset so that the next loadReplies call asks for page 1.
        pageIndex = 0;
        new CommentDetailLoader().getComment(commentId, new CommentDetailLoader.CommentDetailListener() {
            @Override
            public void onSuccess(AuditComment info) {
                // 更新回复数量
                if (info.getReply_count() > 0) {
                    replyCountView.setText(String.valueOf(info.getReply_count()));
                    replyCountView.setVisibility(View.VISIBLE);
                } else {
                    replyCountView.setVisibility(View.GONE);
                }

                // 更新点赞状态
                if (info.getMe_like() == 1) {
                    praiseView.setImageResource(R.mipmap.ic_comment_praise_select);
                    // Disabled once the user has liked it, so this screen cannot send a second
                    // like.
                    praiseView.setEnabled(false);
                } else {
                    praiseView.setImageResource(R.mipmap.ic_comment_praise);
                    praiseView.setEnabled(true);
                }

                // 清空列表并添加评论详情
                clearAdapterData();
                addItem(info);

                // 添加回复列表
                if (info.getReply_list() != null) {
                    // The embedded replies are shown without touching pageIndex, so it stays 0
                    // here.
                    appendData(info.getReply_list());
                } else {
                    // 如果详情接口中没有回复列表，单独加载回复
                    loadReplies();
                }

                notifyAdapterChanged();
                finishLoading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
                finishLoading();
            }
        });
    }

    private void loadReplies() {
        if (mViewModel != null) {
            // Incremented before the request, so the first call after a reset asks for page 1.
            pageIndex++;
            ((CommentViewModel) mViewModel).getReplyPage(commentId, pageIndex, pageSize, new ResultCallback<AuditReplyList>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the loading indicator when the request finishes.
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditReplyList data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                appendData(data.getData());
                                // A short page marks the end; for example, 7 rows against a page
                                // size of 10 sets pageIndex to -1.
                                if (data.getData().size() < getPageCount()) {
                                    pageIndex = -1;
                                }
                            } else {
                                // The placeholder is added only when the first page has no data; a
                                // later empty page only stops paging.
                                if (pageIndex == 1) {
                                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.audit_no_data);
                                    addItem(emptyDataVo);
                                }
                                pageIndex = -1;
                                setNoMore(true);
                            }
                            // The adapter is notified only for an OK response.
                            notifyAdapterChanged();
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                    showSuccess();
                }
            });
        }
    }

    /**
     * Posts the text with the current replyToId. On success it shows a toast, refreshes, and
     * closes the dialog if it is open.
     */
    private void submitReply(String content) {
        if (mViewModel != null) {
            ((CommentViewModel) mViewModel).postReply(commentId, replyToId, content, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastUtils.showSuccess("回复成功");
                            // 重新加载评论详情
                            startRefresh();
                            if (replyDialog != null && replyDialog.isShowing()) {
                                replyDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    private BottomInputDialog replyDialog;
    private EditText replyInput;
    private TextView sendView;

    private void onInputDismiss(DialogInterface dialogInterface) {
        // Clearing the draft on every dismissal means the next opening starts empty.
        replyInput.getText().clear();
        hideSoftInput();
    }

    /**
     * The dialog, its views and its listeners are created only on the first call and reused after
     * that; later calls only change the hint and show the dialog again.
     */
    private void showReplyInput(String text) {
        if (replyDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.popwindow_edit_reply, null);
            replyDialog = new BottomInputDialog(_mActivity, view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            replyInput = view.findViewById(R.id.et_reply);
            sendView = view.findViewById(R.id.tv_send);
            replyInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String text = replyInput.getText().toString().trim();
                    // Trimmed text longer than 149 characters is cut to 149 and the cursor is
                    // moved to the end; a 160-character paste keeps 149. The setText call fires
                    // this watcher again with 149 characters, and that second pass does not cut.
                    if (text.length() > 149) {
                        replyInput.setText(text.substring(0, 149));
                        replyInput.setSelection(replyInput.getText().toString().length());
                        ToastUtils.showWarning("亲，字数超过啦~");
                    }
                    // With only whitespace or no text, send is disabled and greyed; otherwise it
                    // is enabled and red.
                    if (text.length() == 0) {
                        sendView.setEnabled(false);
                        sendView.setTextColor(ColorUtils2.getColor(R.color.gray_desc));
                    } else {
                        sendView.setEnabled(true);
                        sendView.setTextColor(ColorUtils2.getColor(R.color.red));
                    }
                }
            });
            sendView.setOnClickListener(this);
            // Every dismissal, however it happens, goes through onInputDismiss.
            replyDialog.setOnDismissListener(dsl -> onInputDismiss(dsl));
            GradientDrawable gDrawable = new GradientDrawable();
            gDrawable.setColor(ColorUtils2.getColor(2131099927));
            gDrawable.setCornerRadius(density * 18.0F);
            gDrawable.setStroke((int) (density * 1.0F), ColorUtils2.getColor(R.color.gray_border));
            replyInput.setBackground(gDrawable);
        }
        replyInput.setHint(text);
        // The keyboard is requested for the input before the dialog is shown.
        showSoftInput(replyInput);
        replyDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_reply:
                // 点击回复主评论
                if (checkLogin()) {
                    // An empty target makes the reply go to the main comment.
                    replyToId = "";
                    showReplyInput("向Ta请教");
                }
                break;
            case R.id.tv_send:
                if (checkLogin()) {
                    String text = replyInput.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showWarning("请输入内容");
                        return;
                    }
                    // A second length check at send time; the watcher has already capped the text
                    // at 149 characters.
                    if (text.length() > 150) {
                        ToastUtils.showWarning("亲，字数超过了~");
                        return;
                    }
                    // Echoes the text back to the user before the request is sent.
                    ToastUtils.showNormal("您回复的内容为：" + text);
                    submitReply(text);
                } else {
                    // If the login check fails, an open input dialog is closed.
                    if (replyDialog != null && replyDialog.isShowing()) {
                        replyDialog.dismiss();
                    }
                }
                break;
            case R.id.btn_praise:
                if (checkLogin()) {
                    likeComment();
                }
                break;
            default:
                break;
        }
    }

    /** Likes the post (market_user_content_like), as the list does; the button then shows it. */
    private void likeComment() {
        // On success only the button is updated; the reply count and the list are not reloaded.
        new CommentDetailLoader().likeComment(commentId, new CommentDetailLoader.CommentActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                praiseView.setImageResource(R.mipmap.ic_comment_praise_select);
                praiseView.setEnabled(false);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }
}
