/*
 * Base RecyclerView adapter that holds a list of items and leaves the layout, holder creation and
 * binding to subclasses. onCreateViewHolder inflates getLayoutId() and hands the view to
 * newViewHolder. onBindViewHolder attaches a click handler to the row and then calls bindItem with
 * the item at that position. A tap forwards the view, position and item to the optional
 * OnItemClickListener. The list given to the constructor is kept by reference, so addItems,
 * addItem and clearItems change the caller's list in place.
 */
package com.quavizo.app.adapter.abs;

import app.precondition.Preconditions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import app.main.adapter.OnItemClickListener;

import java.util.List;

public abstract class AbsAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> items;

    protected OnItemClickListener itemClickListener;

    public AbsAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    public abstract AbsViewHolder newViewHolder(View view);

    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set on every bind, so a recycled view drops its previous handler; the choose adapters
        // set their own handler again after calling super.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        bindItem(holder, items.get(position), position);
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built with null shows nothing instead of
        // failing here.
        return this.items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        Preconditions.check(items);
        this.items = items;
    }

    public void clearItems() {
        this.items.clear();
    }

    public void addItems(List<T> items) {
        Preconditions.check(items);
        this.items.addAll(items);
        // The new entries sit at the tail: with 5 existing and 3 added, size becomes 8 and the
        // range starts at 8 - 3 = 5 and covers 3 rows.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void addItem(T item) {
        Preconditions.check(item);
        this.items.add(item);
        notifyItemInserted(this.items.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Does nothing when no listener is set; the item is read with the position captured when the
     * row was bound.
     */
    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, items.get(position));
        }
    }

    public static class AbsViewHolder extends RecyclerView.ViewHolder {

        public AbsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The generic return lets callers assign the result to any View subtype without writing a
         * cast.
         */
        public <T extends View> T findView(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }
}
