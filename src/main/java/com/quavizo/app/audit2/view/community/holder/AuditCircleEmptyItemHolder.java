/*
 * Draws the placeholder row for AuditCircleEmptyVo items. It inflates audit2_item_circle_empty and
 * wraps it in a plain AbsHolder. Binding does nothing, so the row looks the same every time.
 */
package com.quavizo.app.audit2.view.community.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.audit2.data.circle.AuditCircleEmptyVo;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

/**
 * The "no circle joined yet" row of the circle list.
 */
public class AuditCircleEmptyItemHolder extends BaseItemHolder<AuditCircleEmptyVo, AbsHolder> {

    public AuditCircleEmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.audit2_item_circle_empty;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        // The row has no views to look up or fill, so the base AbsHolder is enough.
        return new AbsHolder(view);
    }

    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull AuditCircleEmptyVo data) {
    }
}
