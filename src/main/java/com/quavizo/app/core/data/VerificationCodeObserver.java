/*
 * Maps each successful BaseResponseVo to a VerificationCodeVo with a Gson serialize-and-parse step
 * and passes it to the callback; onError leaves the callback uncalled.
 */
package com.quavizo.app.core.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.user.VerificationCodeVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class VerificationCodeObserver extends ApiObserver<BaseResponseVo> {

    final BaseRepository owner;
    final DataCallback callback;

    VerificationCodeObserver(BaseRepository owner, Map<String, String> sortedParamsMap, DataCallback callback) {
        // owner and callback are fixed at construction; the parameter map belongs to ApiObserver.
        super(sortedParamsMap);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onNext(BaseResponseVo baseVo) {
        // Re-map the generic response onto the concrete value object
        Gson gson = new Gson();
        String json = gson.toJson(baseVo);
        // The parse copies values by matching JSON keys to VerificationCodeVo fields; unmatched
        // fields stay at defaults.
        VerificationCodeVo vo = gson.fromJson(json, new TypeToken<VerificationCodeVo>() {
        }.getType());
        if (null != callback) {
            callback.onData(vo);
        }
    }

    @Override
    public void onError(String errorMsg) {
    }

}
