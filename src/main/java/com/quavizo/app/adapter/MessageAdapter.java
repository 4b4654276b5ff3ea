/*
 * Gives AbsAdapter the row layout, a plain AbsViewHolder and a bindItem that fills each
 * TabMessageVo row with its icon, title, subtitle and unread badge; the row views are looked up by
 * id on every bind.
 */
package com.quavizo.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.core.data.model.message.TabMessageVo;
import com.zalradex.tsgame.R;

import java.util.List;

/**
 * Rows of the message centre: one per message tab with icon, title, subtitle and, where the tab
 * shows it, the unread count.
 */
public class MessageAdapter extends AbsAdapter<TabMessageVo> {

    public MessageAdapter(Context context, List<TabMessageVo> items) {
        super(context, items);
    }

    @Override
    public AbsViewHolder newViewHolder(View view) {
        return new AbsViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_item_message_tab;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, TabMessageVo item, int position) {
        AbsViewHolder h = (AbsViewHolder) holder;
        ((ImageView) h.findView(R.id.iv_message_icon)).setImageResource(item.getIconRes());
        ((TextView) h.findView(R.id.tv_message_title)).setText(item.getTitle());
        ((TextView) h.findView(R.id.tv_message_sub_title)).setText(item.getSubTitle());
        TextView unread = h.findView(R.id.tv_message_unread);
        // The count is written only when getIsShowUnReadCount is 1, so with 3 unread and the flag
        // 0 the badge is shown but blank.
        unread.setText(item.getIsShowUnReadCount() == 1 ? String.valueOf(item.getUnReadCount()) : "");
        // Visibility follows the count alone and ignores the flag, so a count of 0 hides the badge
        // even when the flag is 1.
        unread.setVisibility(item.getUnReadCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
