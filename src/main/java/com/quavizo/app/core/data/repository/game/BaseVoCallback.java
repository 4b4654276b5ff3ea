/*
 * Turns a successful BaseResponseVo into a BaseVo with a Gson round trip and delivers it to the
 * DataCallback given at construction; failures end in the empty onFailure.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class BaseVoCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback listener;
    final GameRepository gameRepository;

    BaseVoCallback(GameRepository owningClass, Map headMap, DataCallback callback) {
        super(headMap);
        this.gameRepository = owningClass;
        this.listener = callback;
    }

    @Override
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        BaseVo baseVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<BaseVo>() {
        }.getType());
        // A null listener is allowed: the conversion still runs, but its result is discarded.
        if (this.listener != null) {
            this.listener.onData(baseVo);
        }
    }

    /**
     * The failure text is dropped and the listener is not called.
     */
    @Override
    public void onFailure(String str) {
    }
}
