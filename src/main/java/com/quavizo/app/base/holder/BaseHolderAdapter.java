package com.quavizo.app.base.holder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item holder used by the sub/audit pages; it works as BaseItemHolder does.
 */
public abstract class BaseHolderAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseItemHolder<T, VH> {

    /**
     * Only forwards the context; layout, holder creation and binding come from BaseItemHolder.
     */
    public BaseHolderAdapter(Context context) {
        super(context);
    }
}
