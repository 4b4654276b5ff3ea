/*
 * Binds a list row that marks the end of the data: it inflates item_nomore_layout and shows it as
 * is, setting no fields from the data object.
 */
package com.quavizo.app.aprajna.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;

import com.quavizo.app.base.holder.BaseItemHolder;

/**
 * 到底了Holder
 */

public class AopGameNoMoreItemHolder extends BaseItemHolder<NoMoreDataVo, AopGameNoMoreItemHolder.ViewHolder> {

    public AopGameNoMoreItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nomore_layout;
    }

    @Override
    public AopGameNoMoreItemHolder.ViewHolder createViewHolder(View view) {
        return new AopGameNoMoreItemHolder.ViewHolder(view);
    }

    /**
     * Left empty on purpose, because the row reads nothing from NoMoreDataVo, so every instance
     * looks the same.
     */
    @Override
    protected void bindData(@NonNull AopGameNoMoreItemHolder.ViewHolder holder, @NonNull NoMoreDataVo data) {

    }

    /**
     * Plain holder with no cached views, since bindData touches none.
     */
    public class ViewHolder extends AbsHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
