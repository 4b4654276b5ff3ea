/*
 * Binds one reply row on the comment detail screen: the author's avatar, nickname, community and
 * VIP levels, the reply time, the reply text and the like count. bindData fills the ViewHolder's
 * cached views from a ReplyInfoVo and wires up the taps. Taps on the avatar, the nickname or the
 * @-target open a NewCommunityUserFragment. Taps on the reply body or the like count go to the
 * host fragment, but only when it is a CommentDetailFragment. The reply text is one
 * SpannableString with up to two adjacent ClickableSpans, so the prefix and the body respond to
 * taps separately.
 */
package com.quavizo.app.core.view.community.comment.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.community.CommunityInfoVo;
import com.quavizo.app.core.data.model.community.comment.CommentInfoVo;
import com.quavizo.app.core.view.community.comment.CommentDetailFragment;
import com.quavizo.app.core.view.community.user.NewCommunityUserFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.imageview.ClipRoundImageView;

import user.UserManager;

import com.quavizo.app.base.holder.BaseItemHolder;

public class CommentDetailReplyHolder extends BaseItemHolder<CommentInfoVo.ReplyInfoVo, CommentDetailReplyHolder.ViewHolder> {

    public CommentDetailReplyHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_comment_detail_reply_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull CommentInfoVo.ReplyInfoVo model) {
        // With no author info, only the VIP level (reset to 0) and the member badge (hidden) are
        // cleared; the avatar, name and level views keep whatever they showed before.
        CommunityInfoVo communityInfo = model.getCommunity_info();
        if (communityInfo != null) {
            ImageLoader2.loadImage(context, communityInfo.getUser_icon(), holder.avatarView, R.mipmap.ic_user_login_new_sign);

            holder.nameView.setText(communityInfo.getUser_nickname());
            holder.levelLayout.setVisibility(View.VISIBLE);
            UserManager.setUserLevel(communityInfo.getUser_level(), holder.levelIcon, holder.levelText);
            holder.avatarView.setOnClickListener(view -> onAvatarClick(communityInfo, view));
            holder.nameView.setOnClickListener(view -> onNicknameClick(communityInfo, view));
            UserManager.setVipLevel(communityInfo.getVip_level(), holder.vipIcon, holder.vipLevelText);
            if (communityInfo.getVip_member() != null) {
                UserManager.setVipMember(communityInfo.getVip_member().isVipMember(), holder.vipBadgeLayout);
            } else {
                UserManager.setVipMember(false, holder.vipBadgeLayout);
            }
        } else {
            UserManager.setVipLevel(0, holder.vipIcon, holder.vipLevelText);
            UserManager.setVipMember(false, holder.vipBadgeLayout);
        }

        try {
            // reply_time is in seconds and DateUtils takes milliseconds, so 60 becomes 60000.
            long replyTime = model.getReply_time() * 1000L;
            holder.timeView.setText(DateUtils.formatDate(replyTime, "MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        CommunityInfoVo to_community_info = model.getTo_community_info();

        // tmpUserId stays 0 only when the target info is null, and then the nickname is empty and
        // hasAt is false, so that 0 never reaches openUserPage.
        int tmpUserId = to_community_info == null ? 0 : to_community_info.getUser_id();
        String tmpNickName = to_community_info == null ? "" : to_community_info.getUser_nickname();
        boolean hasAt = false;
        if (!TextUtils.isEmpty(tmpNickName)) {
            hasAt = true;
            // With nickname "Ann" the prefix is "回复@Ann:", 7 characters long, so the span below
            // covers indices 2 to 7, which is "@Ann:".
            tmpNickName = "回复@" + tmpNickName + ":";
        }
        String tmpContent = model.getContent();

        // Without a target, the prefix is empty and the body span below starts at 0 and covers the
        // whole text.
        final SpannableString str = new SpannableString(tmpNickName + tmpContent);

        // This color is used only by the @-target span.
        final int color = ContextCompat.getColor(context, R.color.color_bg_primary);

        if (hasAt) {
            // The final copy lets the anonymous span capture the user id.
            final int b = tmpUserId;
            // Highlight "@nickname:" after the two-character reply prefix
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openUserPage(b);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(color);
                }
            }, 2, tmpNickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // This span runs from the end of the prefix to the end of the text. Overriding
        // updateDrawState without calling super skips the default link color and underline, so the
        // body keeps the TextView's own color.
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onReplyClick(model);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tmpNickName.length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpans.
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());

        holder.contentView.setText(str);

        holder.likeCountView.setText(String.valueOf(model.getLike_count()));

        // When the current user has already liked the reply, the view is disabled, so the listener
        // set below does not fire until a later bind sees a value other than 1.
        if (model.getMe_like() == 1) {
            holder.likeCountView.setTextColor(ContextCompat.getColor(context, R.color.color_bg_weak_3));
            holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like_select), null, null, null);
            holder.likeCountView.setEnabled(false);
        } else {
            holder.likeCountView.setTextColor(ContextCompat.getColor(context, R.color.color_item_comment));
            holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_new_game_comment_like), null, null, null);
            holder.likeCountView.setEnabled(true);
        }
        holder.likeCountView.setOnClickListener(view -> onLikeClick(model, view));
    }

    private void onAvatarClick(CommunityInfoVo communityInfoVo, View view) {
        openUserPage(communityInfoVo.getUser_id());
    }

    /**
     * Does nothing unless the host fragment is a CommentDetailFragment; it then hands the whole
     * reply model to replyTo.
     */
    private void onReplyClick(CommentInfoVo.ReplyInfoVo model) {
        if (fragment != null && fragment instanceof CommentDetailFragment) {
            ((CommentDetailFragment) fragment).replyTo(model);
        }
    }

    /**
     * Only the reply's rid is passed on; the tapped view is not used.
     */
    private void onLikeClick(CommentInfoVo.ReplyInfoVo model, View view) {
        openReply(model.getRid());
    }

    /**
     * Forwards the id to CommentDetailFragment.likeReply; with any other host, or no host, nothing
     * happens.
     */
    private void openReply(int replyId) {
        if (fragment != null && fragment instanceof CommentDetailFragment) {
            ((CommentDetailFragment) fragment).likeReply(replyId);
        }
    }

    private void onNicknameClick(CommunityInfoVo communityInfoVo, View view) {
        openUserPage(communityInfoVo.getUser_id());
    }

    /**
     * Shared by the avatar, the nickname and the @-target span. It pushes the user page through
     * the host fragment's start and does nothing when no fragment is attached.
     */
    private void openUserPage(int user_id) {
        if (fragment != null) {
            fragment.start(NewCommunityUserFragment.newInstance(user_id));
        }
    }

    /**
     * Looks up each child view by id once, when the row is created, so bindData can reuse them on
     * every bind.
     */
    public class ViewHolder extends AbsHolder {

        private ClipRoundImageView avatarView;
        private TextView nameView;
        private TextView contentView;
        private TextView timeView;
        private TextView likeCountView;

        private FrameLayout levelLayout;
        private ImageView levelIcon;
        private TextView levelText;

        private TextView vipLevelText;
        private ImageView vipIcon;
        private FrameLayout vipBadgeLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            avatarView = (ClipRoundImageView) findView(R.id.civ_avatar);
            nameView = (TextView) findView(R.id.tv_name);
            contentView = (TextView) findView(R.id.tv_content);
            timeView = (TextView) findView(R.id.tv_time);

            likeCountView = (TextView) findView(R.id.tv_counts_like);

            levelLayout = (FrameLayout) findView(R.id.fl_community_user_level_layout);
            levelIcon = (ImageView) findView(R.id.iv_user_level);
            levelText = (TextView) findView(R.id.tv_user_community_level);

            // These two views receive the VIP level through UserManager.setVipLevel, even though
            // their ids differ from the field names.
            vipLevelText = (TextView) findView(R.id.tv_game_community_level);
            vipIcon = (ImageView) findView(R.id.iv_game_level);

            // The member badge container; UserManager.setVipMember toggles it.
            vipBadgeLayout = (FrameLayout) findView(R.id.fl_community_user_sign_layout);
        }
    }
}
