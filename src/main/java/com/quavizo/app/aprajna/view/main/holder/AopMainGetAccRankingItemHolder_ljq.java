/*
 * Fills one ranking row from a GameInfoVo with the name, a play count followed by "人", an icon,
 * and a price label. The icon is a bundled drawable or a URL image, depending on
 * FeatureFlags.useLocalGameIcon. In rent mode the label shows a red, bold hourly price built from
 * need_rmb and AppConfig.rentPriceRatio. Otherwise the item's built-in discount is first set to
 * 0.01. Then any discount other than exactly 10 shows in red bold followed by "折", and exactly 10
 * shows the summary in black.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.AppConfig;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;
import config.FeatureFlags;
import icon.GameIconResolver;

public class AopMainGetAccRankingItemHolder_ljq extends BaseItemHolder<GameInfoVo, AopMainGetAccRankingItemHolder_ljq.ViewHolder> {

    public AopMainGetAccRankingItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull GameInfoVo gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());
        viewHolder.playCount.setText(gameInfoVo.getPlay_count() + "人");

        // Here the game id is passed to GameIconResolver directly, with no string parsing.
        if (FeatureFlags.useLocalGameIcon) {

            viewHolder.iconView.setImageResource(
                    GameIconResolver.getIconRes(
                            this.mContext,
                            gameInfoVo.getGameid()
                    )
            );
        } else {
            ImageLoader2.loadImage(mContext, gameInfoVo.getGameicon(), viewHolder.iconView);
        }


        if (AppConfig.isRentMode) {
            // Example: need_rmb "2" with a ratio of 1.5 gives "3.0元/时". length() - 3 is 3, so only
            // "3.0" turns red and bold.
            SpannableString spannableString = new SpannableString((Float.parseFloat(gameInfoVo.getNeed_rmb()) * AppConfig.rentPriceRatio) + "元/时");
            int color = Color.parseColor("#FF0018");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(redSpan, 0, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 将“元/时”之前的金额设置为粗体
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, spannableString.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.priceLabel.setText(spannableString);
        } else {
            // This writes into the bound item itself on every bind outside rent mode, so the data
            // object changes, not just the row.
            gameInfoVo.setBuilt_in_discount(0.01f);
            // Only an exact float 10 shows the summary. A discount of 0.1 gives "0.1折", with spans
            // from 0 to 3 covering "0.1".
            if (gameInfoVo.getDiscount() != 10f) {
                SpannableString spannableString = new SpannableString(gameInfoVo.getDiscount() + "折");
                int color = Color.parseColor("#FF0018");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(redSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 将“折”之前的折扣数值设置为粗体
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                viewHolder.priceLabel.setText(spannableString);
            } else {
                viewHolder.priceLabel.setText(gameInfoVo.getGame_summary());
                int color = Color.parseColor("#000000");
                viewHolder.priceLabel.setTextColor(color);
            }

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_ranking_item;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView gameName;
        private final TextView priceLabel;
        /**
         * The play count is shown in tv_other_name, and the price label in tv_summary.
         */
        private final TextView playCount;
        private final ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            gameName = findView(R.id.tv_title);
            priceLabel = findView(R.id.tv_summary);
            playCount = findView(R.id.tv_other_name);
            iconView = findView(R.id.iv_game_icon);
        }
    }
}
