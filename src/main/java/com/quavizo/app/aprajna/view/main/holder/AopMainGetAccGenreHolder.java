/*
 * Binds an AopSelectVo into a genre tab that shows the genre name, styled by the selected flag
 * from isClick.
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

public class AopMainGetAccGenreHolder extends BaseItemHolder<AopSelectVo, AopMainGetAccGenreHolder.ViewHolder> {


    public AopMainGetAccGenreHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopSelectVo item) {
        holder.genreText.setText(item.getGenre_name());

        // Selected tabs are bold and darker, and the others are normal weight and grey. Both
        // branches set both properties, because a recycled tab would otherwise keep the style of
        // the item bound before it.
        if (item.isClick()) {
            holder.genreText.setTypeface(null, Typeface.BOLD);
            holder.genreText.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.genreText.setTypeface(null, Typeface.NORMAL);
            holder.genreText.setTextColor(Color.parseColor("#6A6A68"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_genre_list;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView genreText;

        /**
         * The single genre TextView is looked up once, when the holder is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            genreText = (TextView) findView(R.id.tv_genre);

        }
    }
}
