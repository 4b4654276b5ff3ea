package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.ChoiceListVo;

/** The choice list row of the main lists. */
public class GameChoiceItemHolder extends PlainItemHolder<ChoiceListVo> {

    public GameChoiceItemHolder(Context context) {
        super(context);
    }
}
