/*
 * Binds a GameInfoVo into a top-of-list card with an icon, a center-cropped new_pic background,
 * the name, a summary built from the game's labels, and two corner tags. The labels are joined
 * with "+". In AppConfig.hourlyMode they are also stripped of discount and recharge wording before
 * display. The same mode decides which tag shows: the price tag in hourly mode, the discount tag
 * otherwise. The tags are fetched with holder.findView at bind time rather than stored as fields.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAcc2ListTopItemHolder extends BaseItemHolder<GameInfoVo, AopMainGetAcc2ListTopItemHolder.ViewHolder> {

    public AopMainGetAcc2ListTopItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameInfoVo item) {
        Log.d("tag1", "onBindViewHolder>>" + holder.itemView.toString() + "   " + holder.getLayoutPosition() + "  " + holder.getAdapterPosition());


        Glide.with(context)
                .asBitmap()
                .load(item.getGameicon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(holder.iconView);

        // The new_pic background is requested for every item, and Glide falls back to the
        // placeholder when the load fails.
        Glide.with(context)
                .asBitmap()
                .load(item.getNew_pic())
                .placeholder(R.mipmap.img_placeholder_v_2)
                .error(R.mipmap.img_placeholder_v_2)
                .centerCrop()
                .into(holder.bgImageView);
        // Each label is prefixed with "+", then the first character is cut off, so labels A and B
        // become "+A+B" and then "A+B". With no labels the summary stays empty.
        String game_lable = "";
        String gamename = item.getGamename();
        // 标签以 "+" 连接
        if (item.getGame_labels() != null && item.getGame_labels().size() > 0) {
            for (GameInfoVo.GameLabelsBean labels : item.getGame_labels()) {
                game_lable += "+" + labels.getLabel_name();
            }
        }
        if (game_lable.length() > 0) {
            game_lable = game_lable.substring(1);
        }


        holder.findView(R.id.fl_tag).setVisibility(item.getDiscount() == 0.1f ? View.VISIBLE : View.INVISIBLE);
        holder.gameNameText.setText(gamename);
        if (AppConfig.hourlyMode) {
            // The replacements run in order, so "送648+0.1折" becomes "含648+": the gift word turns
            // into "含", the discount wording is removed and the joining "+" is kept.
            game_lable =
                    game_lable.replaceAll("送", "含")
                            .replaceAll("0.1折", "")
                            .replaceAll("0.01折", "")
                            .replaceAll("0.05折", "")
                            .replaceAll("永久续充", "");
        }
        holder.summaryText.setText(game_lable);

        if (AppConfig.hourlyMode) {  // 租号模式：显示价格标签
            // Hourly mode hides the discount tag and shows the price tag. The tag's text is
            // replaced only when the discountOnly flag is set; otherwise tv_price_tag keeps the
            // text it already has.
            holder.findView(R.id.fl_tag).setVisibility(View.INVISIBLE);
            holder.findView(R.id.fl_price_tag).setVisibility(View.VISIBLE);
            if (config.FeatureFlags.discountOnly) {
                ((TextView) holder.findView(R.id.tv_price_tag)).setText("0.01折\n租号");
            }
        } else {
            // This uses the same exact 0.1f test. The price tag is set to GONE, so it takes no
            // space outside hourly mode.
            holder.findView(R.id.fl_tag).setVisibility(item.getDiscount() == 0.1f ? View.VISIBLE : View.INVISIBLE);
            holder.findView(R.id.fl_price_tag).setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_2_list_top;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView gameNameText;
        private final TextView summaryText;
        private final ShapeableImageView iconView;
        private final ImageView bgImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            bgImageView = (ImageView) itemView.findViewById(R.id.bg_image);
            gameNameText = (TextView) itemView.findViewById(R.id.tv_name);
            iconView = (ShapeableImageView) itemView.findViewById(R.id.icon);
            summaryText = (TextView) itemView.findViewById(R.id.tv_summary);
        }
    }
}
