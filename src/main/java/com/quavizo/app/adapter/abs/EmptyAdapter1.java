/*
 * Shows placeholder rows for empty states using layout_item_empty_data_2, with the same binding as
 * EmptyAdapter. For each EmptyDataVo it hides the message view and sets the item's icon resource
 * on iv_empty_icon. A raw List is accepted and passed unchanged to AbsAdapter.
 */
package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;

import java.util.List;

/**
 * 空布局适配器
 */
public class EmptyAdapter1 extends AbsAdapter<EmptyDataVo> {

    public EmptyAdapter1(Context context, List items) {
        super(context, items);
    }

    @Override
    public AbsViewHolder newViewHolder(View view) {
        return new EmptyViewHolder1(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_empty_data_2;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, EmptyDataVo item, int position) {
        EmptyViewHolder1 viewHolder = (EmptyViewHolder1) holder;
        viewHolder.messageView.setVisibility(View.GONE);
        // An exception while reading the id or setting the image is printed and ignored, so one
        // bad item does not stop binding.
        try {
            viewHolder.iconView.setImageResource(item.getEmptyResourceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter; its field lookups
     * run after super(itemView) has set itemView.
     */
    class EmptyViewHolder1 extends AbsViewHolder {
        private ImageView iconView = findView(R.id.iv_empty_icon);

        private TextView messageView = findView(R.id.tv_empty_message);


        public EmptyViewHolder1(View itemView) {
            super(itemView);
        }
    }
}
