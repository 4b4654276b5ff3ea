package com.quavizo.app.core.view.kefu.holder;

import android.content.Context;
import android.view.View;

import com.quavizo.app.base.holder.BaseItemHolder;
import com.zalradex.tsgame.R;

/**
 * Rows shown as a title and a text (R.layout.item_kefu_text): the help-centre and growth-value items.
 */
public abstract class KefuTextItemHolder<T> extends BaseItemHolder<T, KefuTextHolder> {

    public KefuTextItemHolder(Context context) {
        super(context);
    }

    /**
     * Subclasses supply only bindData. All of them share item_kefu_text and KefuTextHolder, with
     * title and content already looked up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_kefu_text;
    }

    @Override
    public KefuTextHolder createViewHolder(View view) {
        return new KefuTextHolder(view);
    }
}
