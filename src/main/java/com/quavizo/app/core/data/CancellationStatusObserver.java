/*
 * Converts each successful response into a CancellationVo and forwards it to the DataCallback; the
 * conversion serializes the BaseResponseVo to JSON and parses it back as the target type, and
 * failures go nowhere.
 */
package com.quavizo.app.core.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.user.CancellationVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class CancellationStatusObserver extends ApiObserver<BaseResponseVo> {

    final BaseRepository owner;
    final DataCallback callback;

    CancellationStatusObserver(BaseRepository owner, Map<String, String> sortedParamsMap, DataCallback callback) {
        super(sortedParamsMap);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onNext(BaseResponseVo baseVo) {
        // Re-map the generic response onto the concrete value object
        Gson gson = new Gson();
        // toJson uses the runtime class of baseVo, so fields declared by a subclass are written
        // and can fill CancellationVo.
        String json = gson.toJson(baseVo);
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
