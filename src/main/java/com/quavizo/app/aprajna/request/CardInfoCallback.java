/*
 * Turns a successful BaseResponseVo into a GetCardInfoVo by writing it to JSON with Gson and
 * reading that JSON back as the concrete type. The result goes to the DataCallback when one was
 * supplied. onError here does nothing, so this class reports nothing on failure.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.GetCardInfoVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

// 卡密获取
class CardInfoCallback extends ApiObserver<BaseResponseVo> {

    final GameRepository2 repository;
    final DataCallback callback;

    CardInfoCallback(GameRepository2 repository, Map map, DataCallback callback) {
        super(map);
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponseVo baseResponseVo) {
        Gson gson = new Gson();
        // The JSON round trip re-reads the response's fields as GetCardInfoVo, and Gson skips any
        // fields that class does not declare.
        String json = gson.toJson(baseResponseVo);
        Type type = new TypeToken<GetCardInfoVo>() {
        }.getType();
        GetCardInfoVo vo = gson.fromJson(json, type);
        if (callback != null) {
            callback.onData(vo);
        }
    }

    @Override
    public void onError(String str) {
    }
}
