package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;

/** The game album list row of the main lists. */
public class GameAlbumListItemHolder extends PlainItemHolder<GameAlbumListVo> {

    public GameAlbumListItemHolder(Context context) {
        super(context);
    }
}
