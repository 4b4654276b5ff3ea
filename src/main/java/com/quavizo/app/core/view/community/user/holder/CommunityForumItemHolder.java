/*
 * Binds a liked forum post card and handles taps on it. The card shows a cover, title, summary,
 * author avatar, nickname and like count. The owning fragment comes from the item view's tag, and
 * tapping the card opens a plain or a long-form post detail depending on the post's feature value.
 * When the holder is built with showLike true, tapping the like area passes the post to the
 * fragment, cast to CommunityUserLikeListFragment, to cancel the like.
 */
package com.quavizo.app.core.view.community.user.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.view.community.user.CommunityUserLikeListFragment;
import com.quavizo.app.core.view.game.forum.ForumDetailFragment;
import com.quavizo.app.core.view.game.forum.ForumLongDetailFragment;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

/**
 * 个人中心-我的点赞
 */
public class CommunityForumItemHolder extends BaseItemHolder<ForumListVo.DataBean, CommunityForumItemHolder.ViewHolder> {

    BaseFragment fragment;

    private float density;

    /**
     * Fixed per holder at construction. It picks the like icon and count color, and decides
     * whether the like area gets a click listener at all.
     */
    private boolean showLike;

    public CommunityForumItemHolder(Context context,boolean showLike) {
        super(context);
        density = DensityUtils.getDensity(context);
        this.showLike = showLike;
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // This is null if the item view has no fragment tag, and then both click handlers do
        // nothing.
        fragment = (BaseFragment) itemView.getTag(R.id.tag_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_card;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull ForumListVo.DataBean data) {

        // A null or empty picture list hides the cover. Otherwise only the first picture is
        // loaded, so a post with three pictures still shows one cover.
        if (null == data.getPic() || data.getPic().size() <= 0) {
            holder.coverImage.setVisibility(View.GONE);
        } else {
            holder.coverImage.setVisibility(View.VISIBLE);
            ImageLoader2.loadCoverImage(mContext, data.getPic().get(0), holder.coverImage);
        }

        // Title and summary are hidden rather than left blank when empty. Visibility is set in
        // both branches because item views are reused between rows.
        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(data.getTitle());
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getSummary())) {
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.summaryText.setText(data.getSummary());
        } else {
            holder.summaryText.setVisibility(View.GONE);
        }

        ImageLoader2.loadImage(mContext, data.getIcon(), holder.avatarImage);
        holder.nicknameText.setText(data.getNickname());

        // Both branches show the same like count; they differ only in icon, text color and whether
        // a listener is attached.
        if (showLike){
            holder.likeIcon.setImageResource(R.mipmap.ic_fragment_forum_detail_long_like_2);
            holder.likeCountText.setTextColor(Color.parseColor("#5571FE"));
            holder.likeCountText.setText(String.valueOf(data.getLike_count()));

            // The lambda captures this row's data, so a cancel acts on the post currently shown in
            // the reused view.
            holder.likeButton.setOnClickListener(v -> {
                onLikeClick(data, v);
            });
        }else {
            holder.likeIcon.setImageResource(R.mipmap.ic_fragment_forum_detail_long_like_1);
            holder.likeCountText.setTextColor(Color.parseColor("#666666"));
            holder.likeCountText.setText(String.valueOf(data.getLike_count()));
        }

        holder.container.setOnClickListener(v -> onItemClick(data, v));
    }

    private void onItemClick(ForumListVo.DataBean data, View view) {
        if (null != fragment) {
            // The numeric tid is passed to the detail fragments as a string, so 1024 becomes
            // "1024".
            int tid = data.getTid();
            // Feature 1 and feature 2 each map to one detail page; any other value makes the tap
            // do nothing.
            if (data.getFeature() == 1) {//普通贴
                fragment.start(ForumDetailFragment.newInstance("" + tid));
            } else if (data.getFeature() == 2) {//长图文
                fragment.start(ForumLongDetailFragment.newInstance("" + tid));
            }
        }
    }

    private void onLikeClick(ForumListVo.DataBean data, View view) {
        // The whole data bean is handed to the fragment, not only its tid.
        if (null != fragment){
            ((CommunityUserLikeListFragment) fragment).cancelLike(data);
        }
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout container;
        private ShapeableImageView coverImage;
        private TextView titleText;
        private TextView summaryText;
        private ShapeableImageView avatarImage;
        private TextView nicknameText;

        private LinearLayout likeButton;
        private ImageView likeIcon;
        private TextView likeCountText;

        public ViewHolder(View itemView) {
            super(itemView);

            // Views are looked up directly on the item view, so item_community_card must contain
            // every one of these ids, or bindData will hit a null field.
            container = (LinearLayout) itemView.findViewById(R.id.ll_content);
            coverImage = (ShapeableImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            summaryText = (TextView) itemView.findViewById(R.id.tv_summary);
            avatarImage = (ShapeableImageView) itemView.findViewById(R.id.iv_image);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_nickname);

            likeButton = (LinearLayout) itemView.findViewById(R.id.ll_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like_icon);
            likeCountText = (TextView) itemView.findViewById(R.id.tv_like_count);
        }
    }
}
