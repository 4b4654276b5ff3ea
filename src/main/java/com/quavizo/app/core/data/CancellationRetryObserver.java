/*
 * Same flow as its siblings: onNext writes the BaseResponseVo as JSON with a fresh Gson, parses
 * that into a CancellationVo and hands it to the callback, while onError is a no-op.
 */
package com.quavizo.app.core.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.user.CancellationVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class CancellationRetryObserver extends ApiObserver<BaseResponseVo> {

    final BaseRepository owner;
    final DataCallback callback;

    CancellationRetryObserver(BaseRepository owner, Map<String, String> sortedParamsMap, DataCallback callback) {
        // The sorted parameter map is passed up to ApiObserver; only owner and callback are kept
        // here.
        super(sortedParamsMap);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onNext(BaseResponseVo baseVo) {
        // Re-map the generic response onto the concrete value object
        Gson gson = new Gson();
        String json = gson.toJson(baseVo);
        // CancellationVo has no type parameters, so this TypeToken gives the same Type as
        // CancellationVo.class.
        CancellationVo vo = gson.fromJson(json, new TypeToken<CancellationVo>() {
        }.getType());
        if (null != callback) {
            callback.onData(vo);
        }
    }

    @Override
    public void onError(String errorMsg) {
    }

}
