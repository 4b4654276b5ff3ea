/*
 * Backs a RecyclerView with a ThumbnailBean list shared with the caller, in which picked pictures
 * come first and at most one add cell sits at the end. Callers add pictures through addData and
 * then call refresh or onDataChanged. Both run refreshAddPicItem, which trims the list to MAX,
 * puts the add cell back and redraws. The remove mark on a picture calls the same method itself
 * after deleting the picture. The three list getters return the live list, so any outside edit
 * changes the cells directly.
 */
package com.quavizo.app.audit.view.comment.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.core.data.model.ThumbnailBean;
import com.quavizo.app.glide.ImageLoader2;

import java.util.List;

import imagepicker.ImageSelectorHelper;

/**
 * Picture grid of the comment/post editors: picked pictures (type 0) with a remove mark, and one
 * trailing add cell (type 1) that opens the picture selector while fewer than MAX are picked.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Caps the whole list, add cell included. At 9 pictures no add cell is kept; at 8 pictures the
     * ninth slot is the add cell.
     */
    private static final int MAX = 9;
    private final Activity activity;
    /**
     * Not final and shared with the caller. setItems swaps it out, while getItems, getDataList and
     * getData all return this same object.
     */
    private List<ThumbnailBean> items;

    /**
     * The list must be mutable, since addData, refreshAddPicItem and the remove mark all change it
     * in place. The constructor adds no add cell, so none appears until refresh runs, unless the
     * list passed in already has one.
     */
    public ThumbnailAdapter(Activity activity, List<ThumbnailBean> items) {
        this.activity = activity;
        this.items = items;
    }

    public List<ThumbnailBean> getItems() {
        return items;
    }

    public List<ThumbnailBean> getDataList() {
        return items;
    }

    public List<ThumbnailBean> getData() {
        return items;
    }

    /** Replaces all cells (the add cell too); refresh() puts the add cell back. */
    public void setItems(List<ThumbnailBean> list) {
        items = list;
    }

    /** Adds picked pictures in front of the trailing add cell. */
    public void addData(List<ThumbnailBean> list) {
        // pictureCount is below size only when an add cell is present, and then new pictures go at
        // size-1, in front of it. For example, 3 pictures plus the add cell (size 4) insert at
        // index 3. Without an add cell they go at the end. MAX is not checked here;
        // refreshAddPicItem trims the list afterwards.
        int at = pictureCount() < items.size() ? items.size() - 1 : items.size();
        items.addAll(at, list);
    }

    /**
     * refresh, onDataChanged and refreshAddPicItem all do the same thing, so any of them puts the
     * list back in shape after a change.
     */
    public void refresh() {
        refreshAddPicItem();
    }

    public void onDataChanged() {
        refreshAddPicItem();
    }

    /** Keeps exactly one add cell at the end while fewer than MAX pictures are picked. */
    public void refreshAddPicItem() {
        // Walks backwards so that removing index i does not shift the indexes still to be visited.
        // Every add cell is dropped, wherever it sits.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getType() == 1) items.remove(i);
        }
        while (items.size() > MAX) items.remove(items.size() - 1);
        // With exactly MAX pictures no add cell is added back, so the selector cannot be opened
        // for a tenth picture.
        if (items.size() < MAX) {
            ThumbnailBean add = new ThumbnailBean();
            add.setType(1);
            items.add(add);
        }
        // Redraws the whole grid, since the removals and the append can change any position.
        notifyDataSetChanged();
    }

    /**
     * Counts every cell whose type is not 1, so it gives the number of pictures whether or not an
     * add cell is present.
     */
    private int pictureCount() {
        int n = 0;
        for (ThumbnailBean b : items) if (b.getType() != 1) n++;
        return n;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid here instead of an error.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 is drawn as a picture cell.
        return items.get(position).getType() == 1 ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is a square one fifth of the screen width; for example, a 1080 px wide screen
        // gives 216 × 216 px cells.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 5;
        FrameLayout cell = new FrameLayout(activity);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        if (viewType == 1) {
            TextView add = new TextView(activity);
            add.setText("+");
            add.setTextSize(28);
            add.setGravity(Gravity.CENTER);
            // -1 is MATCH_PARENT, so the plus sign fills the whole cell and is centred in it.
            cell.addView(add, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // The picture must stay child 0 and the remove mark child 1, because onBindViewHolder
            // reaches both by index.
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            TextView remove = new TextView(activity);
            remove.setText("×");
            // -2 is WRAP_CONTENT, and Gravity.END places the mark at the end edge of the cell.
            cell.addView(remove, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        }
        // An anonymous holder is enough because binding reaches the views through itemView's
        // children.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        ThumbnailBean bean = items.get(position);
        // The add cell has no image to load, so after setting its tap the bind stops here.
        if (bean.getType() == 1) {
            // The free-slot count is worked out at tap time, so with 6 pictures the selector is
            // allowed 3 more.
            cell.setOnClickListener(v -> ImageSelectorHelper.open(activity, 17, false, MAX - pictureCount()));
            return;
        }
        ImageView image = (ImageView) cell.getChildAt(0);
        // imageType 0 loads from the local path; any other value loads from the http URL.
        if (bean.getImageType() == 0) {
            ImageLoader2.loadLocalImage(activity, bean.getLocalUrl(), image);
        } else {
            ImageLoader2.loadImage(activity, bean.getHttpUrl(), image);
        }
        // Removes by object, not by position, so the bean captured at bind time is the one deleted
        // even if positions have shifted since. refreshAddPicItem then restores the add cell if
        // the count fell below MAX, and redraws.
        cell.getChildAt(1).setOnClickListener(v -> {
            items.remove(bean);
            refreshAddPicItem();
        });
    }
}
