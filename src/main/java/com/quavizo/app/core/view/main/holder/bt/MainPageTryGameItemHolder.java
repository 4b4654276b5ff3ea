/*
 * Binds a home-page row of try-play games: the title is set, then one inflated card per entry of
 * the row's list is added to the container. Each card shows the game's icon, name and reward, and
 * a tap opens that game's task fragment by its tid; the more button opens the full play list
 * fragment. Both navigations go through mFragment and do nothing when it is unset.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.mainpage.MainPageTryGameVo;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.view.tryplay.TryGamePlayListFragment;
import com.quavizo.app.core.view.tryplay.TryGameTaskFragment;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.TitleTextView;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class MainPageTryGameItemHolder extends BaseItemHolder<MainPageTryGameVo, MainPageTryGameItemHolder.ViewHolder> {

    public MainPageTryGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_try_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainPageTryGameVo data) {
        holder.titleView.setText(data.getTitle());

        // Holders are reused and cards are added anew on each bind, so old cards are removed
        // first; an empty list leaves the container empty.
        holder.container.removeAllViews();
        for (TryGameItemVo.DataBean vo : data.getInfoVoList()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 3 dp gap after each card; these params stand in for the inflated root's own, which
            // are dropped because inflate is given no parent.
            layoutParams.rightMargin = DensityUtils.dip2px(mContext, 3f);
            View itemView = createGameView(mContext, vo);
            holder.container.addView(itemView, layoutParams);
        }

        holder.moreButton.setOnClickListener(v -> onMoreClick(v));

    }

    private void onMoreClick(View v) {
        if (mFragment != null) {
            mFragment.startFragment(TryGamePlayListFragment.newInstance());
        }
    }

    private View createGameView(Context context, TryGameItemVo.DataBean vo) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_try_game_item, null);
        ImageView gameIconImageView = itemView.findViewById(R.id.iv_game_icon);
        TextView gameNameTextView = itemView.findViewById(R.id.tv_game_name);
        TextView rewardTextView = itemView.findViewById(R.id.tv_reward);

        TextView goButton = itemView.findViewById(R.id.btn_go);

        ImageLoader2.loadImage(context, vo.getGameicon(), gameIconImageView);
        gameNameTextView.setText(vo.getGamename());
        // Wraps the reward total in the fixed label, e.g. a total of 500 gives "送500积分".
        rewardTextView.setText("送" + vo.getTotal_reward() + "积分");

        //试玩按钮背景
        GradientDrawable drawable = new GradientDrawable();
        // Outlined button drawn in code: 4 dp corners, a transparent fill and a 1 dp stroke, with
        // the text in a separate fixed color.
        drawable.setCornerRadius(DensityUtils.dip2px(context, 4));
        drawable.setColor(ContextCompat.getColor(context,R.color.transparent));
        drawable.setStroke(DensityUtils.dip2px(context, 1),Color.parseColor("#4C34F6"));
        goButton.setBackground(drawable);
        goButton.setTextColor(Color.parseColor("#4F02D5"));


        // Each card captures its own entry, so a tap opens the task for that game's tid.
        itemView.setOnClickListener(v -> onGameClick(vo, v));

        return itemView;
    }

    /**
     * Does nothing when mFragment is unset.
     */
    private void onGameClick(TryGameItemVo.DataBean vo, View v) {

        if (mFragment != null) {
            mFragment.startFragment(TryGameTaskFragment.newInstance(vo.getTid()));
        }
    }


    public class ViewHolder extends AbsHolder {

        private TitleTextView titleView;
        private TextView moreButton;
        /**
         * Receives the cards rebuilt on every bind.
         */
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (TitleTextView) findView(R.id.tv_title);
            moreButton = (TextView) findView(R.id.tv_button_more);
            container = (LinearLayout) findView(R.id.container);
        }
    }
}
