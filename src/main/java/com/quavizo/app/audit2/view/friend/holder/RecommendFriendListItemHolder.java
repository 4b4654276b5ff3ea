/*
 * Binds one user row for the recommended or followed list: avatar, nickname, an optional ranking
 * badge, and a follow button whose look depends on the follow flag. A click on the button goes to
 * the owning RecommendFriendListFragment's toggleFollow after a login check. A click on the user
 * area opens that user's detail page by uid. The button and badge are fully reset on every bind,
 * so a recycled view does not keep the previous row's state.
 */
package com.quavizo.app.audit2.view.friend.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit2.data.friend.AuditFriendListVo;
import com.quavizo.app.audit2.view.friend.FriendDetailFragment;
import com.quavizo.app.audit2.view.friend.RecommendFriendListFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

/**
 * @Description: 推荐关注 / 我的关注 列表项
 */
public class RecommendFriendListItemHolder extends BaseItemHolder<AuditFriendListVo.DataBean, RecommendFriendListItemHolder.ViewHolder> {

    public RecommendFriendListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditFriendListVo.DataBean data) {
        ImageLoader2.loadImage(context, data.getUser_icon(), holder.avatarImage, R.mipmap.ic_user_login);
        holder.nicknameText.setText(data.getUser_nickname());

        // Hidden first so that rows without a ranking stay hidden; bindRankingBadge shows it again
        // only for rankings 1 to 3.
        holder.rankingLayout.setVisibility(View.GONE);
        bindRankingBadge(holder, data);

        boolean isFollowed = data.isFriend();
        GradientDrawable shape = new GradientDrawable();
        float density = DensityUtils.getDensity(context);
        // A 24 dp corner radius in pixels. At density 3.0 this gives 72 px, and the stroke below
        // becomes 3 px.
        float radius = 12 * 2 * density;
        shape.setCornerRadius(radius);
        if (isFollowed) {
            int strokeWidth = (int) (1 * density);
            shape.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.colorPrimary));
            // The compound drawable is cleared because a recycled view may still carry the add
            // icon from an unfollowed row.
            holder.followText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.followText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.followText.setText("已关注");
        } else {
            int strokeWidth = (int) (1 * density);
            shape.setStroke(strokeWidth, ContextCompat.getColor(context, R.color.color_2d6cff));
            holder.followText.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.audit_ic_add_friend), null, null, null);
            holder.followText.setTextColor(ContextCompat.getColor(context, R.color.color_2d6cff));
            holder.followText.setText("关注");
        }
        holder.followButton.setBackground(shape);
        // The listeners are set on each bind so they capture this row's current data rather than
        // data from an earlier bind.
        holder.followButton.setOnClickListener(v -> onFollowClick(data, v));
        holder.userInfoLayout.setOnClickListener(v -> onAvatarClick(data, v));
    }

    private void onFollowClick(AuditFriendListVo.DataBean dataBean, View view) {
        // Only this fragment type has toggleFollow. In any other host, or when checkLogin fails,
        // the click does nothing.
        if (fragment != null && fragment instanceof RecommendFriendListFragment && fragment.checkLogin()) {
            ((RecommendFriendListFragment) fragment).toggleFollow(dataBean);
        }
    }

    /**
     * Opens the detail page for the row's uid; nothing happens when there is no host fragment.
     */
    private void onAvatarClick(AuditFriendListVo.DataBean dataBean, View view) {
        if (fragment != null) {
            fragment.startFragment(FriendDetailFragment.newInstance(dataBean.getUid()));
        }
    }

    /**
     * Each ranking from 1 to 3 selects its own pair of icons and its title. Any other value hides
     * the badge, which also resets a recycled row.
     */
    private void bindRankingBadge(ViewHolder holder, AuditFriendListVo.DataBean data) {
        int ranking = data.getRanking();
        if (ranking > 0 && ranking <= 3) {
            holder.rankingLayout.setVisibility(View.VISIBLE);
            if (ranking == 1) {
                holder.rankingIcon1.setImageResource(R.mipmap.audit_ic_friend_01_ranking_1);
                holder.rankingIcon2.setImageResource(R.mipmap.audit_ic_friend_02_ranking_1);
                holder.rankingTitle.setText("游戏大神");
            } else if (ranking == 2) {
                holder.rankingIcon1.setImageResource(R.mipmap.audit_ic_friend_01_ranking_2);
                holder.rankingIcon2.setImageResource(R.mipmap.audit_ic_friend_02_ranking_2);
                holder.rankingTitle.setText("钻石王者");
            } else if (ranking == 3) {
                holder.rankingIcon1.setImageResource(R.mipmap.audit_ic_friend_01_ranking_3);
                holder.rankingIcon2.setImageResource(R.mipmap.audit_ic_friend_02_ranking_3);
                holder.rankingTitle.setText("铂金骑士");
            }
        } else {
            holder.rankingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_friend_list_layout;
    }

    public class ViewHolder extends AbsHolder {

        /**
         * Instance field initializers run after the AbsHolder constructor returns, so each view is
         * looked up once, when the holder is created, after super(itemView) has run.
         */
        private LinearLayout userInfoLayout = (LinearLayout) findViewById(R.id.ll_user_info);
        private AppCompatImageView avatarImage = (AppCompatImageView) findViewById(R.id.iv_avatar);
        private TextView nicknameText = (TextView) findViewById(R.id.tv_nickname);

        private RelativeLayout rankingLayout = (RelativeLayout) findViewById(R.id.rl_ranking);
        private ImageView rankingIcon2 = (ImageView) findViewById(R.id.iv_01);
        private TextView rankingTitle = (TextView) findViewById(R.id.tv_02);
        private ImageView rankingIcon1 = (ImageView) findViewById(R.id.iv_03);

        private LinearLayout followButton = (LinearLayout) findViewById(R.id.ll_follow);
        private TextView followText = (TextView) findViewById(R.id.tv_follow);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
