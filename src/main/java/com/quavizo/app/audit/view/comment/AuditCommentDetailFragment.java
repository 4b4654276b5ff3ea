/*
 * Shows one comment with its replies in a paged list, and lets a logged-in user like it or reply
 * from a bottom input dialog. Refresh and initData both run loadCommentInfo. It resets page to 1,
 * fills the footer badge and the like button, and rebuilds the list as the comment item followed
 * by its first replies. onLoadMore then calls loadReplies for page 2 onward until page becomes -1.
 * replyId is shared state: replyTo sets it to a reply's rid, the ask button clears it, and
 * submitReply sends whatever it holds. layoutType, read from the arguments, chooses between a
 * title bar showing the game name and a custom user header.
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

import com.quavizo.app.audit.data.model.comment.AuditCommentInfoVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyInfoVo;
import com.quavizo.app.audit.data.model.comment.AuditReplyListVo;
import com.quavizo.app.audit.view.comment.holder.AuditCommentInfoItemHolder;
import com.quavizo.app.audit.view.comment.holder.AuditReplyItemHolder;
import com.quavizo.app.audit.vm.comment.CommentViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.glide.ImageLoader2;

import ui.dialog.BottomInputDialog;
import app.util.ToastUtils;

/**
 * 评论详情
 */
public class AuditCommentDetailFragment extends BaseListFragment<CommentViewModel> implements View.OnClickListener {

    // 回复输入弹窗
    private BottomInputDialog replyDialog;

    /**
     * This field and sendButton live inside the dialog view and stay null until showReplyInput
     * first builds it; onClick reads replyInput only after a tap on that send button, so the
     * dialog exists by then.
     */
    private EditText replyInput;

    private TextView sendButton;

    private String commentId;

    /**
     * Target of the next reply: empty for a reply to the comment itself, or the rid of the reply
     * being answered. It keeps its value between dialog openings until replyTo or the ask button
     * sets it again.
     */
    private String replyId;

    // 评论布局类型（0 或 1）
    private int layoutType = 0;
    private LinearLayout contentLayout;

    private TextView replyCountView;

    private ImageView likeButton;

    private FrameLayout askTutorButton;
    private FrameLayout replyButton;
    private FrameLayout footerContainer;

    /**
     * Last header added by addUserHeader, kept so that a later load can remove it before adding
     * the next one.
     */
    private View userHeaderView;

