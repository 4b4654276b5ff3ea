/*
 * Turns each successful BaseResponseVo into a CancellationVo through a Gson round trip and passes
 * it to the DataCallback given at construction; onError does nothing, so the callback hears only
 * of successes.
 */
package com.quavizo.app.core.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.user.CancellationVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class CancellationRequestObserver extends ApiObserver<BaseResponseVo> {

    final BaseRepository owner;
    final DataCallback callback;

    CancellationRequestObserver(BaseRepository owner, Map<String, String> sortedParamsMap, DataCallback callback) {
        super(sortedParamsMap);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onNext(BaseResponseVo baseVo) {
        // Re-map the generic response onto the concrete value object
        Gson gson = new Gson();
        String json = gson.toJson(baseVo);
        // Keys in the JSON that CancellationVo lacks are dropped, and its fields with no matching
        // key keep their defaults.
        CancellationVo vo = gson.fromJson(json, new TypeToken<CancellationVo>() {
        }.getType());
        // A null callback drops the result.
        if (null != callback) {
            callback.onData(vo);
        }
    }

    @Override
    public void onError(String errorMsg) {
    }

}
