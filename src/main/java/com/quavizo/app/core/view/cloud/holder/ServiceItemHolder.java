/*
 * Shows the fixed item_cloud_service row. The row takes an EmptyDataVo, so the list can place it
 * as an item of its own.
 */
package com.quavizo.app.core.view.cloud.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.zalradex.tsgame.R;

/** The row after the courses that leads to customer service (the list's item click opens it). */
public class ServiceItemHolder extends BaseItemHolder<EmptyDataVo, AbsHolder> {

    public ServiceItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_service;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    /**
     * There is nothing to bind: the layout's content is fixed, and EmptyDataVo carries no fields.
     */
    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull EmptyDataVo data) {
    }
}
