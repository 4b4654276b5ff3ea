package com.quavizo.app.base.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * What BaseRecyclerAdapter asks of the delegate registered for one item class: create the
 * holder, bind an item, and follow the holder's attach/detach/recycle events.
 */
public abstract class ItemViewDelegate<T, VH extends RecyclerView.ViewHolder> {

    /** The adapter's extras (tags), handed over before each holder is created. */
    protected HashMap<Integer, Object> extras = new HashMap<>();
    /** Position and item count of the bind in progress. */
    protected int position;
    protected int itemCount;

    /**
     * A null map is ignored, so extras is never null and getTag cannot fail on it.
     */
    public void setExtras(HashMap<Integer, Object> extras) {
        if (extras != null) {
            this.extras = extras;
        }
    }

    /**
     * Returns null when no tag is stored under key.
     */
    public Object getTag(int key) {
        return extras.get(key);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, T item, List<Object> payloads);

    /**
     * Items of this class report no stable id unless a subclass overrides this.
     */
    public long getItemId(T item) {
        return RecyclerView.NO_ID;
    }

    /**
     * Returning false leaves RecyclerView to discard the holder rather than recycle it.
     */
    public boolean onFailedToRecycleView(VH holder) {
        return false;
    }

    public void onViewAttachedToWindow(VH holder) {
    }

    public void onViewDetachedFromWindow(VH holder) {
    }

    public void onViewRecycled(VH holder) {
    }
}
