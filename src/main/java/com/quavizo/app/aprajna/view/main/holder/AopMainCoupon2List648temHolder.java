/*
 * Renders a coupon card from an AopGameInfoVo, using item_aop_main_coupon2_list_648_layout.
 * bindData shows the raw game name, an integer coupon amount and a threshold line both derived
 * from pft, and loads the icon with Glide. The nested ViewHolder caches these views from the
 * layout.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCoupon2List648temHolder extends BaseItemHolder<AopGameInfoVo, AopMainCoupon2List648temHolder.ViewHolder> {

    public AopMainCoupon2List648temHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_coupon2_list_648_layout;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo data) {
        // The name is shown as received. The AopCouponInfoVo holders pass it through
        // DateUtils.formatName instead.
        holder.tvGameName.setText(data.getGamename());

        // pft must be a numeric string. It is parsed as a float and cast to int, which truncates
        // toward zero, so "648.00" shows 648 and "9.9" shows 9. A null or non-numeric pft throws,
        // and the rest of the bind does not run.
        holder.tvAmountPrice.setText((int) Float.parseFloat(data.getPft()) + "");

        // The threshold text reuses pft, not a separate condition field. A pft of "648" yields
        // 满648可用 next to an amount of 648.
        holder.tvFullPrice.setText("满" + (int) Float.parseFloat(data.getPft()) + "可用");

        // The placeholder shows while loading and also when the load fails. centerCrop fills the
        // shaped view.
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
