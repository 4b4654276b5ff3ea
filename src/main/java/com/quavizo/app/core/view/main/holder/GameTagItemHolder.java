package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.GameTagVo;

/** The game tag row of the main lists. */
public class GameTagItemHolder extends PlainItemHolder<GameTagVo> {

    public GameTagItemHolder(Context context) {
        super(context);
    }
}
