/*
 * Binds InfoNew entries to rows with a date, a title, an optional subtitle and up to three
 * pictures, plus one extra trailing position for a footer. getItemViewType uses countPictures to
 * turn the number of non-empty picture URLs into the view type. onCreateItemViewHolder picks one
 * of three layouts from that type, and onBindItemViewHolder shows or hides each text and picture
 * view for each item. Holders are recycled among items with the same count, so bind sets
 * visibility both ways on every call. Row clicks report their adapter position to the base class's
 * onItemClickListener.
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

public class InfoMixAdapter extends CustomRecyclerView.BaseCustomAdapter {
    private List<InfoNew> items;
    private Activity activity;

    public InfoMixAdapter(Activity activity, List<InfoNew> items){
        this.activity = activity;
        this.items = items;
    }

    /**
     * Counts how many of pic, pic2 and pic3 are non-empty, giving 0 to 3; null and empty strings
     * both count as missing. position must be below items.size().
     */
    private int countPictures(int position) {
        int i = 0;
        if (!TextUtils.isEmpty(this.items.get(position).pic)) i++;
        if (!TextUtils.isEmpty(this.items.get(position).pic2)) i++;
        if (!TextUtils.isEmpty(this.items.get(position).pic3)) i++;
        return i;
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoMixViewHolder holder1 = (InfoMixViewHolder) holder;
        InfoNew i = items.get(position);
        holder1.date.setText(i.getDate());
        holder1.title.setText(i.title);
        // Visibility is set in both branches because a recycled holder may still show the previous
        // item's subtitle.
        if(!TextUtils.isEmpty(i.title2)) {
            holder1.subtitle.setVisibility(View.VISIBLE);
            holder1.subtitle.setText(i.title2);
        } else {
            holder1.subtitle.setVisibility(View.GONE);
        }

        // Each slot is handled on its own, because the count only chose the layout: a layout may
        // lack a slot (a null view) or an item may skip one. For example, an empty pic with pic2
        // and pic3 set gives type 2, hides pic1 and loads the other two.
        if (!TextUtils.isEmpty(i.pic) && holder1.pic1 != null) {
            holder1.pic1.setVisibility(View.VISIBLE);
            Glide.with(activity.getApplicationContext()).asBitmap().load(i.pic)
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(holder1.pic1);
        } else {
            // The picture is hidden rather than cleared so the layout closes the gap; it is set
            // back to VISIBLE above when a later item has this picture.
            if (holder1.pic1 != null)
                holder1.pic1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(i.pic2) && holder1.pic2 != null) {
            holder1.pic2.setVisibility(View.VISIBLE);
            Glide.with(activity.getApplicationContext()).asBitmap().load(i.pic2)
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(holder1.pic2);
        } else {
            if (holder1.pic2 != null)
                holder1.pic2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(i.pic3) && holder1.pic3 != null) {
            holder1.pic3.setVisibility(View.VISIBLE);
            Glide.with(activity.getApplicationContext()).asBitmap().load(i.pic3)
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(holder1.pic3);
        } else {
            if (holder1.pic3 != null)
                holder1.pic3.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType here is countPictures' result: 2 and 3 get their own layouts, while 0, 1 and
        // any other type share the default layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493077, parent, false);
            // Full parent width and content height (-1 is MATCH_PARENT, -2 is WRAP_CONTENT).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            return new InfoMixViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493078, parent, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            return new InfoMixViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493076, parent, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            view.setLayoutParams(layoutParams);
            return new InfoMixViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        // The extra position after the items is the footer slot.
        return this.items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index asks the base class, and only when showFooter is set; all other
        // positions are typed by picture count, so rows with the same count share recycled
        // holders.
        if (showFooter) {
            if (position == getItemCount()-1)
                return super.getItemViewType(position);
            else
                return countPictures(position);
        }
        return countPictures(position);
    }

    class InfoMixViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View root;
        public ImageView pic1;
        public ImageView pic2;
        public ImageView pic3;
        public TextView date;
        public TextView title;
        public TextView subtitle;

        public InfoMixViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            root.setOnClickListener(this);
            // Any of these lookups may return null when the inflated layout lacks that id; the
            // bind code checks the picture views for this.
            pic1 = itemView.findViewById(R.id.pic);
            pic2 = itemView.findViewById(R.id.pic2);
            pic3 = itemView.findViewById(R.id.pic3);
            date = itemView.findViewById(R.id.holder_info_date);
            title = itemView.findViewById(com.zalradex.tsgame.R.id.title);
            subtitle = itemView.findViewById(R.id.info_subtitle);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped until a listener is registered on the base adapter.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
