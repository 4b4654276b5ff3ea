/*
 * Binds one genre option to a list row: the genre name goes into a text view with each "0.1" in it
 * rewritten, and a marker view is shown or hidden from the option's click flag.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.base.holder.AbsHolder;

import com.quavizo.app.base.holder.BaseItemHolder;

public class AopMainGetAccGenreHolder_ljq_trade extends BaseItemHolder<AopSelectVo, AopMainGetAccGenreHolder_ljq_trade.ViewHolder> {
    public AopMainGetAccGenreHolder_ljq_trade(Context context) {

        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder viewHolder, @NonNull AopSelectVo aopSelectVo) {
        // String.replace swaps every occurrence, so "0.1折" becomes "0.01折". Text that already
        // holds "0.01" contains no "0.1" and stays as it is. A null name throws here.
        viewHolder.genreName.setText(aopSelectVo.getGenre_name().replace("0.1","0.01"));
        if (aopSelectVo.isClick()){
            viewHolder.clickMark.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the marker's space, so the row does not shift when
            // the flag changes.
            viewHolder.clickMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aop_genre;
    }


    public class ViewHolder extends AbsHolder{

        private final TextView genreName;
        private final  View clickMark;
        public ViewHolder(View itemView) {
            super(itemView);
            genreName = findView(R.id.genre_name_tv);
            clickMark = findView(R.id.click_mark);
        }
    }
}
