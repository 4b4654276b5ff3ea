package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.game.GameSearchVo;

/** The search row of the main lists. */
public class GameSearchItemHolder extends PlainItemHolder<GameSearchVo> {

    public GameSearchItemHolder(Context context) {
        super(context);
    }
}
