/*
 * Binds an EmptyDataVo into the empty-data row. The message view is shown only when the vo's word
 * is non-empty. It is recoloured when a colour resource is given, and the icon is replaced when an
 * image resource is given. For both resource fields zero means unset, so the layout's own values
 * remain.
 */
package com.quavizo.app.core.view.user.welfare.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.zalradex.tsgame.R;

/**
 * Empty-list row: shows the EmptyDataVo's picture, as EmptyAdapter does for AbsAdapter lists, and
 * its word when it has one.
 */
public class EmptyItemHolder extends BaseItemHolder<EmptyDataVo, EmptyItemHolder.ViewHolder> {

    public EmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_empty_data;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull EmptyDataVo data) {
        // the word some lists give (暂无数据), in its colour
        holder.message.setVisibility(TextUtils.isEmpty(data.getEmptyWord()) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so an empty word leaves the view gone and
        // blank.
        holder.message.setText(data.getEmptyWord());
        // Zero is never a valid resource id, so 0 skips the lookup. In that case the colour from
        // an earlier bind of this reused view stays.
        if (data.getEmptyWordColor() != 0) {
            holder.message.setTextColor(ContextCompat.getColor(mContext, data.getEmptyWordColor()));
        }
        // In the same way, a zero image id keeps the icon the view already shows.
        if (data.getEmptyResourceId() != 0) {
            holder.icon.setImageResource(data.getEmptyResourceId());
        }
    }

    public static class ViewHolder extends AbsHolder {
        ImageView icon;
        TextView message;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = findView(R.id.iv_empty_icon);
            message = findView(R.id.tv_empty_message);
        }
    }
}
