/*
 * Renders a genre tab from an AopSelectVo, using the same item_aop_main_coupon1_genre_layout as
 * the unsuffixed genre holder. Here the selected state is shown by a background drawable and text
 * color instead of an underline and bold text. The nested ViewHolder caches the name view and the
 * tv_line view.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainCoupon1GenreHolder_ljq  extends BaseItemHolder<AopSelectVo, AopMainCoupon1GenreHolder_ljq.ViewHolder> {

    public AopMainCoupon1GenreHolder_ljq(Context context) {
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

        // The underline is INVISIBLE in both branches, so only the text background and color mark
        // selection. Because the view keeps its space, the tab size does not change.
        if (data.isClick()) {
            holder.viewLine.setVisibility(View.INVISIBLE);

            // Each branch sets both the background drawable and the text color, so toggling
            // isClick fully replaces the other state's look.
            holder.tvGenreName.setBackgroundResource(R.drawable.rounded_corners_classify_selector_top_click);
            holder.tvGenreName.setTextColor(Color.parseColor("#FF4F5B"));

        } else {
            holder.viewLine.setVisibility(View.INVISIBLE);
            holder.tvGenreName.setTextColor(Color.parseColor("#ffffff"));


            // The typeface is not touched in this holder, so the text keeps the style defined by
            // the layout.
            holder.tvGenreName.setBackgroundResource(R.drawable.rounded_corners_classify_selector_top_no_click);
        }

    }

    public class ViewHolder extends AbsHolder {

        private final TextView tvGenreName;
        private final View viewLine;

        public ViewHolder(View itemView) {
            super(itemView);

            tvGenreName = (TextView) findView(R.id.tv_genre_name);

            viewLine = findView(R.id.tv_line);
        }

    }
}
