/*
 * Binds a home-page row of games: it sets the title, pads the container and rebuilds one card per
 * game in the row's list. Cards are built in code rather than inflated: a vertical column holding
 * a 110 dp square icon, a one-line name and a one-line summary. Tapping a card asks mFragment to
 * open that game's details by its id and type, and does nothing when mFragment is unset.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.mainpage.MainPageMoreLikeGameVo;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.widget.TitleTextView;

import com.quavizo.app.base.holder.BaseItemHolder;

import app.util.DensityUtils;

public class MainPagerMoreLikeItemHolder extends BaseItemHolder<MainPageMoreLikeGameVo, MainPagerMoreLikeItemHolder.ViewHolder> {

    public MainPagerMoreLikeItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_more_like_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull MainPageMoreLikeGameVo data) {
        holder.titleView.setText(data.getTitle());
        // 15 dp on the left and 12 dp top and bottom, none on the right; set again on every bind.
        holder.container.setPadding(DensityUtils.dip2px(mContext, 15f), DensityUtils.dip2px(mContext, 12f), 0, DensityUtils.dip2px(mContext, 12f));

        // Drops the cards of the previous bind before adding new ones; an empty list leaves only
        // the padding.
        holder.container.removeAllViews();
        for (GameInfoVo vo : data.getInfoVoList()) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dip2px(mContext, 14f);
            // 14 dp after each card, and each card is centred vertically within the container.
            layoutParams.gravity= Gravity.CENTER_VERTICAL;
            View itemView = createGameItemView(mContext, vo);
            holder.container.addView(itemView, layoutParams);
        }

    }

    private View createGameItemView(Context context, GameInfoVo vo) {
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView gameIconImageView = new ImageView(context);
        // The fixed 110 dp icon sets the column's width; the MATCH_PARENT text views below take
        // that width instead of widening it, so long names and summaries are cut with an ellipsis.
        gameIconImageView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 110), DensityUtils.dip2px(context, 110)));
        itemLayout.addView(gameIconImageView);

        ImageLoader2.loadImage(context, vo.getGameicon(), gameIconImageView);

        TextView gameNameTextView = new TextView(context);
        gameNameTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_222222));
        // setTextSize(float) takes sp, so the name is 14 sp and the summary below is 12 sp.
        gameNameTextView.setTextSize(14f);
        gameNameTextView.setIncludeFontPadding(false);
        gameNameTextView.setSingleLine();
        gameNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        gameNameTextView.setText(vo.getGamename());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 6 dp above and below the name separates it from the icon and the summary.
        textParams.topMargin = DensityUtils.dip2px(context, 6f);
        textParams.bottomMargin = DensityUtils.dip2px(context, 6f);
        gameNameTextView.setLayoutParams(textParams);
        itemLayout.addView(gameNameTextView);

        TextView gameSummaryTextView = new TextView(context);
        gameSummaryTextView.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999));
        gameSummaryTextView.setIncludeFontPadding(false);
        gameSummaryTextView.setTextSize(12f);
        gameSummaryTextView.setSingleLine();
        gameSummaryTextView.setEllipsize(TextUtils.TruncateAt.END);
        gameSummaryTextView.setText(vo.getGame_summary());
        LinearLayout.LayoutParams subTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // No margins here, so the summary sits directly under the name's bottom margin.
        itemLayout.addView(gameSummaryTextView, subTextParams);

        // Each card captures its own entry, so the tap reports that game.
        itemLayout.setOnClickListener((v) -> onGameItemClick(vo, v));

        return itemLayout;
    }

    /**
     * Uses gameid and game_type from the captured entry to open its detail page.
     */
    private void onGameItemClick(GameInfoVo vo, View v) {
        //游戏详情跳转
        if (mFragment != null) {
            mFragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }


    public class ViewHolder extends AbsHolder {
        private TitleTextView titleView;
        /**
         * Holds the cards rebuilt in bindData.
         */
        private LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = (TitleTextView) findView(R.id.tv_title);
            container = (LinearLayout) findView(R.id.container);
        }
    }
}
