/*
 * Fills one hot-game row in the trade listing from a trade good item, with no rent-mode branch.
 * The discount label always reads "0.01折" but shows only when the item's discount text contains
 * "0.1". The icon comes from a bundled drawable or a URL, depending on
 * FeatureFlags.useLocalGameIcon. The alternate name and summary are filled in on every bind.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;
import config.FeatureFlags;
import icon.GameIconResolver;

public class AopMainGetAccHotItemHolder_ljq_trade extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAccHotItemHolder_ljq_trade.ViewHolder> {

    public AopMainGetAccHotItemHolder_ljq_trade(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull AopTradeGoodInfoVo1 gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());

        // This is a substring test: "0.1" and "10.1" show the label, while "0.05" or a null
        // discount leave it GONE.
        if (gameInfoVo.getDiscount() != null && gameInfoVo.getDiscount().contains("0.1")) {
            viewHolder.discountLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discountLabel.setVisibility(View.GONE);
        }

        // The fixed text is set even when the label is GONE, so a recycled row that later shows it
        // already has this text.
        viewHolder.discountLabel.setText("0.01折");
        // The local drawable is picked by GameIconResolver from the game id, parsed with
        // Integer.parseInt. A non-integer id throws here.
        if (FeatureFlags.useLocalGameIcon) {

            viewHolder.iconView.setImageResource(
                    GameIconResolver.getIconRes(
                            this.mContext,
                            Integer.parseInt(gameInfoVo.getGameid())
                    )
            );
        } else {
            ImageLoader2.loadImage(mContext, gameInfoVo.getGameicon(), viewHolder.iconView);
        }


        // An empty alternate name is hidden with its space kept; a null name throws.
        if (gameInfoVo.getOtherGameName().isEmpty()) {
            viewHolder.otherName.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.otherName.setVisibility(View.VISIBLE);
        }
        viewHolder.otherName.setText(gameInfoVo.getOtherGameName());

        viewHolder.otherName.setText(gameInfoVo.getOtherGameName());
        viewHolder.summary.setVisibility(View.VISIBLE);
        viewHolder.summary.setText(gameInfoVo.getGame_summary());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_hot_trade;
    }


    public class ViewHolder extends AbsHolder {

        private final TextView summary;
        private final TextView otherName;
        private final TextView discountLabel;
        private final TextView gameName;
        private final ShapeableImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);
            summary = findView(R.id.tv_summary);
            otherName = findView(R.id.tv_other_name);
            discountLabel = findView(R.id.tv_discount_label);
            gameName = findView(R.id.tv_title);
            iconView = findView(R.id.iv_game_icon);
        }
    }
}
