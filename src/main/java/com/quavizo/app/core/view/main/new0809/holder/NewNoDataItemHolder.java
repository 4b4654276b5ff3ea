/*
 * Renders a NoMoreDataVo row as one line of text. The base holder builds a ViewHolder from the
 * inflated view, and bindData copies the item's msg into it.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;

import com.quavizo.app.base.holder.BaseItemHolder;

public class NewNoDataItemHolder extends BaseItemHolder<NoMoreDataVo, NewNoDataItemHolder.ViewHolder> {

    public NewNoDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Returns the same value as NoDataItemHolder.getLayoutId, so both holders render with one
        // layout.
        return 2131494303;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NoMoreDataVo item) {
        holder.messageView.setText(item.msg);
    }


    public class ViewHolder extends AbsHolder {
        /**
         * This is looked up in a field initializer, which Java runs only after the AbsHolder
         * constructor has returned.
         */
        private TextView messageView = (TextView) findView(R.id.tv_message);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
