/*
 * Hands a finished request to a DataCallback as a BaseVo. It converts the raw BaseResponseVo by
 * serializing it to JSON with Gson and parsing that JSON back as BaseVo.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

class BaseVoRequest extends ApiObserver<BaseResponseVo> {

    final TradeRequest owner;
    final DataCallback callback;


    BaseVoRequest(TradeRequest owner, Map params, DataCallback callback) {
        super(params);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

        // The JSON round trip keeps only the fields whose names BaseVo declares, and drops the
        // rest. A null response serializes to JSON null and parses back to null.
        Gson gson = new Gson();
        String json = gson.toJson(listVoBaseResponseVo);
        @SuppressWarnings("rawtypes")
        Type type = new TypeToken<BaseVo>() {
        }.getType();
        BaseVo data = gson.fromJson(json, type);

        if (callback != null) {
            callback.onData(data);
        }

    }

    /**
     * Failures are not passed on, so the callback is only ever called from onSuccess.
     */
    @Override
    public void onFailure(String msg) {
    }
}
