/*
 * Wraps a RecyclerView item view and caches child views by id, so each id is searched in the item
 * tree once and later lookups come from the SparseArray.
 */
package com.quavizo.app.base.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> viewCache;

    public View rootView;

    public AbsHolder(View itemView) {
        super(itemView);
        this.viewCache = new SparseArray<>();
        this.rootView = itemView;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        T view = (T)this.viewCache.get(viewId);
        // An id that is not found stays null in the cache, so it is searched again on every call.
        if(view == null) {
            view = this.itemView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public View findViewById(@IdRes int viewId) {
        return findView(viewId);
    }

}
