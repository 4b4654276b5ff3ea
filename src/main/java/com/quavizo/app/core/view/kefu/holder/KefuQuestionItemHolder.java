package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.zalradex.tsgame.R;

/**
 * A common question; a tap opens its answer page.
 */
public class KefuQuestionItemHolder extends BaseItemHolder<KefuInfoDataVo.DataBean.QuestionistBean, KefuTextHolder> {

    public KefuQuestionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_text;
    }

    @Override
    public KefuTextHolder createViewHolder(View view) {
        return new KefuTextHolder(view);
    }

    @Override
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoDataVo.DataBean.QuestionistBean data) {
        holder.show(data.getQuestion(), null);
    }
}
