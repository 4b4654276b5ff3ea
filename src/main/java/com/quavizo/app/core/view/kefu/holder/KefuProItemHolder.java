package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.zalradex.tsgame.R;

/**
 * A bundled help question with its answer.
 */
public class KefuProItemHolder extends BaseItemHolder<KefuInfoVo.ItemsBean, KefuTextHolder> {

    public KefuProItemHolder(Context context) {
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
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoVo.ItemsBean data) {
        holder.show(data.getTitle(), data.getContent());
    }
}
