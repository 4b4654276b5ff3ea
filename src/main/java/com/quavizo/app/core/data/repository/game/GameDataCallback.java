/*
 * Maps a successful BaseResponseVo onto a GameDataVo through a Gson round trip and hands it to the
 * DataCallback passed in; unlike GameDataStatusCallback, it reports no status.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class GameDataCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback listener;
    final GameRepository gameRepository;

    GameDataCallback(GameRepository owningClass, Map headMap, DataCallback listener) {
        super(headMap);
        this.gameRepository = owningClass;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass is what gives Gson the GameDataVo target type at
        // runtime.
        GameDataVo gameDataVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<GameDataVo>() {
        }.getType());
        if (this.listener != null) {
            this.listener.onData(gameDataVo);
        }
    }

    /**
     * Errors are swallowed, and the listener hears nothing.
     */
    @Override
    public void onFailure(String str) {
    }
}
