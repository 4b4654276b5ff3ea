/*
 * Shows one user's comment center: a collapsing header with the user's avatar, nickname, level and
 * counts, a toolbar whose look follows the collapse state, and an embedded UserCommentListFragment
 * for that user's comments. newInstance stores the user id and nickname as arguments, and
 * onInitView reads them before the base setup. It then requests the user's comment info and fills
 * the header from its community_info once the reply arrives. getHeaderView and getToolbarView keep
 * the view references that bindUserInfo and the scroll callbacks later write to. The nickname
 * field is the starting title and, after binding, holds the server's value shown when the bar
 * collapses.
 */
package com.quavizo.app.core.view.community.comment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.collapsing.BaseCollapsingListFragment;
import com.quavizo.app.core.data.model.community.CommunityInfoVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.audit.vm.comment.CommentViewModel;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import user.UserManager;
import listener.AppBarStateListener;

public class UserCommentCenterFragment extends BaseCollapsingListFragment<CommentViewModel> {

    /**
     * Set from the "user_id" and "user_nickname" arguments in onInitView; bindUserInfo later
     * replaces nickname with the server value.
     */
    private int userId;
    private String nickname;
    /**
     * The header request always asks for page 1 with 12 rows, and only community_info from the
     * reply is used here; UserCommentListFragment loads the rows itself.
     */
    private int pageIndex = 1;
    private int pageSize = 12;

    private ImageView bgImage;

    private ClipRoundImageView avatarImage;

    private FrameLayout userInfoFrame;

    private ImageView levelIcon;
    private TextView levelText;

    private TextView nicknameText;

    private TextView praisedText;

    private TextView commentCountText;

    private TextView subtitleText;

