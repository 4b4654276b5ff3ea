/*
 * Renders the same 648 coupon card layout as AopMainCoupon2List648temHolder, but from an
 * AopCouponInfoVo. bindData formats the game name with DateUtils.formatName, derives both the
 * amount and the threshold from pft, and loads the icon with Glide. The nested ViewHolder caches
 * these views from item_aop_main_coupon2_list_648_layout.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopCouponInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCoupon2List648temHolder1 extends BaseItemHolder<AopCouponInfoVo, AopMainCoupon2List648temHolder1.ViewHolder> {

    public AopMainCoupon2List648temHolder1(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // This layout is shared with AopMainCoupon2List648temHolder, so both holders depend on the
        // same four view ids.
        return R.layout.item_aop_main_coupon2_list_648_layout;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopCouponInfoVo data) {
        holder.tvGameName.setText(DateUtils.formatName(data.getGamename()));

        // The int cast drops the fractional part after parsing, so "30.5" shows 30. pft must be
        // parseable, or Float.parseFloat throws, including on null.
        holder.tvAmountPrice.setText((int) Float.parseFloat(data.getPft()) + "");

        // Amount and threshold come from the same pft value. A pft of "100" shows 100 and 满100可用.
        holder.tvFullPrice.setText("满" + (int) Float.parseFloat(data.getPft()) + "可用");

        // Glide shows ic_placeholder both while the image loads and when the load fails. The image
        // is center-cropped into the shaped view.
        Glide.with(context)
                .load(data.getGameicon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .centerCrop()
                .into(holder.ivGameIcon);
    }



    public class ViewHolder extends AbsHolder{

        private final TextView tvFullPrice;
        private final TextView tvAmountPrice;
        private final TextView tvGameName;

        private final ShapeableImageView ivGameIcon;
        public ViewHolder(View itemView) {
            super(itemView);

            tvFullPrice = (TextView) findView(R.id.tv_full_price);
            tvAmountPrice = (TextView) findView(R.id.tv_coupon_amount);
            tvGameName = (TextView) findView(R.id.iv_game_name);
            ivGameIcon = (ShapeableImageView) findView(R.id.img_header);
        }

    }
}
