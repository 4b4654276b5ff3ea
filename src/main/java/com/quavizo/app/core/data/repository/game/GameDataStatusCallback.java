/*
 * Like GameDataCallback, turns a successful BaseResponseVo into a GameDataVo for the DataCallback.
 * It also reports PageConfig.GAME_DATA_STATUS for gameId through the owning GameRepository with
 * the code "1" at start, "2" on failure and "4" after success.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;
import config.PageConfig;

import java.util.Map;

class GameDataStatusCallback extends ApiObserver<BaseResponseVo> {

    final int gameId;
    final DataCallback listener;
    final GameRepository gameRepository;

    @Override
    protected void onStart() {
        super.onStart();
        // super.onStart() runs first; then the start status goes out with the id as a decimal
        // string.
        this.gameRepository.reportStatus(PageConfig.GAME_DATA_STATUS, String.valueOf(this.gameId), "1");
    }

    @Override
    public void onFailure(String str) {
        this.gameRepository.reportStatus(PageConfig.GAME_DATA_STATUS, String.valueOf(this.gameId), "2");
    }

    GameDataStatusCallback(GameRepository owningClass, Map headMap, int gameId, DataCallback listener) {
        super(headMap);
        this.gameRepository = owningClass;
        this.gameId = gameId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponseVo baseResponseVo) {
        Gson gson = new Gson();
        GameDataVo gameDataVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<GameDataVo>() {
        }.getType());
        if (this.listener != null) {
            this.listener.onData(gameDataVo);
        }
        // Sent after onData, so it is still reported with a null listener but skipped if onData
        // throws.
        this.gameRepository.reportStatus(PageConfig.GAME_DATA_STATUS, String.valueOf(this.gameId), "4");
    }
}
