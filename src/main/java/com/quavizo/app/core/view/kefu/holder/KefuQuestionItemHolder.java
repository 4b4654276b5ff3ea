/*
 * Binds a common question as a title-only row. Passing null as the text makes KefuTextHolder.show
 * hide the text line, so only the question shows.
 */
package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;

/**
 * A common question; a tap opens its answer page.
 */
public class KefuQuestionItemHolder extends KefuTextItemHolder<KefuInfoDataVo.DataBean.QuestionistBean> {

    public KefuQuestionItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoDataVo.DataBean.QuestionistBean data) {
        holder.show(data.getQuestion(), null);
    }
}
