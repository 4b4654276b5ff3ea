package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

/**
 * Row of a main-page section whose model carries no field the first commit reads: the holders
 * built on it show an empty row for their model.
 */
public abstract class PlainItemHolder<T> extends BaseItemHolder<T, AbsHolder> {

    public PlainItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_plain;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    /**
     * Nothing is bound, so every row shows item_main_plain unchanged whatever its model.
     * Subclasses add only a constructor.
     */
    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull T data) {
    }
}
