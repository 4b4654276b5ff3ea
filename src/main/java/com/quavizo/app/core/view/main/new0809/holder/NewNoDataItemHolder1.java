/*
 * Renders a NoMoreDataVo row whose only behavior is a tappable view. Binding wires tv_additional
 * to open MainActivity with a tab extra, and none of the item's fields are read.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.view.main.MainActivity;

import com.quavizo.app.base.holder.BaseItemHolder;

public class NewNoDataItemHolder1 extends BaseItemHolder<NoMoreDataVo, NewNoDataItemHolder1.ViewHolder> {

    public NewNoDataItemHolder1(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 2131494304;
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NoMoreDataVo item) {
        // The listener is set again on each bind and ignores the item, so every row of this type
        // performs the same jump.
        holder.findView(R.id.tv_additional).setOnClickListener(v -> {
            openMainTab(v);
        });
    }

    private void openMainTab(View view) {
        // Builds an explicit intent for MainActivity carrying the int extra tab_id = 1, then
        // starts it from mContext.
        Intent i = new Intent(mContext, MainActivity.class);
        i.putExtra("tab_id", 1);
        mContext.startActivity(i);
    }

    public class ViewHolder extends AbsHolder {
        private TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            actionView = (TextView) findView(R.id.tv_additional);
        }
    }

}
