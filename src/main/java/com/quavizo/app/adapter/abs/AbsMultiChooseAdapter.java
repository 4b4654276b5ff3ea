/*
 * Adds multi-selection to AbsAdapter by storing chosen positions as keys of a TreeMap whose value
 * is 1. Each tap toggles its position, rebinds every row and then informs the listener. selectAll
 * marks positions 0 to size-1. setItems and clearItems empty the map so positions from an old list
 * do not carry over. getSelectedItems walks the keys in ascending order, so the result follows
 * list order.
 */
package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbsMultiChooseAdapter<T> extends AbsAdapter<T> {

    /**
     * Keys are row positions, kept sorted by the TreeMap; this class only ever stores the value 1.
     */
    protected Map<Integer, Integer> selectedPositions = new TreeMap<>();

    public AbsMultiChooseAdapter(Context context, List<T> items) {
        super(context, items);
    }

    /** A new list starts with nothing selected. */
    @Override
    public void setItems(List<T> items) {
        super.setItems(items);
        selectedPositions.clear();
    }

    @Override
    public void clearItems() {
        super.clearItems();
        selectedPositions.clear();
    }

    public List<T> getSelectedItems() {
        if (selectedPositions == null) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (Integer i : selectedPositions.keySet()) {
            // Only entries whose value is 1 are collected, and they come out in ascending position
            // order.
            if (selectedPositions.get(i) == 1) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    /**
     * 判断是否选中
     **/
    protected boolean isSelected(int position) {
        // Counts a position as selected when its key is present, whatever the value, which matches
        // the toggle that removes a key instead of storing another value.
        for (Integer i : selectedPositions.keySet()) {
            if (i == position) {
                return true;
            }
        }
        return false;
    }

    public void clearSelections() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        int length = items.size();
        for (int i = 0; i < length; i++) {
            // Marks every current position.
            selectedPositions.put(i, 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super so this toggling handler replaces the base click handler.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View view) {
        // Example: the first tap on row 2 stores 2→1 and a second tap removes it; selectAll
        // followed by a tap on row 0 leaves rows 1 onward selected.
        if (selectedPositions.containsKey(position)) {
            selectedPositions.remove(position);
        } else {
            selectedPositions.put(position, 1);
        }
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position, items.get(position));
        }
    }
}
