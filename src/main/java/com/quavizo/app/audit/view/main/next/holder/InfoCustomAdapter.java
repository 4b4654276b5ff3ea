/*
 * Binds a list of InfoNew entries to rows that show a date, a title and one picture, plus one
 * extra trailing position for a footer. The viewType passed to the constructor fixes the row
 * layout and picture style for the whole adapter: 1 gives a layout with rounded-corner pictures, 4
 * gives a second layout, and any other value gives a third. onCreateItemViewHolder inflates the
 * chosen layout, InfoCustomViewHolder looks up its views once, and onBindItemViewHolder fills them
 * from the item at the same position. Row clicks are passed to the base class's
 * onItemClickListener as adapter positions.
 */
package com.quavizo.app.audit.view.main.next.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.glide.RoundedCornerTransform;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.List;

public class InfoCustomAdapter extends CustomRecyclerView.BaseCustomAdapter {
    private List<InfoNew> items;
    private Activity activity;

    /**
     * Layout mode set once by the constructor and read on every create and bind, unlike the
     * per-position type that getItemViewType returns.
     */
    private int viewType = 0;

    public InfoCustomAdapter(int viewType, Activity activity, List<InfoNew> items){
        this.activity = activity;
        this.items = items;

        this.viewType = viewType;
    }


    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoCustomViewHolder holder1 = (InfoCustomViewHolder) holder;
        InfoNew i = items.get(position);
        holder1.date.setText(i.getDate());
        holder1.title.setText(i.title);
        // Mode 1 adds 8-unit corner rounding after the centre crop to match its layout; mode 4 and
        // the default both load the plain cropped picture.
        if (this.viewType == 1) {
            Glide.with(activity).asBitmap().load(i.pic)
                    .centerCrop()
                    .transform(new RoundedCornerTransform(activity, 8))
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .into(holder1.pic);
        } else {
            Glide.with(activity).asBitmap().load(i.pic)
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder_v_2)
                    .into(holder1.pic);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Tests the field, not the viewType parameter, so every row of this adapter gets the same
        // layout whatever getItemViewType returned.
        if (this.viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493074, parent, false);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
            // is as tall as its content, replacing the params produced by inflation.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            return new InfoCustomViewHolder(view);
        } else if (this.viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493075, parent, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            return new InfoCustomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493073, parent, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            return new InfoCustomViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // One position past the list is reserved for the footer; with 5 items the count is 6 and
        // index 5 is the footer slot.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position defers to the base class for its type, and only when showFooter
        // is set; other rows use their own position, so a recycled holder is reused only at that
        // same position.
        if (showFooter) {
            if (position == getItemCount()-1)
                return super.getItemViewType(position);
            else
                return position;
        }
        return position;
    }

    class InfoCustomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View root;
        public ImageView pic;
        public TextView date;
        public TextView title;

        public InfoCustomViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(this);
            pic = itemView.findViewById(R.id.pic);
            date = itemView.findViewById(R.id.holder_info_date);
            title = itemView.findViewById(com.zalradex.tsgame.R.id.title);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener is set, and the reported position can be
            // RecyclerView.NO_POSITION while adapter changes are still waiting for layout.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