    private LinearLayout headerLayout;
    /**
     * Found in getToolbarView; the scroll and collapse callbacks repaint it, so they rely on
     * getToolbarView having run first.
     */
    private LinearLayout titleBar;

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // When HttpClient is null nothing is requested and the header keeps its inflated state.
        if (HttpClient != null) {
            HttpClient.getUserCommentInfo(userId, pageIndex, pageSize, new ResultCallback<UserCommentInfoVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // Called from onAfter rather than onSuccess, so it does not depend on the
                    // reply passing the checks below.
                    showSuccess();
                }

                @Override
                public void onSuccess(UserCommentInfoVo userCommentInfoVo) {
                    if (userCommentInfoVo != null) {
                        if (userCommentInfoVo.isStateOK()) {
                            // The header binds only when the reply is OK and carries
                            // community_info; otherwise the views keep their layout values.
                            if (userCommentInfoVo.getData() != null && userCommentInfoVo.getData().getCommunity_info() != null) {
                                bindUserInfo(userCommentInfoVo.getData().getCommunity_info());
                            }
                        }
                    }
                }
            });
        }
    }

    private void onAvatarClick(CommunityInfoVo communityInfoVo, View v) {
        com.donkingliang.imageselector.entry.Image image = new com.donkingliang.imageselector.entry.Image();
        image.g(1);
        image.f(communityInfoVo.getUser_icon());
        // The avatar is wrapped in a one-item list and the preview opens at index 0, its only
        // entry.
        showImagePreview(new java.util.ArrayList<>(java.util.Collections.singletonList(image)), 0);
    }


    public static UserCommentCenterFragment newInstance(int userId, String nickname) {
        UserCommentCenterFragment fragment = new UserCommentCenterFragment();

        Bundle bundle = new Bundle();
        // These keys must match the ones read in onInitView.
        bundle.putInt("user_id", userId);
        bundle.putString("user_nickname", nickname);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onScrollColorChanged(int alpha, int color) {
        super.onScrollColorChanged(alpha, color);
        // Repaints the bar with the colour the base class computes for the scroll position, so the
        // bar fades as the header collapses.
        titleBar.setBackgroundColor(color);
    }

    @Override
    protected void onOffsetStateChanged(AppBarStateListener.State state) {
        super.onOffsetStateChanged(state);
        // EXPANDED and COLLAPSED switch between the two styles below; IDLE only clears the title
        // and leaves the colours and back icon of the last full state.
        switch (state) {
            case EXPANDED:
                applyExpandedStyle();
                break;
            case COLLAPSED:
                applyCollapsedStyle();
                break;
            case IDLE:
                setTitleText("");
                break;
            default:
        }
    }

    private void applyCollapsedStyle() {
        titleBar.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100262));
        setActionBackIcon(R.mipmap.ic_actionbar_back);
        setTitleBottomLineColor(Color.LTGRAY);
        setTitleTextColor(ContextCompat.getColor(_mActivity, 2131099756));
        // Uses the nickname from bindUserInfo, or the argument value if the reply has not arrived
        // yet.
        setTitleText(nickname);
    }

    private void applyExpandedStyle() {
        titleBar.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100260));
        setActionBackIcon(R.mipmap.ic_actionbar_back_white);
        setTitleBottomLineColor(0xCCCCCC);
        // The title stays empty while expanded, since the header itself shows the nickname.
        setTitleText("");
    }

    private void bindUserInfo(CommunityInfoVo data) {
        ImageLoader2.loadImageWithBorder(_mActivity, data.getUser_icon(), avatarImage, R.mipmap.ic_user_login_new_sign, 3, 2131100262);
        // Stored so that a later collapse shows the server's nickname in the title.
        nickname = data.getUser_nickname();
        nicknameText.setText(nickname);

        userInfoFrame.setVisibility(View.VISIBLE);

        UserManager.setUserLevel(data.getUser_level(), levelIcon, levelText);

        // Each count is turned into a string and passed as the format argument of a string
        // resource; a count of 5 is passed as "5".
        praisedText.setText(_mActivity.getResources().getString(2131755501, String.valueOf(data.getBe_praised_count())));
        commentCountText.setText(_mActivity.getResources().getString(2131755500, String.valueOf(data.getComment_count())));

        // The listener keeps this reply's data, so the preview shows the icon from the latest
        // bind.
        avatarImage.setOnClickListener(v -> onAvatarClick(data, v));
    }


    @NonNull
    @Override
    protected View getHeaderView() {
        // Inflated with no parent; the header view references are looked up here, so bindUserInfo
        // must not run before this method.
        View headView = LayoutInflater.from(_mActivity).inflate(2131494502, null);
        bgImage = headView.findViewById(R.id.bg_image);

        avatarImage = headView.findViewById(R.id.avatar_image);
        userInfoFrame = headView.findViewById(R.id.frame_user_info);
        levelIcon = headView.findViewById(R.id.level_icon);
        levelText = headView.findViewById(R.id.tv_level);
        nicknameText = headView.findViewById(R.id.nickname);
        praisedText = headView.findViewById(R.id.praised_count);
        commentCountText = headView.findViewById(R.id.comment_count);

        subtitleText = headView.findViewById(R.id.subtitle_text);
        headerLayout = headView.findViewById(R.id.head_layout);
        subtitleText.setVisibility(View.GONE);
        return headView;
    }

    @Override
    protected View getContentView() {
        // No plain content view; the body comes from getContentFragment instead.
        return null;
    }

    @NonNull
    @Override
    protected BaseListFragment getContentFragment() {
        // The list gets the same userId, so the arguments must already be read when this is
        // called.
        return UserCommentListFragment.newInstance(userId);
    }

    @NonNull
    @Override
    protected View getToolbarView() {
        View toolbarView = LayoutInflater.from(_mActivity).inflate(2131494507, null);
        View toolbar_shadow = toolbarView.findViewById(R.id.toolbar_shadow);
        titleBar = toolbarView.findViewById(R.id.ll_bar_bg);
        // The shadow is hidden, and titleBar is kept for the colour callbacks.
        toolbar_shadow.setVisibility(View.GONE);
        return toolbarView;
    }

    @Override
    protected String getTitle() {
        return "我的点评页";
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Arguments are read before super.onInitView so that userId and nickname are already set
        // for anything the base setup calls, such as getContentFragment.
        if (getArguments() != null) {
            userId = getArguments().getInt("user_id");
            nickname = getArguments().getString("user_nickname");
        }
        super.onInitView(savedInstanceState);
        initActionBar("");

        // The page is shown at once, and the header fills in when the reply to loadUserInfo
        // arrives.
        showSuccess();
        loadUserInfo();
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}
