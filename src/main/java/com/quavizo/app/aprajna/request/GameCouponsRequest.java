/*
 * Turns a successful response into a GameCouponsListVo by serializing the BaseResponseVo with Gson
 * and parsing it back. The result goes to the DataCallback, and failures end silently.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.coupon.GameCouponsListVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

class GameCouponsRequest extends ApiObserver<BaseResponseVo> {


    final GameRepository2 owner;
    final DataCallback callback;

    GameCouponsRequest(GameRepository2 owner, Map map, DataCallback callback) {
        super(map);
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Adds nothing to the base start hook; the override only delegates to it.
     */
    @Override
    protected void onBefore() {
        super.onBefore();
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

        // Fields are matched to GameCouponsListVo by JSON name, so a response field with no
        // matching property is lost and that property keeps its default.
        Gson gson = new Gson();
        String json = gson.toJson(listVoBaseResponseVo);
        @SuppressWarnings("rawtypes")
        Type type = new TypeToken<GameCouponsListVo>() {
        }.getType();
        GameCouponsListVo data = gson.fromJson(json, type);

        if (callback != null) {
            callback.onData(data);
        }

    }
}
