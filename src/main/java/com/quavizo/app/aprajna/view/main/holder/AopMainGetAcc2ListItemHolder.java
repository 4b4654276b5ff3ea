/*
 * Binds an AopTradeGoodInfoVo1 into a trade list row with a name, icon, optional background
 * picture, summary, alternate name and discount badge. bindData logs the row's positions and fills
 * the views with plain values. AppConfig.hourlyMode then decides what the badge and the two text
 * lines show. In hourly mode the alternate-name line carries a per-hour price and the summary is
 * hidden; otherwise the summary is shown again. Every visibility one branch changes is reset by
 * the other, because rows are reused.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAcc2ListItemHolder extends BaseItemHolder<AopTradeGoodInfoVo1, AopMainGetAcc2ListItemHolder.ViewHolder> {

    public AopMainGetAcc2ListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopTradeGoodInfoVo1 item) {
        // Writes the item view, its layout position and its adapter position to the debug log on
        // every bind.
        Log.d("tag1", "onBindViewHolder>>" + holder.itemView.toString() + "   " + holder.getLayoutPosition() + "  " + holder.getAdapterPosition());

        holder.gameNameText.setText(item.getGamename());
        // The discount is a string here, tested by substring. "0.1折" or "0.15" show the badge,
        // while "0.01" or null hide it.
        if (item.getDiscount() != null && item.getDiscount().contains("0.1")) {
            holder.discountText.setVisibility(View.VISIBLE);
        } else {
            holder.discountText.setVisibility(View.GONE);
        }

        Glide.with(context)
                .asBitmap()
                .load(item.getGameicon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(holder.iconView);

        holder.summaryText.setText(item.getGame_summary());
        holder.otherNameText.setText(item.getOtherGameName());

        //背景
        if (item.getBg_pic() != null && !item.getBg_pic().isEmpty()) {
            // Only a non-null, non-empty bg_pic is loaded and shown, center-cropped. Otherwise the
            // view is hidden, so a recycled row does not show the previous item's background.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getBg_pic())
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .error(R.mipmap.img_placeholder_v_2)
                    .centerCrop()
                    .into(holder.bgImageView);

            // ✅ 显示背景
            holder.bgImageView.setVisibility(View.VISIBLE);
        } else {
            // ✅ 隐藏背景
            holder.bgImageView.setVisibility(View.GONE);
        }

        if (AppConfig.hourlyMode) {  // 租号模式：显示每小时价格
            holder.discountText.setVisibility(View.VISIBLE);
            if (config.FeatureFlags.discountOnly) {
                holder.discountText.setText("0.01折租号");
            } else {
                holder.discountText.setText("立即租号");
            }
            try {
                // The price is need_rmb times hourlyRate, with the number's decimal point kept in
                // the text, so "3" times 0.5 gives "1.5元/时". A null or non-numeric need_rmb falls
                // back to the alternate name.
                holder.otherNameText.setText((Float.parseFloat(item.getNeed_rmb()) * AppConfig.hourlyRate) + "元/时");
            } catch (NumberFormatException | NullPointerException e) {
                holder.otherNameText.setText(item.getOtherGameName());
            }
            holder.summaryText.setVisibility(View.GONE);
        } else {
            holder.discountText.setText("领0.1折");
            holder.otherNameText.setText(item.getOtherGameName());
            // Restores the summary that an hourly-mode bind of this recycled row may have hidden.
            holder.summaryText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_2_list;
    }

    /**
     * Resolves all seven views once through findView when the holder is created.
     */
    public class ViewHolder extends AbsHolder {

        private final TextView gameNameText;
        private final TextView discountText;
        private final TextView otherNameText;
        private final TextView summaryText;
        private final ImageView iconView;
        private final ImageView bgImageView;
        private final View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);

            summaryText = (TextView) findView(R.id.tv_summary);
            otherNameText = (TextView) findView(R.id.tv_other_name);
            discountText = (TextView) findView(R.id.tv_discount);
            gameNameText = (TextView) findView(R.id.tv_name);
            iconView = (ImageView) findView(R.id.icon);
            bgImageView = (ImageView) findView(R.id.bg_image);
            dividerView = findView(R.id.divider_view);
        }
    }
}
