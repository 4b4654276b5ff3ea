/*
 * Shows placeholder rows for empty states using layout_item_empty_data. For each EmptyDataVo it
 * hides the message text view and puts the item's icon resource into iv_empty_icon. The
 * constructor takes a raw List and passes it unchanged to AbsAdapter.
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
public class EmptyAdapter extends AbsAdapter<EmptyDataVo> {

    public EmptyAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public AbsViewHolder newViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_empty_data;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, EmptyDataVo item, int position) {
        EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
        viewHolder.messageView.setVisibility(View.GONE);
        // Any exception from reading the resource id or setting the image is printed and
        // swallowed, which leaves the image view as it was and lets binding finish.
        try {
            viewHolder.iconView.setImageResource(item.getEmptyResourceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class EmptyViewHolder extends AbsViewHolder {
        /**
         * Field initializers run after super(itemView), so findView already has itemView to
         * search.
         */
        private ImageView iconView = findView(R.id.iv_empty_icon);

        private TextView messageView = findView(R.id.tv_empty_message);


        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
