/*
 * Binds InfoNew entries to rows of one layout showing a date, a title, a second line from title2
 * and an optional picture, with one extra trailing position for a footer. InfoHzViewHolder
 * resolves the views once for each inflated row, and onBindItemViewHolder fills them for each
 * position. A click on a row reports its adapter position to the base class's onItemClickListener.
 */
package com.quavizo.app.audit.view.main.next.holder;

import android.app.Activity;
import android.text.TextUtils;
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
import com.quavizo.app.widget.recycleview.CustomRecyclerView;

import java.util.List;

public class InfoHzAdapter extends CustomRecyclerView.BaseCustomAdapter {
    private List<InfoNew> items;
    private Activity activity;

    public InfoHzAdapter(Activity activity, List<InfoNew> items){
        this.activity = activity;
        this.items = items;
    }


    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoHzViewHolder holder1 = (InfoHzViewHolder) holder;
        InfoNew i = items.get(position);
        holder1.date.setText(i.getDate());
        holder1.title.setText(i.title);
        holder1.subtitle.setText(i.title2);
        // The picture loads only when the item has a URL and the layout contains a pic view; Glide
        // gets the application context, so the request follows the application's lifecycle rather
        // than the activity's.
        if (!TextUtils.isEmpty(i.pic) && holder1.pic != null) {
            Glide.with(activity.getApplicationContext()).asBitmap().load(i.pic)
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(holder1.pic);
        } else {
            // An empty URL hides the picture so the row collapses to its text; the null check
            // covers layouts that have no pic view.
            if (holder1.pic != null)
                holder1.pic.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is; the params make it full parent
        // width and content height (-1 is MATCH_PARENT, -2 is WRAP_CONTENT).
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493079, parent, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        view.setLayoutParams(layoutParams);
        return new InfoHzViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Adds one position after the last item for the footer; for example, 3 items give a count
        // of 4.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-footer rows return their position as their type, so each position keeps its own
        // recycled holders; only the last index asks the base class, and only when showFooter is
        // set.
        if (showFooter) {
            if (position == getItemCount()-1)
                return super.getItemViewType(position);
            else
                return position;
        }
        return position;

    }

    class InfoHzViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View root;
        public ImageView pic;
        public TextView date;
        public TextView title;
        public TextView subtitle;

        public InfoHzViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(this);
            pic = itemView.findViewById(R.id.pic);
            date = itemView.findViewById(R.id.holder_info_date);
            title = itemView.findViewById(com.zalradex.tsgame.R.id.title);
            subtitle = itemView.findViewById(R.id.info_subtitle);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is registered on the base adapter.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
