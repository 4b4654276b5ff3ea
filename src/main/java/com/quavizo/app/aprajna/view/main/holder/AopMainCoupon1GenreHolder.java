/*
 * Renders one genre tab from an AopSelectVo. bindData sets the genre name and switches between
 * selected and unselected styling based on isClick(). The nested ViewHolder caches the name text
 * and an underline view taken from item_aop_main_coupon1_genre_layout.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCoupon1GenreHolder  extends BaseItemHolder<AopSelectVo, AopMainCoupon1GenreHolder.ViewHolder> {

    public AopMainCoupon1GenreHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_coupon1_genre_layout;
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopSelectVo data) {
        holder.tvGenreName.setText(data.getGenre_name());

        // The selected state shows the underline and sets bold text in the highlight color. The
        // unselected state reverses each of these three properties, so a rebind changes state
        // completely.
        if (data.isClick()) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvGenreName.setTypeface(null, Typeface.BOLD);
            holder.tvGenreName.setTextColor(Color.parseColor("#FF1A1A"));
        } else {
            // INVISIBLE keeps the underline's space in the layout, so tab height stays the same
            // between states.
            holder.viewLine.setVisibility(View.INVISIBLE);
            holder.tvGenreName.setTypeface(null, Typeface.NORMAL);
            holder.tvGenreName.setTextColor(Color.parseColor("#252525"));
        }

    }

    public class ViewHolder extends AbsHolder {

        private final TextView tvGenreName;
        private final View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);

            tvGenreName = (TextView) findView(R.id.tv_genre_name);

            // Only visibility is changed on this view, so it is kept as a plain View without a
            // cast.
            viewLine = findView(R.id.tv_line);
        }

    }
}
