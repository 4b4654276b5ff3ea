/*
 * Binds one purchasable card type. It shows the name, the current price, a crossed-out original
 * price and a discount badge that appears only when there is a discount. A frame whose background
 * marks whether the card is selected surrounds them. The original price is derived as price plus
 * sub_price. Selection comes from the item's isSelected flag; this holder only shows it and never
 * changes it.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class SuperVipItemHolder extends BaseItemHolder<SuperUserInfoVo.CardTypeVo, SuperVipItemHolder.ViewHolder> {

    public SuperVipItemHolder(Context context) {
        super(context);
    }


    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_super_vip;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull SuperUserInfoVo.CardTypeVo data) {

        // A sub_price of 0 means no discount, so the badge is blanked and hidden; sub_price 5
        // shows 减5元. Both branches set text and visibility because a recycled row may still carry
        // an earlier item's badge.
        if (data.getSub_price() != 0) {
            holder.discountText.setText("减"+data.getSub_price()+"元");
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setBackgroundResource(R.drawable.shape_rectangle_r20_color_ff3737);
        } else {
            holder.discountText.setText("");
            holder.discountText.setVisibility(View.GONE);
            holder.discountText.setBackgroundResource(R.drawable.shape_rectangle_r20_color_ff3737);
        }
        // The current price is shown as a bare number, while the original price carries the ¥
        // sign.
        holder.priceText.setText(String.valueOf(data.getPrice()));
        holder.nameText.setText(data.getName());
        // Example: price 30 and sub_price 5 give ¥35, and with sub_price 0 the original price
        // equals the current price.
        holder.originalPriceText.setText("¥"+String.valueOf(data.getPrice() + data.getSub_price()));
        // The strike-through flag draws the original price crossed out next to the current one.
        holder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//删除线

        // Both branches set the frame so a recycled row never keeps the red selected background of
        // an item it showed before.
        if (data.isSelected()) {
            holder.selectLayout.setBackgroundResource(R.drawable.shape_rectangle_r2_color_ff3737);
        } else {
            holder.selectLayout.setBackgroundResource(R.drawable.shape_rectangle_r2_color_grey2);
        }
    }


    public class ViewHolder extends AbsHolder {
        private AppCompatTextView discountText;
        private AppCompatTextView nameText;
        private AppCompatTextView priceText;
        private AppCompatTextView originalPriceText;

        private LinearLayout selectLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            discountText = (AppCompatTextView) itemView.findViewById(R.id.atv_discount);
            nameText = (AppCompatTextView) itemView.findViewById(R.id.atv_name);
            priceText = (AppCompatTextView) itemView.findViewById(R.id.atv_price);
            originalPriceText = (AppCompatTextView) itemView.findViewById(R.id.atv_original_price);
            selectLayout = (LinearLayout)itemView.findViewById(R.id.ll_select);
        }
    }
}
