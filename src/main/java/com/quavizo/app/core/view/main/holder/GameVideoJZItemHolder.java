package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.video.GameVideoInfoVo;

/** The game video row of the main lists. */
public class GameVideoJZItemHolder extends PlainItemHolder<GameVideoInfoVo> {

    public GameVideoJZItemHolder(Context context) {
        super(context);
    }
}
