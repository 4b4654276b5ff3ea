package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;

/** The try-play game row of the main lists. */
public class TryGameItemHolder extends PlainItemHolder<TryGameItemVo> {

    public TryGameItemHolder(Context context) {
        super(context);
    }
}
