/*
 * Fills one hot-game row from a trade good item, switching its text on AppConfig.isRentMode and
 * its icon source on FeatureFlags.useLocalGameIcon. Outside rent mode the discount label reads
 * "领0.1折" and appears only for discounts containing "0.1". The alternate name and summary are
 * shown there. In rent mode the label is forced visible, and the alternate-name field shows an
 * hourly price while the summary is hidden.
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
import icon.GameIconResolver;

public class AopMainGetAccHotItemHolder_ljq extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAccHotItemHolder_ljq.ViewHolder> {

    public AopMainGetAccHotItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull AopTradeGoodInfoVo1 gameInfoVo) {
        viewHolder.gameName.setText(gameInfoVo.getGamename());

        // This substring test means "0.1" and "10.1" show the label, while "0.05" or a null
        // discount hide it. The rent-mode block below can still force the label visible.
        if (gameInfoVo.getDiscount() != null && gameInfoVo.getDiscount().contains("0.1")) {
            viewHolder.discountLabel.setVisibility(View.VISIBLE);
        }else{
            viewHolder.discountLabel.setVisibility(View.GONE);
        }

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

        // With the flag set, the icon is a drawable chosen by GameIconResolver from the numeric
        // game id; otherwise it is loaded from the icon URL. Integer.parseInt throws if the id is
        // not a plain integer.
        if (FeatureFlags.useLocalGameIcon) {

            viewHolder.iconView.setImageResource(
                    GameIconResolver.getIconRes(
                            this.mContext,
                            Integer.parseInt(gameInfoVo.getGameid())
                    )
            );
        } else {
            ImageLoader2.loadImage(mContext,gameInfoVo.getGameicon(),viewHolder.iconView);
        }


        // An empty alternate name hides the field but keeps its space, so rows keep one height. A
        // null name throws here.
        if (gameInfoVo.getOtherGameName().isEmpty()){
            viewHolder.otherName.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.otherName.setVisibility(View.VISIBLE);
        }
        viewHolder.otherName.setText(gameInfoVo.getOtherGameName());

        if (AppConfig.isRentMode) {
            // In rent mode the row is made to show the price text, so it is shown whatever the
            // alternate name above.
            viewHolder.otherName.setVisibility(View.VISIBLE);
            // Example: need_rmb "2" with a ratio of 1.5 gives "3.0元/时". A non-numeric or null
            // need_rmb throws.
            viewHolder.otherName.setText((Float.parseFloat(gameInfoVo.getNeed_rmb()) * AppConfig.rentPriceRatio) + "元/时");
            viewHolder.summary.setVisibility(View.GONE);
        } else {
            // Outside rent mode the visibility chosen above still holds, so an empty alternate
            // name stays hidden.
            viewHolder.otherName.setText(gameInfoVo.getOtherGameName());
            viewHolder.summary.setVisibility(View.VISIBLE);
            viewHolder.summary.setText(gameInfoVo.getGame_summary());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_hot;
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
