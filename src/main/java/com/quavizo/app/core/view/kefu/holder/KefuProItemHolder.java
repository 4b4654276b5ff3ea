/*
 * Binds a bundled help question as a title with its answer beneath. When the answer is null or
 * empty, KefuTextHolder.show hides the answer line.
 */
package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.kefu.KefuInfoVo;

/**
 * A bundled help question with its answer.
 */
public class KefuProItemHolder extends KefuTextItemHolder<KefuInfoVo.ItemsBean> {

    public KefuProItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoVo.ItemsBean data) {
        holder.show(data.getTitle(), data.getContent());
    }
}
