/*
 * Captures the GameVideoInfoVo type for Gson deserialization and keeps a reference to the owning
 * MainGamePageFragment.
 */
package com.quavizo.app.core.view.main;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.video.GameVideoInfoVo;

/**
 * 游戏视频
 */
class GameVideoInfoTypeToken extends TypeToken<GameVideoInfoVo> {

    final MainGamePageFragment fragment;

    GameVideoInfoTypeToken(MainGamePageFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
