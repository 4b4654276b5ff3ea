package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;

/** The boutique games row of the main lists. */
public class BoutiqueGameItemHolder extends PlainItemHolder<BoutiqueGameListVo> {

    public BoutiqueGameItemHolder(Context context) {
        super(context);
    }
}
