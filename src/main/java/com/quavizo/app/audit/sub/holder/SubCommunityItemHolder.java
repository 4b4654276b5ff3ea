/*
 * Binds one community feed entry: the game it refers to with a follow toggle, the comment with
 * counts, date and up to three thumbnails, and the commenting user. Follow taps go back to the
 * hosting SubCommunityFragment through toggleLike. A tap anywhere on the row opens the comment
 * detail by comment id. Each block is filled only when its part of the item is present, and the
 * picture area hides every slot before showing as many as the list needs.
 */
package com.quavizo.app.audit.sub.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.sub.SubCommunityFragment;
import com.quavizo.app.audit.sub.modle.SubCommunityDataVo;
import com.quavizo.app.audit.view.comment.AuditCommentDetailFragment;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import com.quavizo.app.base.holder.BaseHolderAdapter;

import app.util.DensityUtils;

/**
 * 审计平台 - 社区 Tab 评论列表项
 */
public class SubCommunityItemHolder extends BaseHolderAdapter<SubCommunityDataVo.DataBean, SubCommunityItemHolder.ViewHolder> {

    public SubCommunityItemHolder(Context context) {
        super(context);
    }

    /**
     * Runs for every item on recycled views, so each branch sets text, background, text color and
     * listener together rather than relying on earlier state.
     */
    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SubCommunityDataVo.DataBean item) {
        // ========== 游戏信息（上半区）==========
        SubCommunityDataVo.SubGameInfoVo gameInfo = item.getGame_info();
        if (gameInfo != null) {
            // 游戏封面
            ImageLoader2.loadImage(context, gameInfo.getGameicon(), holder.gameIconImage);
            // 游戏名
            holder.gameNameText.setText("#" + gameInfo.getGamename());

            // 游戏信息: 类型 · 人数 人玩过
            StringBuilder gameInfoSb = new StringBuilder();
            gameInfoSb.append(gameInfo.getGenre_str());
            gameInfoSb.append("·");
            // start1 and end1 bracket only the play count, so only that part gets the color_8c8f99
            // span. For example, genre "RPG" and count 1200 give "RPG·1200人玩过", with the span over
            // indices 4 to 8.
            int start1 = gameInfoSb.length();
            gameInfoSb.append(gameInfo.getPlay_count());
            int end1 = gameInfoSb.length();
            gameInfoSb.append("人玩过");
            SpannableString gameInfoSpan = new SpannableString(gameInfoSb.toString());
            gameInfoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_8c8f99)), start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.gameInfoText.setText(gameInfoSpan);

            // 关注/已关注按钮
            if (gameInfo.getUser_followed() == 1) {
                // 已关注
                GradientDrawable bg = new GradientDrawable();
                // Corner radius 24dp and stroke 1dp are converted with the device density. The
                // followed state uses color_0a84ff for stroke and text; the unfollowed state uses
                // color_1b1f24.
                bg.setCornerRadius(24 * DensityUtils.getDensity(context));
                bg.setStroke((int)(1 * DensityUtils.getDensity(context)), ContextCompat.getColor(context, R.color.color_0a84ff));
                holder.followButton.setBackgroundDrawable(bg);
                holder.followButton.setText("已关注");
                holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_0a84ff));
                // The lambda captures this row's gameInfo, and the next bind replaces the
                // listener.
                holder.followButton.setOnClickListener(v -> unfollowGame(gameInfo, v));
            } else {
                // 未关注
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(24 * DensityUtils.getDensity(context));
                bg.setStroke((int)(1 * DensityUtils.getDensity(context)), ContextCompat.getColor(context, R.color.color_1b1f24));
                holder.followButton.setBackgroundDrawable(bg);
                holder.followButton.setText("关注");
                holder.followButton.setTextColor(ContextCompat.getColor(context, R.color.color_1b1f24));
                holder.followButton.setOnClickListener(v -> followGame(gameInfo, v));
            }
        }

        // ========== 评论信息（下半区）==========
        SubCommunityDataVo.SubCommentInfoVo commentInfo = item.getComment_info();
        if (commentInfo != null) {
            // 评论内容
            holder.contentText.setText(commentInfo.getContent());

            // 点赞数 / 回复数
            holder.likeCountText.setText(String.valueOf(commentInfo.getLike_count()));
            holder.replyCountText.setText(String.valueOf(commentInfo.getReply_count()));
            // 根据点赞状态切换图标
            if (commentInfo.getMe_like() == 1) {
                // Only a me_like of 1 shows the selected icon; any other value shows the plain
                // one.
                holder.praiseIcon.setImageResource(R.mipmap.sub_audit_ic_comment_praise_select);
            } else {
                holder.praiseIcon.setImageResource(R.mipmap.sub_audit_ic_comment_praise);
            }
            // 时间
            holder.timeText.setText(DateUtils.formatDate(commentInfo.getComment_time() * 1000L, "yyyy-MM-dd"));

            // 图片区
            List<AuditGameItemListVo.PicBean> picList = commentInfo.getPic_list();
            // A null or empty list hides the whole picture area.
            if (picList != null && picList.size() > 0) {
                holder.picLayout.setVisibility(View.VISIBLE);
                // 默认全部隐藏
                holder.picImage1.setVisibility(View.GONE);
                holder.picImage2.setVisibility(View.GONE);
                holder.picFrame3.setVisibility(View.GONE);
                holder.picFrame4.setVisibility(View.GONE);

                // 第一张图
                if (picList.size() >= 1) {
                    holder.picImage1.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageWithPlaceholder(context, picList.get(0).getPic_path(), holder.picImage1, R.mipmap.ic_placeholder);
                }
                // 第二张图
                if (picList.size() >= 2) {
                    holder.picImage2.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageWithPlaceholder(context, picList.get(1).getPic_path(), holder.picImage2, R.mipmap.ic_placeholder);
                }
                // 第三张图
                if (picList.size() >= 3) {
                    holder.picFrame3.setVisibility(View.VISIBLE);
                    // The third image sits inside its own frame, so the frame and the image are
                    // both made visible.
                    holder.picImage3.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImageWithPlaceholder(context, picList.get(2).getPic_path(), holder.picImage3, R.mipmap.ic_placeholder);

                    // 超过三张时显示剩余数量
                    if (picList.size() > 3) {
                        // Pictures past the third are not loaded, only counted in the badge; for
                        // example, 5 pictures show three thumbnails and "+2".
                        holder.picFrame4.setVisibility(View.VISIBLE);
                        holder.morePicText.setText("+" + (picList.size() - 3));
                    }
                }
            } else {
                holder.picLayout.setVisibility(View.GONE);
            }
        }

        // ========== 用户信息 ==========
        SubCommunityDataVo.SubUserInfoVo commentUserInfo = item.getUser_info();
        // The avatar loads through ImageLoader2.loadAvatar with ic_user_login as the placeholder.
        if (commentUserInfo != null) {
            // 评论用户头像
            ImageLoader2.loadAvatar(context, commentUserInfo.getUser_icon(), holder.userAvatarImage, R.mipmap.ic_user_login);
            // 评论用户昵称
            holder.userNicknameText.setText(commentUserInfo.getUser_nickname());
        }

        // 整行点击进入评论详情
        holder.itemLayout.setOnClickListener(v -> openCommentDetail(commentInfo, v));
    }

    /**
     * 打开评论详情页
     */
    private void openCommentDetail(SubCommunityDataVo.SubCommentInfoVo commentInfo, View view) {
        // The row listener passes commentInfo even when it was null, so this check turns such taps
        // into no-ops. The cid is passed as a string.
        if (fragment != null && commentInfo != null) {
            fragment.startFragment(AuditCommentDetailFragment.newInstance(String.valueOf(commentInfo.getCid())));
        }
    }

    @Override
    public SubCommunityItemHolder.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sub_adapter_community_item_holder;
    }

    public class ViewHolder extends AbsHolder {

        /** 列表项整体容器 */
        private LinearLayout itemLayout;

        // 游戏信息区
        /** 游戏封面 */
        private AppCompatImageView gameIconImage;
        /** 游戏名 */
        private AppCompatTextView gameNameText;
        /** 游戏信息: 类型 · 人玩过 */
        private AppCompatTextView gameInfoText;
        /** 关注/已关注按钮 */
        private AppCompatTextView followButton;

        // 评论信息区
        /** 评论内容 */
        private AppCompatTextView contentText;
        /** 图片区 */
        private LinearLayout picLayout;
        /** 第一张图 */
        private ImageView picImage1;
        /** 第二张图 */
        private ImageView picImage2;
        /** 第三张图框架 */
        private FrameLayout picFrame3;
        /** 第三张图 */
        private ImageView picImage3;
        /** 更多图片框架 */
        private FrameLayout picFrame4;
        /** 更多图片提示 */
        private TextView morePicText;

        // 底部信息区
        /** 评论用户头像 */
        private AppCompatImageView userAvatarImage;
        /** 评论用户昵称 */
        private AppCompatTextView userNicknameText;
        /** 点赞图标 */
        private AppCompatImageView praiseIcon;
        /** 点赞数 */
        private AppCompatTextView likeCountText;
        /** 回复数 */
        private AppCompatTextView replyCountText;
        /** 时间 */
        private AppCompatTextView timeText;

        /**
         * Looks up each view once per holder; all of these ids must exist in
         * sub_adapter_community_item_holder.
         */
        public ViewHolder(View view) {
            super(view);
            itemLayout = findView(R.id.item_layout);
            gameIconImage = findView(R.id.game_icon_image);
            gameNameText = findView(R.id.game_name_text);
            gameInfoText = findView(R.id.game_info_text);
            followButton = findView(R.id.follow_button);
            contentText = findView(R.id.content_text);
            picLayout = findView(R.id.pic_layout);
            picImage1 = findView(R.id.pic_image_1);
            picImage2 = findView(R.id.pic_image_2);
            picFrame3 = findView(R.id.pic_frame_3);
            picImage3 = findView(R.id.pic_image_3);
            picFrame4 = findView(R.id.pic_frame_4);
            morePicText = findView(R.id.more_pic_text);
            userAvatarImage = findView(R.id.user_avatar_image);
            userNicknameText = findView(R.id.tv_nickname);
            praiseIcon = findView(R.id.praise_icon);
            likeCountText = findView(R.id.like_count_text);
            replyCountText = findView(R.id.reply_count_text);
            timeText = findView(R.id.time_text);
        }
    }

    /**
     * 关注游戏
     */
    private void followGame(SubCommunityDataVo.SubGameInfoVo gameInfo, View view) {
        // Does nothing without an attached fragment or when checkLogin fails.
        if (fragment == null || !fragment.checkLogin()) return;
        // Only a SubCommunityFragment host can act on the tap. Following passes 1 as the
        // direction.
        if (fragment instanceof SubCommunityFragment) {
            ((SubCommunityFragment) fragment).toggleLike(gameInfo.getGameid(), 1);
        }
    }

    /**
     * 取消关注游戏
     */
    private void unfollowGame(SubCommunityDataVo.SubGameInfoVo gameInfo, View view) {
        if (fragment == null || !fragment.checkLogin()) return;
        // Same guards as followGame, but passes -1 to unfollow.
        if (fragment instanceof SubCommunityFragment) {
            ((SubCommunityFragment) fragment).toggleLike(gameInfo.getGameid(), -1);
        }
    }
}
