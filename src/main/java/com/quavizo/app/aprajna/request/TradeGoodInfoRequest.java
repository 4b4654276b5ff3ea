/*
 * Converts a successful response into AopTradeGoodInfoListVo1 by a Gson JSON round trip and passes
 * it to DataCallback.onData. Unlike the other request observers here, it also forwards failure
 * messages to the callback's onFailure.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoListVo1;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

class TradeGoodInfoRequest extends ApiObserver<BaseResponseVo> {

    final TradeRequest owner;
    final DataCallback callback;


    TradeGoodInfoRequest(TradeRequest owner, Map params, DataCallback callback) {
        super(params);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        // With a null callback, both failure and success results are dropped silently.
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    @Override
    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

        // Field names in the serialized response must match AopTradeGoodInfoListVo1 for their
        // values to carry over.
        Gson gson = new Gson();
        String json = gson.toJson(listVoBaseResponseVo);
        @SuppressWarnings("rawtypes")
        Type type = new TypeToken<AopTradeGoodInfoListVo1>() {
        }.getType();
        AopTradeGoodInfoListVo1 entity = gson.fromJson(json, type);

        if (callback != null) {
            callback.onData(entity);
        }

    }


}
