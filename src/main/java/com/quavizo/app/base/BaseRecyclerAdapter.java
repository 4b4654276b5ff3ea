/*
 * Adapter that shows a list of mixed item types by mapping each item's class to an
 * ItemViewDelegate kept in a ConverterRegistry. Builder.bind registers class–delegate pairs, and
 * build creates the adapter with an empty list. For each position, getItemViewType asks the
 * registry for the index of the item's class. onCreateViewHolder, onBindViewHolder, getItemId and
 * the holder lifecycle callbacks then use that view type to look the delegate up again. The item
 * methods change dataList and send the matching RecyclerView notifications, and the click
 * listeners are attached on each bind.
 */
package com.quavizo.app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.precondition.Preconditions;
import com.quavizo.app.base.holder.ItemViewDelegate;
import app.registry.ConverterRegistry;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for every position. setItems swaps in the caller's list object itself, while
     * setData replaces it with a new list.
     */
    private List<T> dataList;
    /**
     * The same registry object the Builder filled. View types are the indices it returns.
     */
    private final ConverterRegistry typeMap;

    /**
     * The lifecycle callbacks forward only view types below this value to a delegate and leave
     * higher types alone.
     */
    private final int viewTypeBase = 10000;
    /**
     * Values stored by setTag and handed to the delegate before it creates each view holder.
     */
    public HashMap<Integer, Object> extras = new HashMap<>();

    /**
     * Created on the first onCreateViewHolder from the parent's context and reused after that.
     */
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, Object item);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position, Object item);
    }

    public BaseRecyclerAdapter(Builder builder) {
        Preconditions.checkNotNull(builder);
        this.dataList = new ArrayList<>();
        this.typeMap = builder.typeMap;
    }

    /**
     * Uses the row's position at the tap to read the item. A row being removed has none (below 0)
     * and dispatches nothing.
     */
    private void dispatchItemClick(int position, View itemView) {
        if (onItemClickListener != null && position >= 0) {
            onItemClickListener.onItemClick(itemView, position, dataList.get(position));
        }
    }

    /**
     * Always returns true, so a long press is consumed even with no listener or an invalid
     * position, and no ordinary click follows it.
     */
    private boolean dispatchItemLongClick(int position, View itemView) {
        if (onItemLongClickListener != null && position >= 0) {
            onItemLongClickListener.onItemLongClick(itemView, position, dataList.get(position));
        }

        return true;
    }


    private ItemViewDelegate getDelegateForHolder(@NonNull RecyclerView.ViewHolder holder) {
        return typeMap.getConverter(holder.getItemViewType());
    }

    /**
     * The inserted range starts at the old size. With 5 items and a batch of 3, positions 5 to 7
     * are announced.
     */
    public void addAll(List<T> data) {
        Preconditions.checkNotNull(data);
        this.dataList.addAll(data);
        notifyItemRangeInserted(this.dataList.size() - data.size(), data.size());
    }

    /**
     * The position must be within 0 to size inclusive, or List.add throws
     * IndexOutOfBoundsException.
     */
    public void insertItem(int position, T item) {
        Preconditions.checkNotNull(item);
        dataList.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    /**
     * The id comes from the delegate registered for the item's class, found through the same
     * view-type lookup. The method is final, so subclasses cannot replace it.
     */
    @Override
    public final long getItemId(int position) {
        int viewType = getItemViewType(position);
        ItemViewDelegate delegate = typeMap.getConverter(viewType);
        return delegate.getItemId(dataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getViewTypeFor(dataList.get(position));
    }

    public void addItem(T item) {
        Preconditions.checkNotNull(item);
        this.dataList.add(item);
        notifyItemInserted(this.dataList.size() - 1);
    }

    public void clearItems() {
        dataList.clear();
    }

    public List<T> getItems() {
        return dataList;
    }

    public List<?> getItemsUnchecked() {
        return dataList;
    }

    /**
     * The view type is the registry's index for the item's runtime class.
     */
    public int getViewTypeFor(@NonNull Object item) {
        return typeMap.indexOfType(item.getClass());
    }

    /**
     * Forwards with an empty payload list, so all binding goes through the three-argument version.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        ItemViewDelegate rawConverter = typeMap.getConverter(viewType);
        rawConverter.setExtras(extras);
        return rawConverter.onCreateViewHolder(inflater, parent);
    }

    /**
     * View types at or above viewTypeBase return false, which tells RecyclerView not to keep that
     * holder for reuse.
     */
    @Override
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // 检查下，是否是我们的效果进行的分发
        ItemViewDelegate converter = null;
        int viewType = holder.getItemViewType();
        if (viewType < viewTypeBase) {
            converter = getDelegateForHolder(holder);
            return converter.onFailedToRecycleView(holder);
        }

        return false;
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // 检查下，是否是我们的效果进行的分发
        ItemViewDelegate converter = null;
        int viewType = holder.getItemViewType();
        if (viewType < viewTypeBase) {
            converter = getDelegateForHolder(holder);
            converter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // 检查下，是否是我们的效果进行的分发
        ItemViewDelegate converter = null;
        int viewType = holder.getItemViewType();
        if (viewType < viewTypeBase) {
            converter = getDelegateForHolder(holder);
            converter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // 检查下，是否是我们的效果进行的分发
        ItemViewDelegate converter = null;
        int viewType = holder.getItemViewType();
        if (viewType < viewTypeBase) {
            converter = getDelegateForHolder(holder);
            converter.onViewRecycled(holder);
        }
    }

    /**
     * The index is read before removal so the notification names the old position. List.remove
     * drops only the first equal item.
     */
    public void removeItem(T item) {
        Preconditions.checkNotNull(item);
        int indexOf = dataList.indexOf(item);
        dataList.remove(item);
        notifyItemRemoved(indexOf);
    }

    /**
     * Keeps the caller's list object rather than a copy, and sends no notification.
     */
    public void setItems(List<T> items) {
        Preconditions.checkNotNull(items);
        this.dataList = items;
    }

    public static class Builder<T> {
        private ConverterRegistry typeMap;

        public Builder() {
            this.typeMap = new ConverterRegistry();
        }

        /**
         * Both arguments must be non-null. Returns the builder so calls can be chained.
         */
        public Builder bind(Class<? extends T> clazz, ItemViewDelegate converter) {
            Preconditions.checkNotNull(clazz);
            Preconditions.checkNotNull(converter);
            typeMap.register(clazz, converter);
            return this;
        }

        public BaseRecyclerAdapter build() {
            return new BaseRecyclerAdapter(this);
        }
    }

    /**
     * The pages name the list helpers in several ways; these all work on the same list. A List
     * argument adds (or sets) all its items, anything else one item.
     */
    @SuppressWarnings("unchecked")
    public void addData(Object data) {
        if (data instanceof List) {
            addAll((List<T>) data);
        } else {
            addItem((T) data);
        }
    }

    public void addAllData(List<T> data) {
        addAll(data);
    }

    public void addItems(List<T> data) {
        addAll(data);
    }

    /**
     * Starts from a new list, so a list passed to setItems or returned by getData earlier no
     * longer changes. After the per-item or per-range notifications from addData, a full
     * notifyDataSetChanged redraws every row.
     */
    public void setData(Object data) {
        dataList = new ArrayList<>();
        addData(data);
        notifyDataSetChanged();
    }

    public void setDatas(List<T> data) {
        setData(data);
    }

    public void setDataList(List<T> data) {
        setData(data);
    }

    public List<T> getData() {
        return dataList;
    }

    public List<T> getDatas() {
        return dataList;
    }

    /**
     * Unlike clearItems, this also redraws the list.
     */
    public void clear() {
        clearItems();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    /**
     * Null values are skipped, so this cannot clear a key. Returns the adapter for chaining.
     */
    public BaseRecyclerAdapter setTag(int key, Object extra) {
        if (extra != null) {
            this.extras.put(key, extra);
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Position and item count are set on the delegate just before its bind, so the delegate
        // sees the values for the row being bound.
        ItemViewDelegate delegate = typeMap.getConverter(holder.getItemViewType());
        delegate.setPosition(position);
        delegate.setItemCount(getItemCount());
        delegate.onBindViewHolder(holder, dataList.get(position), payloads);
        // Listeners are set again on every bind and read the row's position when tapped, so rows
        // inserted or removed above it since this bind are counted. offset is what a wrapping
        // adapter (a list's header rows) puts before this list's positions.
        int offset = holder.getAdapterPosition() - position;
        // Example: with two header rows, list position 3 has adapter position 5, so offset is 2.
        // If one row is later inserted above it, the adapter position becomes 6 and a tap reads
        // item 6 − 2 = 4.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(holder.getAdapterPosition() - offset, v));
        holder.itemView.setOnLongClickListener(v -> dispatchItemLongClick(holder.getAdapterPosition() - offset, v));
    }

}
