/*
 * Renders a coupon row from an AopCouponInfoVo. bindData shows the formatted game name, either a
 * discount label or the game summary in the same spot, the icon loaded through ImageLoader2, the
 * coupon title and amount, and a usage threshold line. The nested ViewHolder caches these views
 * from item_aop_main_coupon1_list_layout.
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

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCoupon1ListItemHolder extends BaseItemHolder<AopCouponInfoVo, AopMainCoupon1ListItemHolder.ViewHolder> {

    public AopMainCoupon1ListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_coupon1_list_layout;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopCouponInfoVo data) {
        // The game name is passed through DateUtils.formatName before display, not shown raw.
        holder.tvGameName.setText(DateUtils.formatName(data.getGamename()));

        // This is a substring test on the discount string, not a numeric one. For example, "0.1"
        // matches while "0.5" and null do not. On a match the summary is GONE and the label shows;
        // otherwise the summary takes its place.
        if (data.getDiscount() != null && data.getDiscount().contains("0.1")) {
            holder.tvDiscount.setVisibility(View.VISIBLE);
            holder.tvGameSummary.setVisibility(View.GONE);
            holder.tvDiscount.setText("0.1" + "折");
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
            holder.tvGameSummary.setVisibility(View.VISIBLE);
            holder.tvGameSummary.setText(data.getGame_summary());
        }
        ImageLoader2.load(context, data.getGameicon(), holder.ivGameIcon);

        // The coupon title is derived from the game name via formatTitle. No coupon-specific field
        // is used.
        holder.tvAmountName.setText(DateUtils.formatTitle(data.getGamename()));
        // The amount is displayed exactly as the pft string arrives, with no parsing.
        holder.tvAmountPrice.setText(data.getPft());

        // Putting the constant "0" first keeps the test null-safe. A cdt of "0" shows the
        // no-threshold label, and any other value such as "100" produces 满100可用.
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

            // The threshold view is tv_full_price1, while the 648 holders use tv_full_price. These
            // ids belong to different layouts.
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
