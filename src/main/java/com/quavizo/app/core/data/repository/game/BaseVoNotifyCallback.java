/*
 * Runs the same code path as BaseVoCallback: a successful BaseResponseVo is copied into a BaseVo
 * by Gson and handed to the DataCallback, while a failure calls nothing.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class BaseVoNotifyCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback listener;
    final GameRepository gameRepository;

    BaseVoNotifyCallback(GameRepository owningClass, Map headMap, DataCallback dataCallback) {
        super(headMap);
        this.gameRepository = owningClass;
        this.listener = dataCallback;
    }

    @Override
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries BaseVo as the target type; fields absent from
        // the response JSON stay at their defaults.
        BaseVo baseVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<BaseVo>() {
        }.getType());
        if (this.listener != null) {
            this.listener.onData(baseVo);
        }
    }

    @Override
    public void onFailure(String str) {
    }
}
