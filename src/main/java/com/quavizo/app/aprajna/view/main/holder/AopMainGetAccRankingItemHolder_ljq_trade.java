/*
 * Fills one ranking row in the trade listing from a GameInfoVo, with no rent-mode branch. It shows
 * the name, a play count followed by "人", and an icon from a bundled drawable or a URL per
 * FeatureFlags.useLocalGameIcon. Before reading the discount it stores 0.01 as the item's built-in
 * discount. Any discount other than exactly 10 shows as the value plus "折" with white bold digits,
 * and exactly 10 shows the game summary in white.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;
import config.FeatureFlags;
import icon.GameIconResolver;

public class AopMainGetAccRankingItemHolder_ljq_trade extends BaseItemHolder<GameInfoVo, AopMainGetAccRankingItemHolder_ljq_trade.ViewHolder> {

    public AopMainGetAccRankingItemHolder_ljq_trade(Context context) {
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

        if (FeatureFlags.useLocalGameIcon) {

            // The game id goes to GameIconResolver as is, with no parsing.
            viewHolder.iconView.setImageResource(
                    GameIconResolver.getIconRes(
                            this.mContext,
                            gameInfoVo.getGameid()
                    )
            );
        } else {
            ImageLoader2.loadImage(mContext, gameInfoVo.getGameicon(), viewHolder.iconView);
        }


        // This changes the bound data object on every bind, not just the row's display.
        gameInfoVo.setBuilt_in_discount(0.01f);
        if (gameInfoVo.getDiscount() != 10f) {
            // Example: a discount of 0.1 gives "0.1折", four characters long. The spans run from 0
            // to 3, so only "0.1" is white and bold.
            SpannableString spannableString = new SpannableString(gameInfoVo.getDiscount() + "折");
            int color = Color.parseColor("#FFFFFF");
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            spannableString.setSpan(redSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 将“折”之前的折扣数值设置为粗体
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(boldSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.priceLabel.setText(spannableString);
        } else {
            viewHolder.priceLabel.setText(gameInfoVo.getGame_summary());
            int color = Color.parseColor("#ffffff");
            // Here the whole view turns white, while the discount branch whitens only the digits
            // through a span and leaves "折" in the view's own color.
            viewHolder.priceLabel.setTextColor(color);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_ranking_trade;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView gameName;
        private final TextView priceLabel;
        private final TextView playCount;
        private final ShapeableImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            gameName = findView(R.id.tv_title);
            priceLabel = findView(R.id.tv_summary);
            playCount = findView(R.id.tv_other_name);
            iconView = findView(R.id.iv_game_icon);
        }
    }
}
