/*
 * Turns a list of PicData into full-width image cells for a CustomRecyclerView, loading each
 * item's pic with Glide. It adds one extra slot while the inherited showFooter flag is set, and
 * reports clicks through the inherited onItemClickListener.
 */
package com.quavizo.app.aprajna.view.wall;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavizo.app.aprajna.data.wall.PicData;
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.List;

/**
 * Wallpaper grid cells (one picture each) plus the list's load-state footer; a tap reports the
 * cell's position.
 */
public class PicShowAdapter extends CustomRecyclerView.BaseCustomAdapter {
    private final Context context;
    private final List<PicData> pics;

    public PicShowAdapter(Context context, List<PicData> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getItemCount() {
        // Example: 20 pictures with the footer showing gives 21 items.
        return pics.size() + (showFooter ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the cell fills the row width; with
        // adjustViewBounds its height follows the picture's aspect ratio.
        image.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(context).load(pics.get(position).pic).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right if rows above have moved since; RecyclerView reports NO_POSITION
                // (-1) while the holder is being removed.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }
}
