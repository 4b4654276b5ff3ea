/*
 * Draws a section title row for an AuditCircleTitleVo. BaseItemHolder inflates
 * audit2_item_circle_title, and the ViewHolder finds its single TextView once. Each bind then
 * copies the item's title into that view.
 */
package com.quavizo.app.audit2.view.community.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.audit2.data.circle.AuditCircleTitleVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

/**
 * A section title of the circle list.
 */
public class AuditCircleTitleItemHolder extends BaseItemHolder<AuditCircleTitleVo, AuditCircleTitleItemHolder.ViewHolder> {

    public AuditCircleTitleItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit2_item_circle_title;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull AuditCircleTitleVo data) {
        // The title is set again on every bind, so a recycled row never keeps an older section's
        // text.
        holder.title.setText(data.getTitle());
    }

    public static class ViewHolder extends AbsHolder {
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The layout must contain tv_title. Otherwise the field stays null and binding fails.
            title = findView(R.id.tv_title);
        }
    }
}
