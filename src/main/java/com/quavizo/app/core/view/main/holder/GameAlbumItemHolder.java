package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumVo;

/** The game album row of the main lists. */
public class GameAlbumItemHolder extends PlainItemHolder<GameAlbumVo> {

    public GameAlbumItemHolder(Context context) {
        super(context);
    }
}
