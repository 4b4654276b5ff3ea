/*
 * Binds a help-centre category as a title-only row with its name. The null text keeps the text
 * line hidden through KefuTextHolder.show.
 */
package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;

/**
 * A help-centre category: its name; a tap opens its questions.
 */
public class KefuTypeItemHolder extends KefuTextItemHolder<KefuInfoDataVo.DataBean.TypeListBean> {

    public KefuTypeItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoDataVo.DataBean.TypeListBean data) {
        holder.show(data.getName(), null);
    }
}
