/*
 * Fills one coupon row from an AopGameInfoVo with the game name, a whole-number amount, a "满…可用"
 * range line and an icon. BaseItemHolder takes the layout from getLayoutId and builds the inner
 * ViewHolder through createViewHolder. bindData then runs for each item, so it must set every view
 * it touches on every call.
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

public class AopMainCoupon2List648temHolder_ljq extends BaseItemHolder<AopGameInfoVo, AopMainCoupon2List648temHolder_ljq.ViewHolder> {

    public AopMainCoupon2List648temHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopGameInfoVo item) {
        holder.gameNameText.setText(item.getGamename());
        // The pft string is parsed as a float and cast to int, which truncates toward zero, so
        // "20.5" shows 20. A null pft throws NullPointerException out of bindData, and a
        // non-numeric one throws NumberFormatException.
        holder.discountText.setText((int) Float.parseFloat(item.getPft()) + "");
        holder.rangeText.setText("满" + (int) Float.parseFloat(item.getPft()) + "可用");

        // With the local-icons flag on, the game id is resolved to a drawable resource id.
        // Otherwise Glide loads the icon URL, center-cropped, with the placeholder shown while
        // loading and on error.
        if (config.FeatureFlags.useLocalIcons) {
            holder.iconView.setImageResource(icon.GameIconResolver.resolveIcon(context, item.getGameid()));
        } else {
            Glide.with(context)
                    .load(item.getGameicon())
                    .placeholder(R.mipmap.ic_placeholder)
                    .error(R.mipmap.ic_placeholder)
                    .centerCrop()
                    .into(holder.iconView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_coupon_list2_648_icon;
    }


    public class ViewHolder extends AbsHolder {

        private final TextView rangeText;//满20可用
        private final TextView discountText;//抵用券金额
        private final TextView gameNameText;//游戏
        private final ShapeableImageView iconView;//游戏图标

        public ViewHolder(View itemView) {
            super(itemView);
            rangeText = (TextView) findView(R.id.tv_range_text);
            discountText = (TextView) findView(R.id.tv_discount_text);
            gameNameText = (TextView) findView(R.id.tv_game_name_text);
            iconView = (ShapeableImageView) findView(R.id.iv_game_icon);
        }
    }
}
