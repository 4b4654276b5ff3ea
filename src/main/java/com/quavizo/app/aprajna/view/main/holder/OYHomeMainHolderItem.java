/*
 * Binds a MainGame into a home-screen row showing the icon, a title formatted by
 * DateUtils.formatName, a summary and an optional description. The summary and description are
 * hidden in different ways when empty: an empty summary keeps its space in the layout, while an
 * empty description collapses.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainGame;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;

import com.quavizo.app.base.holder.BaseItemHolder;

public class OYHomeMainHolderItem extends BaseItemHolder<MainGame, OYHomeMainHolderItem.ViewHolder> {

    public OYHomeMainHolderItem(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.oy_home_main_item_layout;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainGame entity) {
        // ImageLoader2 loads the icon from its URL on every bind, so a recycled row shows the new
        // game's icon.
        ImageLoader2.load(context, entity.getGameicon(), holder.iconView);
        holder.titleView.setText(DateUtils.formatName(entity.getGamename()));
        // INVISIBLE keeps the summary's space, so rows without a summary keep the same height and
        // alignment as rows with one.
        if (!TextUtils.isEmpty(entity.getGame_summary())) {
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.summaryView.setText(entity.getGame_summary());
        } else {
            holder.summaryView.setVisibility(View.INVISIBLE);
        }
        // GONE removes the description from the layout entirely, so rows without one are shorter.
        if (!TextUtils.isEmpty(entity.getGame_description())) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(entity.getGame_description());
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends AbsHolder {
        public LinearLayout clickLayout;
        public ShapeableImageView iconView;
        public TextView titleView;
        public TextView summaryView;
        public TextView extraView;
        private TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            clickLayout = (LinearLayout) findView(R.id.ll_click);
            iconView = (ShapeableImageView) findView(R.id.iv_icon);
            titleView = (TextView) findView(R.id.tv_title);
            extraView = (TextView) itemView.findViewById(R.id.tv_game_extra);
            // The summary text goes into the view with the tv_genre id in this layout.
            summaryView = (TextView) findView(R.id.tv_genre);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_description);
        }
    }
}
