/*
 * Re-reads a successful BaseResponseVo as MainHeJiDataVo through a Gson JSON round trip and passes
 * it to the DataCallback if one was given. The BtGameRequest reference is stored, but onSuccess
 * does not use it, and onError does nothing.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.new0809.MainHeJiDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

class MainHeJiCallback extends ApiObserver<BaseResponseVo> {

    final BtGameRequest gameRequest;
    final DataCallback callback;

    MainHeJiCallback(BtGameRequest gameRequest, Map map, DataCallback callback) {
        super(map);
        this.gameRequest = gameRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponseVo baseResponseVo) {
        Gson gson = new Gson();
        String json = gson.toJson(baseResponseVo);
        Type type = new TypeToken<MainHeJiDataVo>() {
        }.getType();
        // Gson fills only the fields that MainHeJiDataVo declares; other fields in the response
        // JSON are ignored.
        MainHeJiDataVo vo = gson.fromJson(json, type);
        if (callback != null) {
            callback.onData(vo);
        }
    }

    @Override
    public void onError(String str) {
    }
}
