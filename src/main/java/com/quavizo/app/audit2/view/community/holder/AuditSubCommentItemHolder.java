/*
 * Binds one community comment to a list row: the author avatar and nickname, the post time, a
 * "#game" tag, the text, the reply count, and a grid of up to three image thumbnails with a "+N"
 * overlay for the rest. Because rows are recycled, bindData first resets each optional view it
 * controls and then shows what the current item needs. Tapping the row opens the comment detail
 * screen through the holder's fragment, and nothing happens when that fragment is null.
 */
package com.quavizo.app.audit2.view.community.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.game.AuditGameItemListVo;
import com.quavizo.app.audit.data.model.user.AuditCommunityInfoVo;
import com.quavizo.app.audit.view.comment.AuditCommentDetailFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AuditSubCommentItemHolder extends BaseItemHolder<AuditCommentVo, AuditSubCommentItemHolder.ViewHolder> {
    public AuditSubCommentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit_item_community_sub_comment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCommentVo data) {
        // When community_info is null, the avatar and nickname are not touched, so they keep what
        // the recycled row showed before.
        AuditCommunityInfoVo community_info = data.getCommunity_info();
        if (community_info != null) {
            ImageLoader2.loadAvatar(context, community_info.getUser_icon(), holder.userAvatarView, R.mipmap.ic_user_login);
            holder.nicknameText.setText(community_info.getUser_nickname());
        }

        // release_time arrives as a string of epoch seconds. It is parsed and scaled to
        // milliseconds. If the string is empty or non-numeric, parseLong throws, the exception is
        // caught, and the time text keeps its previous value.
        try {
            long time = Long.parseLong(data.getRelease_time());
            time = time * 1000;
            String timeFormat = DateUtils.formatDate(time, "yyyy-MM-dd HH:mm");
            holder.timeText.setText(timeFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ViewHolder hides this tag when it is created, so each bind must make it visible
        // again. An empty game name sets blank text instead of a lone "#".
        holder.gameNameText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getGamename())) {
            holder.gameNameText.setText("#" + data.getGamename());
        } else {
            holder.gameNameText.setText("");
        }
        holder.contentText.setText(data.getContent());


        // The like label is filled in but then hidden, so only the reply count is shown to the
        // user.
        holder.likeCountText.setText("赞  " + String.valueOf(data.getLike_count()));
        holder.likeCountText.setVisibility(View.GONE);
        holder.replyCountText.setText("回复  " + String.valueOf(data.getReply_count()));

        List<AuditGameItemListVo.PicBean> picList = data.getPic_list();
        // Each thumbnail slot and the overflow overlay is hidden before the list size decides
        // which ones to show again. Without this reset, a recycled row could keep the images of an
        // earlier comment with more pictures.
        if (picList != null && picList.size() > 0) {
            holder.picContainer.setVisibility(View.VISIBLE);
            holder.firstPic.setVisibility(View.GONE);
            holder.secondPic.setVisibility(View.GONE);
            holder.thirdPicFrame.setVisibility(View.GONE);
            holder.morePicFrame.setVisibility(View.GONE);
            if (picList.size() >= 1) {
                holder.firstPic.setVisibility(View.VISIBLE);
                ImageLoader2.loadPlaceholderImage(context, picList.get(0).getPic_path(), holder.firstPic, R.mipmap.ic_placeholder);
            }
            if (picList.size() >= 2) {
                holder.secondPic.setVisibility(View.VISIBLE);
                ImageLoader2.loadPlaceholderImage(context, picList.get(1).getPic_path(), holder.secondPic, R.mipmap.ic_placeholder);
            }
            if (picList.size() >= 3) {
                holder.thirdPicFrame.setVisibility(View.VISIBLE);
                holder.thirdPic.setVisibility(View.VISIBLE);
                ImageLoader2.loadPlaceholderImage(context, picList.get(2).getPic_path(), holder.thirdPic, R.mipmap.ic_placeholder);
                // The overflow overlay sits over the third thumbnail and counts the pictures that
                // were not shown. For example, 5 pictures show three thumbnails and "+2".
                if (picList.size() > 3) {
                    holder.morePicFrame.setVisibility(View.VISIBLE);
                    holder.morePicCountText.setText("+" + (picList.size() - 3));
                }
            }
        } else {
            // A null or empty picture list hides the whole grid.
            holder.picContainer.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(v -> onCommentClick(data, v));

    }

    /**
     * Opens AuditCommentDetailFragment for this comment's cid, passing the fixed first argument 1.
     * The inherited fragment field must be set for the click to have any effect.
     */
    private void onCommentClick(AuditCommentVo vo, View v) {
        if (fragment != null) {
            fragment.startFragment(AuditCommentDetailFragment.newInstance(1, String.valueOf(vo.getCid())));
        }
    }

    /**
     * Looks up every view of the row once. The time and game-name views start hidden, and only the
     * game name is shown again, by bindData.
     */
    public class ViewHolder extends AbsHolder {

        private LinearLayout container;
        private AppCompatImageView userAvatar;
        private AppCompatTextView gameNameText;
        private AppCompatTextView infoText;
        private AppCompatTextView titleText;
        private AppCompatTextView contentText;

        private LinearLayout picContainer;
        private ImageView firstPic;
        private ImageView secondPic;
        private FrameLayout thirdPicFrame;
        private ImageView thirdPic;
        private FrameLayout morePicFrame;
        private TextView morePicCountText;

        private AppCompatImageView userAvatarView;
        private AppCompatTextView nicknameText;
        private AppCompatImageView commentIcon;
        private AppCompatTextView likeCountText;
        private AppCompatTextView replyCountText;
        private AppCompatTextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) findView(R.id.ll_container);

            userAvatar = (AppCompatImageView) findView(R.id.iv_user_avatar);
            gameNameText = (AppCompatTextView) findView(R.id.tv_game_name);
            infoText = (AppCompatTextView) findView(R.id.tv_info);
            titleText = (AppCompatTextView) findView(R.id.tv_title);
            contentText = (AppCompatTextView) findView(R.id.tv_content);

            picContainer = (LinearLayout) findView(R.id.ll_pic_container);
            firstPic = (ImageView) findView(R.id.iv_first_pic);
            secondPic = (ImageView) findView(R.id.iv_second_pic);
            thirdPicFrame = (FrameLayout) findView(R.id.fl_third_pic);
            thirdPic = (ImageView) findView(R.id.iv_third_pic);
            morePicFrame = (FrameLayout) findView(R.id.fl_more_pic);
            morePicCountText = (TextView) findView(R.id.tv_more_pic_icount);

            userAvatarView = (AppCompatImageView) findView(R.id.iv_user_icon);
            nicknameText = (AppCompatTextView) findView(R.id.tv_nickname);
            commentIcon = (AppCompatImageView) findView(R.id.iv_comment_icon);
            likeCountText = (AppCompatTextView) findView(R.id.tv_like_count);
            replyCountText = (AppCompatTextView) findView(R.id.tv_reply_count);
            timeText = (AppCompatTextView) findView(R.id.tv_time);

            timeText.setVisibility(View.GONE);
            gameNameText.setVisibility(View.GONE);
        }
    }
}
