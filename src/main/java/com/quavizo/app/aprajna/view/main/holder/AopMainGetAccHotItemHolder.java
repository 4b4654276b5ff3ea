/*
 * Fills one hot-game row from a trade good item, switching its text on the global
 * AppConfig.isRentMode flag. Outside rent mode the row shows the alternate name and summary, plus
 * a "领0.1折" label that appears only when the item's discount text contains "0.1". In rent mode the
 * label is always shown, with wording picked by FeatureFlags.showRentDiscount. In that mode the
 * alternate-name field carries an hourly price and the summary is hidden. The icon is always
 * loaded from the item's URL through ImageLoader2.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;

import com.quavizo.app.base.holder.BaseItemHolder;
import config.FeatureFlags;

public class AopMainGetAccHotItemHolder extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAccHotItemHolder.ViewHolder> {

    public AopMainGetAccHotItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull AopTradeGoodInfoVo1 gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());

        // This is a plain substring test: "0.1" and "10.1" show the label, while "0.05" or a null
        // discount hide it.
        if (gameInfoVo.getDiscount() != null && gameInfoVo.getDiscount().contains("0.1")) {
            viewHolder.discountLabel.setVisibility(View.VISIBLE);
        }else{
            viewHolder.discountLabel.setVisibility(View.GONE);
        }

        // This runs after the visibility test above, so in rent mode it overrides a GONE label and
        // makes it visible.
        if (AppConfig.isRentMode) {
            if (FeatureFlags.showRentDiscount) {
                viewHolder.discountLabel.setText("0.01折租号");
            } else {
                viewHolder.discountLabel.setText("立即租号");
            }
            viewHolder.discountLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.discountLabel.setText("领0.1折");
        }

        ImageLoader2.loadImage(mContext, gameInfoVo.getGameicon(), viewHolder.iconView);
        viewHolder.otherName.setText(gameInfoVo.getOtherGameName());

        if (AppConfig.isRentMode) {
            // need_rmb is parsed as a float, multiplied by AppConfig.rentPriceRatio and printed
            // unrounded. For example, "2" with a ratio of 1.5 gives "3.0元/时". A null or
            // non-numeric need_rmb throws here.
            viewHolder.otherName.setText((Float.parseFloat(gameInfoVo.getNeed_rmb()) * AppConfig.rentPriceRatio) + "元/时");
            viewHolder.summary.setVisibility(View.GONE);
        } else {
            viewHolder.otherName.setText(gameInfoVo.getOtherGameName());
            viewHolder.summary.setVisibility(View.VISIBLE);
            viewHolder.summary.setText(gameInfoVo.getGame_summary());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_hot_main;
    }


    public class ViewHolder extends AbsHolder {

        private final TextView summary;
        private final TextView otherName;
        private final TextView discountLabel;
        private final TextView gameName;
        private final ImageView iconView;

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
