/*
 * Renders the same coupon row as the unsuffixed coupon1 list holder, but from layout
 * item_aop_main_coupon1_list_layout_ljq and with a switchable icon source. bindData fills the
 * formatted name, the discount label or summary, the icon, the title, the amount and the threshold
 * text on the views cached by the nested ViewHolder. FeatureFlags.enabled decides whether the icon
 * is a local drawable or an ImageLoader2 load.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopCouponInfoVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import config.FeatureFlags;
import com.quavizo.app.base.holder.BaseItemHolder;
import icon.GameIconResolver;

public class AopMainCoupon1ListItemHolder_ljq extends BaseItemHolder<AopCouponInfoVo, AopMainCoupon1ListItemHolder_ljq.ViewHolder> {

    public AopMainCoupon1ListItemHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        // This holder uses its own layout. The ids looked up in ViewHolder must exist in it.
        return R.layout.item_aop_main_coupon1_list_layout_ljq;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopCouponInfoVo data) {
        holder.tvGameName.setText(DateUtils.formatName(data.getGamename()));

        // The discount string only needs to contain "0.1". A null discount, or a string without
        // it, hides the label and shows the game summary instead.
        if (data.getDiscount() != null && data.getDiscount().contains("0.1")) {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvGameSummary.setVisibility(View.GONE);
            holder.tvDiscount.setText("0.1" + "折");
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvGameSummary.setVisibility(View.VISIBLE);
            holder.tvGameSummary.setText(data.getGame_summary());
        }

        // Only the flag-on path reads the game id. The flag-off path depends solely on the
        // gameicon value.
        if(FeatureFlags.enabled) {
            // Here getGameid is a String and must be a decimal integer, such as "1024", for
            // Integer.parseInt. A null or non-numeric id throws and the bind stops.
            holder.ivGameIcon.setImageResource(GameIconResolver.resolve(context,Integer.parseInt(data.getGameid())));
        } else {
            ImageLoader2.load(context, data.getGameicon(), holder.ivGameIcon);
        }

        // The title is formatTitle of the game name, while the name view above uses formatName of
        // that same value.
        holder.tvAmountName.setText(DateUtils.formatTitle(data.getGamename()));
        holder.tvAmountPrice.setText(data.getPft());

        // "0" means no threshold. Otherwise the raw cdt string is placed into the threshold text,
        // so "50" gives 满50可用.
        if("0".equals(data.getCdt())){
            holder.tvFullPrice.setText("无门槛");
        }else {
            holder.tvFullPrice.setText("满" + data.getCdt() + "可用");
        }

    }



    public class ViewHolder extends AbsHolder{

        private final TextView tvAmountName;
        private final TextView tvAmountPrice;
        private final TextView tvFullPrice;
        private final TextView tvGameSummary;

        private final TextView tvDiscount;
        private final TextView tvGameName;

        private final ImageView ivGameIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            // The threshold view id is tv_full_price1 and the icon is a plain ImageView, as in the
            // unsuffixed coupon1 list layout.
            tvAmountName = (TextView) findView(R.id.tv_amount_name);
            tvAmountPrice = (TextView) findView(R.id.tv_amount_price);
            tvFullPrice = (TextView) findView(R.id.tv_full_price1);
            tvGameSummary = (TextView) findView(R.id.tv_game_summary);

            tvDiscount = (TextView) findView(R.id.tv_discount1);
            tvGameName = (TextView) findView(R.id.tv_game_name);
            ivGameIcon = (ImageView) findView(R.id.img_game_icon);
        }

    }
}
