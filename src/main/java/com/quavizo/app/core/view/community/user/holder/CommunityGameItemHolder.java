/*
 * Binds a game card showing the icon, name, play duration and a start-or-download label, and
 * routes taps on it. Card, icon and name taps open the game detail through the inherited mFragment
 * when the game is online, and show a toast otherwise. The action label launches the installed
 * client, or opens the detail page when the client is missing. Install state is checked at bind
 * time for the label and again at tap time for the action, so the two can disagree if the app is
 * installed or removed in between.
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
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

/**
 * 个人中心-游戏列表
 */
public class CommunityGameItemHolder extends BaseItemHolder<GameInfoVo, CommunityGameItemHolder.ViewHolder> {

    BaseFragment fragment;

    private float density;

    public CommunityGameItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(context);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        fragment = (BaseFragment) itemView.getTag(R.id.tag_fragment);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_game_card;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        ImageLoader2.loadImage(mContext, data.getGameicon(), holder.iconImage);
        holder.nameText.setText(data.getGamename());
        // A positive duration gets the hours suffix, so 12 gives "12小时". Zero or a negative value
        // shows a dash.
        if (data.getPlay_duration() > 0) {
            holder.durationText.setText(data.getPlay_duration() + "小时");
        } else {
            holder.durationText.setText("-");
        }

        // The label reflects whether the package named by client_package_name is installed on this
        // device when the row is bound.
        if (AppUtils.isAppInstalled(mContext, data.getClient_package_name())) {
            holder.actionText.setText("开始");
        } else {
            holder.actionText.setText("下载");
        }

        // The first three listeners behave the same way, so tapping the card, icon or name all
        // lead to the same detail page.
        holder.container.setOnClickListener(v -> onCardClick(data, v));
        holder.iconImage.setOnClickListener(v -> onIconClick(data, v));
        holder.nameText.setOnClickListener(v -> onNameClick(data, v));
        holder.actionText.setOnClickListener(v -> onActionClick(data, v));
    }

    private void onCardClick(GameInfoVo data, View v) {
        // Nothing happens when mFragment is null. An offline game only produces a toast and never
        // navigates.
        if (null != mFragment) {
            if (data.isGameOnline()) {
                mFragment.goGameDetail(data.getGameid(), data.getGame_type());
            } else {
                ToastUtils.showNormal("该游戏已退出江湖");
            }
        }
    }

    private void onIconClick(GameInfoVo data, View v) {
        if (null != mFragment) {
            if (data.isGameOnline()) {
                mFragment.goGameDetail(data.getGameid(), data.getGame_type());
            } else {
                ToastUtils.showNormal("该游戏已退出江湖");
            }
        }
    }

    private void onNameClick(GameInfoVo data, View v) {
        if (null != mFragment) {
            if (data.isGameOnline()) {
                mFragment.goGameDetail(data.getGameid(), data.getGame_type());
            } else {
                ToastUtils.showNormal("该游戏已退出江湖");
            }
        }
    }

    private void onActionClick(GameInfoVo data, View v) {
        if (null != mFragment) {
            if (data.isGameOnline()) {
                // Installation is checked again here instead of relying on the label set during
                // binding.
                if (AppUtils.isAppInstalled(mContext, data.getClient_package_name())) {
                    AppUtils.launchApp(mContext, data.getClient_package_name());
                } else {
                    // 下载: the detail page offers the download
                    mFragment.goGameDetail(data.getGameid(), data.getGame_type());
                }
            } else {
                ToastUtils.showNormal("该游戏已退出江湖");
            }
        }
    }

    public class ViewHolder extends AbsHolder {
        public LinearLayout container;
        public ImageView iconImage;
        public TextView nameText;
        public TextView durationText;//游戏时长
        public TextView actionText;//开始、下载

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) findView(R.id.ll_container);
            iconImage = (ImageView) findView(R.id.iv_game_icon);
            nameText = (TextView) findView(R.id.tv_name);
            durationText = (TextView) findView(R.id.tv_duration);
            actionText = (TextView) findView(R.id.tv_action);
        }
    }
}
