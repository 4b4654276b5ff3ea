/*
 * Shows one badge as an icon and a name, and handles taps on the icon. The owning fragment is read
 * from the item view's tag during view setup. On a tap it is cast to BadgeListFragment, and its
 * loginedUser flag decides the path: either open the badge's detail page, or ask the list fragment
 * to load the detail of another user's badge.
 */
package com.quavizo.app.core.view.community.user.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.community.BadgeVo;
import com.quavizo.app.core.view.community.user.BadgeDetailFragment;
import com.quavizo.app.core.view.community.user.BadgeListFragment;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class BadgeItemHolder extends BaseItemHolder<BadgeVo, BadgeItemHolder.ViewHolder> {

    BaseFragment fragment;

    private float density;

    public BadgeItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        // This is null when the item view carries no fragment tag, and then icon taps do nothing.
        fragment = (BaseFragment) itemView.getTag(R.id.tag_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_badge;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull BadgeVo data) {
        ImageLoader2.loadImage(mContext, data.getPic(), holder.icon);
        holder.nameText.setText(data.getName());

        // The listener captures this row's data and is set again on every bind, so a reused view
        // never acts on a previous row's badge.
        holder.icon.setOnClickListener(v -> onBadgeClick(data, v));
    }

    private void onBadgeClick(BadgeVo data, View v) {
        if (null != fragment) {
            boolean loginedUser = ((BadgeListFragment) fragment).loginedUser;

            // In the logged-in user's own list, the detail page opens for every badge, even one
            // whose id is not positive.
            if (loginedUser) {
                fragment.start(BadgeDetailFragment.newInstance(data.getId(), data.getBadge_type()));
            } else {
                // A positive id means the viewed user holds the badge; any other id only shows a
                // toast saying they have not earned it.
                if (data.getId() > 0) {
                    // 查看他人徽章
                    ((BadgeListFragment) fragment).loadBadgeDetail(data.getId());
                } else {
                    ToastUtils.showError("ta未获得此徽章");
                }
            }
        }
    }

    public class ViewHolder extends AbsHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) findView(R.id.ll_container);
            icon = (ImageView) findView(R.id.iv_image);
            nameText = (TextView) findView(R.id.tv_title);
        }
    }
}
