/*
 * Adds single selection to AbsAdapter: selectedPosition holds the chosen row, and -1 means none.
 * Setting or clearing the selection rebinds every row through notifyDataSetChanged.
 * getSelectedItem returns null whenever the stored index is outside the list.
 */
package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbsChooseAdapter<T> extends AbsAdapter<T> {

    protected int selectedPosition = -1;

    public AbsChooseAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public T getSelectedItem() {
        // selectedPosition may lie past the list end, since setItems or clearItems do not
        // reset it.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        // There is no range check here; an out-of-range value only makes getSelectedItem return
        // null.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super so this handler replaces the base one; a tap then records the selection
        // and notifies the listener here, and the base click handler is not reached.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View view) {
        // Example: after setSelectedPosition(3), a tap on row 1 sets 1, rebinds all rows and
        // passes items.get(1) to the listener.
        selectedPosition = position;
        notifyDataSetChanged();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, selectedPosition, items.get(selectedPosition));
        }
    }
}
