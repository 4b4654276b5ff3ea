/*
 * Builds each row in code as a centred TextView on white, shows the text before the first "@" of
 * its option string, and colours the selected row blue and the others dark grey. A tap selects the
 * row, redraws the list, and then tells the listener which position was picked.
 */
package com.quavizo.app.audit.view.transaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Single-choice list of the trade sort/filter options ("text@scene"); shows the text part and
 * marks the selected row.
 */
public class AuditTypeChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<String> items;
    /**
     * -1 means no row is selected, so every row starts grey.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public AuditTypeChooseAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public String getItemText(int position) {
        return items.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row is what removes the highlight from the previously selected row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // -1 is MATCH_PARENT. The height is 44dp converted to pixels, for example 132 at density
        // 3.
        tv.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) (44 * context.getResources().getDisplayMetrics().density)));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        // Only the part before the first @ is shown: "Latest@1" shows "Latest", and a string
        // without @ is shown whole.
        tv.setText(items.get(position).split("@")[0]);
        tv.setTextColor(position == selectedPosition ? Color.parseColor("#0c82ff") : Color.parseColor("#303030"));
        tv.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured from the bind call,
            // because the row may have moved since it was bound.
            int clicked = holder.getAdapterPosition();
            setSelectedPosition(clicked);
            if (listener != null) {
                listener.onItemClick(v, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, although getItemText and binding would still fail on it.
        return items == null ? 0 : items.size();
    }
}
