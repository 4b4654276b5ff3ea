/*
 * Binds an AopSelectVo into a genre chip using the same layout as the plain genre holder.
 * Selection is marked with a background drawable as well as text style.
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

public class AopMainGetAccGenreHolder_ljq extends BaseItemHolder<AopSelectVo, AopMainGetAccGenreHolder_ljq.ViewHolder> {


    public AopMainGetAccGenreHolder_ljq(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AopSelectVo item) {
        holder.genreText.setText(item.getGenre_name());

        // isClick chooses between two complete looks: bold white text on the dark rounded
        // background, or normal grey text on the grey one. Typeface, colour and background are all
        // set in each branch, so a recycled chip cannot keep part of the previous item's look.
        if (item.isClick()) {
            holder.genreText.setTypeface(null, Typeface.BOLD);
            holder.genreText.setTextColor(Color.parseColor("#ffffff"));
            holder.genreText.setBackgroundResource(R.drawable.ic_radius10_dark);
        } else {
            holder.genreText.setTypeface(null, Typeface.NORMAL);
            holder.genreText.setTextColor(Color.parseColor("#707070"));
            holder.genreText.setBackgroundResource(R.drawable.ic_radius10_grey);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_main_get_acc_genre_list;
    }

    public class ViewHolder extends AbsHolder {

        private final TextView genreText;

        public ViewHolder(View itemView) {
            super(itemView);

            genreText = (TextView) findView(R.id.tv_genre);

        }
    }
}
