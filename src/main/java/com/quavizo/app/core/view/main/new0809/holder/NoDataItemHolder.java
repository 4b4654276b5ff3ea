/*
 * Shows a NoMoreDataVo message in one text view: the base holder builds a ViewHolder for each row,
 * and bindData writes item.msg into tv_message.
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

public class NoDataItemHolder extends BaseItemHolder<NoMoreDataVo, NoDataItemHolder.ViewHolder> {

    public NoDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Returns the same value as NewNoDataItemHolder, so the two render with one layout.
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
         * This is resolved in a field initializer, which Java runs only after super(itemView)
         * returns.
         */
        private TextView messageView = (TextView) findView(R.id.tv_message);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
