package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.zalradex.tsgame.R;

/**
 * A help-centre category: its name; a tap opens its questions.
 */
public class KefuTypeItemHolder extends BaseItemHolder<KefuInfoDataVo.DataBean.TypeListBean, KefuTextHolder> {

    public KefuTypeItemHolder(Context context) {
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
    protected void bindData(@NonNull KefuTextHolder holder, @NonNull KefuInfoDataVo.DataBean.TypeListBean data) {
        holder.show(data.getName(), null);
    }
}
