/*
 * Renders a 648 coupon card from an AopCouponInfoVo with its own layout,
 * item_aop_main_coupon2_list_648_layout_ljq. bindData formats the game name, derives an integer
 * amount and threshold text from pft, then picks the icon source. With FeatureFlags.enabled it
 * uses a local drawable resolved from the game id, and otherwise a Glide load. The nested
 * ViewHolder caches these views from the layout.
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

import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;
import icon.GameIconResolver;

public class AopMainCoupon2List648temHolder1_ljq extends BaseItemHolder<AopCouponInfoVo, AopMainCoupon2List648temHolder1_ljq.ViewHolder> {

    public AopMainCoupon2List648temHolder1_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // The ViewHolder ids tv_full_price, tv_coupon_amount, iv_game_name and img_header must be
        // present in this layout.
        return R.layout.item_aop_main_coupon2_list_648_layout_ljq;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopCouponInfoVo data) {
        holder.tvGameName.setText(DateUtils.formatName(data.getGamename()));

        // pft is parsed as a float and truncated to an int, so "648.0" shows 648. A null or
        // non-numeric value throws NumberFormatException or NullPointerException before the icon
        // is set.
        holder.tvAmountPrice.setText((int) Float.parseFloat(data.getPft()) + "");

        holder.tvFullPrice.setText("满" + (int) Float.parseFloat(data.getPft()) + "可用");

        // The flag-on path sets the resource synchronously and never calls Glide. The flag-off
        // path falls back to the remote icon with a placeholder on loading or error.
        if(FeatureFlags.enabled) {
            // getGameid is a String here, and Integer.parseInt needs a plain decimal such as "77".
            // Any other value throws, but only while the flag is on.
            holder.ivGameIcon.setImageResource(GameIconResolver.resolve(context, Integer.parseInt(data.getGameid())));
        } else {
            Glide.with(context)
                    .load(data.getGameicon())
                    .placeholder(R.mipmap.ic_placeholder)
                    .error(R.mipmap.ic_placeholder)
                    .centerCrop()
                    .into(holder.ivGameIcon);
        }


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
