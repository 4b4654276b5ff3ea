/*
 * Fills one ranking row in the main trade listing from a TradeMainGoodInfoVo1. It shows the name,
 * a price prefixed with "¥", and an icon loaded by URL through ImageLoader2. No mode or feature
 * flag is read, so every row renders the same way.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccRankingItemHolder_ljq_MainTrade extends BaseItemHolder<TradeMainGoodInfoVo1, AopMainGetAccRankingItemHolder_ljq_MainTrade.ViewHolder> {
    public AopMainGetAccRankingItemHolder_ljq_MainTrade(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull TradeMainGoodInfoVo1 gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());
        // The price is appended after the yuan sign as is, with no formatting or rounding.
        viewHolder.priceLabel.setText("¥" + gameInfoVo.getPrice());
        ImageLoader2.loadImage(mContext,gameInfoVo.getGameicon(),viewHolder.iconView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_ranking_main_trade;
    }

    public class ViewHolder extends AbsHolder{

        private final TextView gameName;
        private final TextView priceLabel;
        private final ShapeableImageView iconView;
        public ViewHolder(View itemView) {
            super(itemView);
            gameName = findView(R.id.tv_title);
            // The price goes into the view with id tv_other_name, unlike the other ranking rows,
            // which put it in tv_summary.
            priceLabel = findView(R.id.tv_other_name);
            iconView = findView(R.id.iv_game_icon);
        }
    }
}
