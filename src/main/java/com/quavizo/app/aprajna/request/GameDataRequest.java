/*
 * Loads data for one game and reports its progress through GameRepository2.postState under
 * PageConfig.EVENT_GAME_DATA, keyed by the game id as text. It posts "1" when the request starts,
 * "2" on failure and "4" after success, where the response is converted to GameDataVo by a Gson
 * round trip.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

import config.PageConfig;

class GameDataRequest extends ApiObserver<BaseResponseVo> {

    final GameRepository2 parent;
    /**
     * Used only to key the posted states; for id 42 the key sent is "42".
     */
    final int gameId;
    final DataCallback callback;


    GameDataRequest(GameRepository2 parent,
                    Map map,
                    int gameId, DataCallback callback) {
        super(map);
        this.parent = parent;
        this.gameId = gameId;
        this.callback = callback;
    }


    @Override
    public void onFailure(String msg) {
        parent.postState(PageConfig.EVENT_GAME_DATA, String.valueOf(gameId), "2");

    }

    @Override
    protected void onBefore() {
        super.onBefore();
        parent.postState(PageConfig.EVENT_GAME_DATA, String.valueOf(gameId), "1");
    }

    @Override
    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

        Gson gson = new Gson();
        String json = gson.toJson(listVoBaseResponseVo);
        @SuppressWarnings("rawtypes")
        Type type = new TypeToken<GameDataVo>() {
        }.getType();
        GameDataVo data = gson.fromJson(json, type);

        // The callback receives the data before state "4" is posted, so anything listening for
        // that state runs after delivery.
        if (callback != null) {
            callback.onData(data);
        }


        parent.postState(PageConfig.EVENT_GAME_DATA, String.valueOf(gameId), "4");

    }
}