    /**
     * 初始化视图组件
     */
    private void initDetailViews() {
        // 初始化视图
        footerContainer = (FrameLayout) findView(2131296922);
        contentLayout = (LinearLayout) findView(2131296714);
        // 设置内容区域背景
        contentLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131099926));

        // 设置底部栏
        View view = LayoutInflater.from(_mActivity).inflate(2131494506, null);

        replyCountView = (TextView) view.findViewById(2131298650);
        likeButton = (ImageView) view.findViewById(2131297164);
        askTutorButton = (FrameLayout) view.findViewById(2131296987);
        replyButton = (FrameLayout) view.findViewById(2131296909);
        // Rounded background for the reply count badge; the 6 dp radius is multiplied by density
        // to get pixels.
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 设置背景颜色
        gradientDrawable.setColor(ContextCompat.getColor(_mActivity, 2131099968));
        // 设置圆角半径
        gradientDrawable.setCornerRadius(6 * density);
        // 应用到TextView
        replyCountView.setBackground(gradientDrawable);
        // Stays hidden until loadCommentInfo receives a reply count above zero.
        replyCountView.setVisibility(View.GONE);

        // 设置底部栏布局参数
        int bottomMargin = (int) (48 * density); // 底部栏高度
        // bottomMargin serves both as the content's bottom margin and as the footer height, so the
        // list ends where the footer begins; with density 3.0 both are 144 px.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentParams.setMargins(0, 0, 0, bottomMargin);
        contentLayout.setLayoutParams(contentParams);

        // 创建底部栏布局参数并添加
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bottomMargin
        );
        footerParams.gravity = Gravity.BOTTOM;
        // Each run adds another footer view to footerContainer, so a second call would stack two
        // footers; onCreateFragment is its only caller here.
        footerContainer.addView(view, footerParams);

        // 绑定点击事件
        askTutorButton.setOnClickListener(this);


        // 点赞
        likeButton.setOnClickListener(this);
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each item class to its holder: the comment itself, each reply, and the empty
        // placeholder. setTag stores this fragment on the adapter under a tag key, where it can be
        // looked up again.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AuditCommentInfoItemHolder(_mActivity))
                .bind(AuditReplyInfoVo.class, new AuditReplyItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().setTag(2131298388, this);
    }

    /**
     * Opens the reply dialog aimed at one reply: replyId takes that reply's rid and the hint names
     * its author. Nothing happens when the user is not logged in, the reply is null, or it has no
     * community info.
     */
    public void replyTo(AuditReplyInfoVo auditCommentInfoVo) {
        if (checkLogin()) {
            if (auditCommentInfoVo != null && auditCommentInfoVo.getCommunity_info() != null) {
                //  评论回复
                String hintText = "回复：" + auditCommentInfoVo.getCommunity_info().getUser_nickname();
                replyId = auditCommentInfoVo.getRid();
                showReplyInput(hintText);
            }
        }
    }

    // 显示回复输入弹窗
    private void showReplyInput(String hintText) {
        // The dialog, its input, send button, listeners and input background are built once on
        // first use and then reused; later calls only change the hint and show the dialog again.
        if (replyDialog == null) {
            // 使用BottomInputDialog
            View view = LayoutInflater.from(_mActivity).inflate(2131494566, null);

            replyDialog = new BottomInputDialog(_mActivity, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            replyInput = view.findViewById(2131296792);
            sendButton = view.findViewById(2131298659);

            // 添加文本监听器以处理按钮状态
            replyInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the trimmed text, so leading and trailing spaces neither count toward
                    // the limit nor enable sending.
                    String inputText = replyInput.getText().toString().trim();

                    // 超过149字时截断
                    if (inputText.length() > 149) {
                        // setText replaces the content with the trimmed first 149 characters and
                        // re-enters this watcher with that shorter text, then the cursor moves to
                        // the end. For example, 160 typed characters become 149.
                        replyInput.setText(inputText.substring(0, 149));
                        replyInput.setSelection(replyInput.getText().toString().length());
                        ToastUtils.showWarning(_mActivity, "亲，字数超过啦~");
                    }

                    // 更新发送按钮状态
                    if (inputText.length() == 0) {
                        // Input that is empty or only whitespace disables send and gives it one
                        // colour; any other text enables it with the other colour.
                        sendButton.setEnabled(false);
                        sendButton.setTextColor(ContextCompat.getColor(_mActivity, 2131099875));
                    } else {
                        sendButton.setEnabled(true);
                        sendButton.setTextColor(ContextCompat.getColor(_mActivity, 2131099740));
                    }

                }
            });

            sendButton.setOnClickListener(this);

            // Dismissal, whether by the user or after a successful send, clears the input and
            // hides the keyboard, so the next opening starts empty.
            replyDialog.setOnDismissListener(dialog -> onReplyDialogDismiss(dialog));

            // Input background is a rounded rectangle with an 18 dp radius and a 1 dp stroke, both
            // converted to pixels with density.
            GradientDrawable gradientDrawable = new GradientDrawable();
            // 设置背景颜色
            gradientDrawable.setColor(ContextCompat.getColor(_mActivity, 2131099927));
            // 设置圆角半径
            gradientDrawable.setCornerRadius(18 * density);
            // 设置描边
            gradientDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, 2131099917));
            // 应用到TextView
            replyInput.setBackground(gradientDrawable);
        }

        // The hint is set on every call because the same dialog serves both the ask button and
        // replies to a single reply.
        replyInput.setHint(hintText);
        showSoftInput(replyInput);

        // 显示对话框
        replyDialog.show();
    }

    // 对话框消失时清空输入
    private void onReplyDialogDismiss(DialogInterface dialogInterface) {
        // 清空输入框
        replyInput.getText().clear();
        hideSoftInput();
    }

    // 创建实例
    public static AuditCommentDetailFragment newInstance(int layoutType, String cid) {

        // The layout type goes under "type" and the comment id under "cid"; onCreateFragment reads
        // them back with the same keys.
        AuditCommentDetailFragment fragment = new AuditCommentDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", layoutType);
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }


    public static AuditCommentDetailFragment newInstance(String cid) {
        // Defaults to layout type 0, the variant with the title bar.
        return newInstance(0, cid);
    }

    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        // Arguments are read before the super call, so layoutType and commentId already hold the
        // passed values when the base setup and initDetailViews run. Without arguments, layoutType
        // stays 0 and commentId stays null.
        if (getArguments() != null) {
            layoutType = getArguments().getInt("type", layoutType);
            commentId = getArguments().getString("cid");
        }
        super.onCreateFragment(savedInstanceState);
        initDetailViews(); // 初始化视图
        // The title shows the raw comment id until loadCommentInfo replaces it with the game name
        // in layout 0.
        setTitleText(commentId);
        // 开始刷新
        startRefresh();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ask button: clears replyId so the reply goes to the comment itself.
        if (id == 2131296987) {
            // 向Ta请教
            if (checkLogin()) {
                replyId = "";
                String hintText = "向Ta请教";
                showReplyInput(hintText);
            }
        } else if (id == 2131298659) {

            // Send button. If the login check fails, any open dialog is dismissed instead of
            // sending.
            if (checkLogin()) {
                String replyContent = replyInput.getText().toString().trim();
                // 输入内容为空时，不响应点击
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtils.showWarning(_mActivity, "请输入内容");
                    return;
                }
                // 字数超限
                if (replyContent.length() > 150) {
                    ToastUtils.showWarning(_mActivity, "亲，字数超过了~");
                    return;
                }

                // 提交回复到服务器
                submitReply(replyContent);

            } else {
                // 关闭当前对话框
                if (replyDialog != null && replyDialog.isShowing()) {
                    replyDialog.dismiss();
                }
            }

        } else if (id == 2131297164) {
            // 点赞
            if (checkLogin()) {
                likeComment();
            }
        }
    }

    /** Likes the comment (comment_like); the button then shows the liked state. */
    private void likeComment() {
        // commentId must parse as a decimal integer here; otherwise Integer.parseInt throws
        // NumberFormatException before any request is made. The selected image and disabled state
        // match what loadCommentInfo shows for me_like == 1, and a failed state shows the server
        // message.
        mViewModel.setCommentLike(Integer.parseInt(commentId), new ResultCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                if (data != null && data.isStateOK()) {
                    likeButton.setImageResource(com.zalradex.tsgame.R.mipmap.ic_comment_praise_select);
                    likeButton.setEnabled(false);
                } else if (data != null) {
                    ToastUtils.showError(data.getMsg());
                }
            }
        });
    }


    /**
     * 加载评论信息
     */
    private void loadCommentInfo() {
        if (mViewModel != null) {
            // Resetting page means the next load more asks for page 2, since the first replies
            // arrive inside this response.
            page = 1;
            mViewModel.getCommentList(commentId, new ResultCallback<AuditCommentInfoVo>() {
                @Override
                public void onSuccess(AuditCommentInfoVo auditCommentInfoVo) {
                    // showContent runs before any check, so the content view appears even when the
                    // response is null or reports an error.
                    showContent();
                    if (auditCommentInfoVo != null) {
                        if (auditCommentInfoVo.isStateOK()) {
                            if (auditCommentInfoVo.getData() != null) {

                                // 设置标题为游戏名称
                                if (layoutType == 0) {
                                    setTitleText(auditCommentInfoVo.getData().getGamename());
                                } else if (layoutType == 1) {
                                    // Layout 1 hides the standard title bar and puts the
                                    // commenter's avatar and nickname in a header instead; without
                                    // community info, no header is added.
                                    setTitleBarVisibility(View.GONE);
                                    // 设置 Header
                                    if (auditCommentInfoVo.getData().getCommunity_info() != null) {
                                        addUserHeader(auditCommentInfoVo.getData().getCommunity_info().getUser_icon(),
                                                auditCommentInfoVo.getData().getCommunity_info().getUser_nickname());
                                    }

                                }

                                // The badge shows the count only when it is positive: 12 shows
                                // "12", and 0 hides the badge.
                                if (auditCommentInfoVo.getData().getReply_count() > 0) {
                                    replyCountView.setText(String.valueOf(auditCommentInfoVo.getData().getReply_count()));
                                    replyCountView.setVisibility(View.VISIBLE);
                                } else {
                                    replyCountView.setVisibility(View.GONE);
                                }

                                // 是否点赞过
                                if (auditCommentInfoVo.getData().getMe_like() == 1) {
                                    // 已经点赞过
                                    likeButton.setImageResource(com.zalradex.tsgame.R.mipmap.ic_comment_praise_select);
                                    // A comment that is already liked keeps the like button
                                    // disabled, so the like request can't be sent again from here.
                                    likeButton.setEnabled(false);
                                } else {
                                    // 未点赞
                                    likeButton.setImageResource(com.zalradex.tsgame.R.mipmap.ic_comment_praise);
                                    likeButton.setEnabled(true);
                                }


                                // The list is rebuilt from scratch: first the comment, tagged with
                                // layoutType for its holder, then the replies.
                                clearAdapterData();
                                auditCommentInfoVo.getData().setComment_layout_type(layoutType);
                                addItem(auditCommentInfoVo.getData());

                                // A null reply list adds an empty placeholder and turns off load
                                // more. An empty but non-null list appends nothing and shows no
                                // placeholder.
                                if (auditCommentInfoVo.getData().getReply_list() != null) {
                                    appendData(auditCommentInfoVo.getData().getReply_list());
                                } else {
                                    addItem(new EmptyDataVo(com.zalradex.tsgame.R.mipmap.img_empty_data_1));
                                    setNoMore(true);
                                }


                                notifyAdapterChanged();
                            }
                        } else {
                            ToastUtils.showError(_mActivity, auditCommentInfoVo.getMsg());
                        }
                    }
                }

                @Override
                public void onAfter() {
                    // finishLoading is tied to onAfter rather than onSuccess, so the loading state
                    // is ended there for this request.
                    super.onAfter();
                    finishLoading();
                }
            });
        }
    }


    /**
     * 提交回复到服务器
     *
     * @param content 回复内容
     */
    private void submitReply(String content) {
        if (mViewModel != null) {
            // The post carries commentId, the current replyId and the trimmed text. On success,
            // startRefresh reloads the comment and its replies, and dismissing the dialog clears
            // the input through the dismiss listener. On a failed state the dialog stays open and
            // the text is kept.
            mViewModel.postComment(commentId, replyId, content, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            ToastUtils.showSuccess(_mActivity, "回复成功");
                            startRefresh();//刷新回复列表
                            // 关闭对话框
                            if (replyDialog != null && replyDialog.isShowing()) {
                                replyDialog.dismiss();
                            }

                        } else {
                            ToastUtils.showError(_mActivity, baseVo.getMsg());
                        }
                    }
                }
            });
        }

    }

    /**
     * page is the last reply page requested. loadCommentInfo sets it to 1 and loadReplies raises
     * it; -1 marks the end, which makes onLoadMore return early until a refresh sets it back to 1.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 加载更多回复
     */
    private void loadReplies() {
        if (mViewModel != null) {
            // page is raised before the request and is not stepped back on failure. Example with
            // pageSize 10: after a refresh, load more asks for page 2, and 7 returned replies is
            // fewer than 10, so page becomes -1.
            page++;
            mViewModel.getCommentPage(commentId, page, pageSize, new ResultCallback<AuditReplyListVo>() {
                @Override
                public void onSuccess(AuditReplyListVo auditReplyListVo) {
                    if (auditReplyListVo != null) {
                        if (auditReplyListVo.isStateOK()) {
                            if (auditReplyListVo.getData() != null) {
                                appendData(auditReplyListVo.getData());
                                // 如果返回的数据不足，则已经是最后一页
                                if (auditReplyListVo.getData().size() < getPageSize()) {
                                    // A short page only sets page to -1, which stops later calls
                                    // through onLoadMore; setNoMore is called only when data is
                                    // null.
                                    page = -1;
                                }
                            } else {
                                page = -1;
                                setNoMore(true);
                            }
                            notifyAdapterChanged();
                        } else {
                            ToastUtils.showError(_mActivity, auditReplyListVo.getMsg());
                        }
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    finishLoading();
                }
            });
        }
    }

    @Override
    protected boolean hasTitleBar() {
        // Only layout type 1 has no title bar; 0 and any other value keep it.
        if (layoutType == 0) {
            return true;
        }
        return layoutType != 1;
    }

    @Override
    protected void initData() {
        super.initData();
        loadCommentInfo();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Returns early once loadReplies has set page to -1.
        if (page < 0) {
            return;
        }
        // 加载更多回复数据
        loadReplies();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCommentInfo();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    private void onBackClick(View view) {
        pop();
    }

    private void addUserHeader(String avatarUrl, String nickname) {

        int avatarBorderWidth = 3;// 头像边框宽度

        int avatarBorderColor = 2131100262;

        // 创建 Header
        View headerView = LayoutInflater.from(_mActivity).inflate(2131493172, null);
        ImageView ivBack = headerView.findViewById(2131297178);
        TextView tvTitle = headerView.findViewById(2131300046);
        ImageView ivAvatar = headerView.findViewById(2131298072);
        TextView tvNickname = headerView.findViewById(2131300151);

        // 设置 Header 内容
        setStatusBarPadding(headerView);
        ivBack.setOnClickListener(view -> onBackClick(view));
        // The avatar loads with border width 3 and avatarBorderColor passed as is, with a default
        // user image as placeholder.
        ImageLoader2.loadWithBorder(_mActivity, avatarUrl, ivAvatar, com.zalradex.tsgame.R.mipmap.ic_user_login, avatarBorderWidth, avatarBorderColor);
        tvNickname.setText(nickname);


        headerView.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100262));
        // Any header from an earlier load is removed first, so repeated refreshes in layout 1 keep
        // a single header in headerContainer.
        if (userHeaderView != null) {
            headerContainer.removeView(userHeaderView);
        }
        userHeaderView = headerView;
        headerContainer.addView(headerView);
    }
}
