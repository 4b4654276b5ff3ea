/*
 * Adapts a list of TaskInfoVo to cells of the item_task_menu layout, using the base adapter's
 * generic AbsViewHolder instead of a custom holder class.
 */
package com.quavizo.app.core.view.community.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.core.data.model.community.task.TaskInfoVo;
import com.zalradex.tsgame.R;

import java.util.List;

/**
 * One cell of the task centre's menu: icon, title and the hint under it.
 */
public class TaskMenuAdapter extends AbsAdapter<TaskInfoVo> {

    public TaskMenuAdapter(Context context, List<TaskInfoVo> items) {
        super(context, items);
    }

    @Override
    public AbsViewHolder newViewHolder(View view) {
        return new AbsViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_menu;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, TaskInfoVo item, int position) {
        // The cast holds because newViewHolder only ever creates an AbsViewHolder. The views are
        // looked up by id on every bind, and the icon comes from a local resource id.
        AbsViewHolder h = (AbsViewHolder) holder;
        ((ImageView) h.findView(R.id.iv_task_menu_icon)).setImageResource(item.getIconRes());
        ((TextView) h.findView(R.id.tv_task_menu_title)).setText(item.getTitle());
        ((TextView) h.findView(R.id.tv_task_menu_hint)).setText(item.getDescription());
    }
}
