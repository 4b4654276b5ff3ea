/*
 * Turns an ApiObserver result into a DataCallback result. onSuccess re-serializes the generic
 * BaseResponseVo with Gson and reads it back as AdSwiperListVo, then hands it on, while onFailure
 * does nothing.
 */
package com.quavizo.app.audit.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.user.AdSwiperListVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class AdSwiperListCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback callback;

    AdSwiperListCallback(GameRepository repository, Map map, DataCallback callback) {
        super(map);
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponseVo data) {
        Gson gson = new Gson();
        AdSwiperListVo vo = gson.fromJson(gson.toJson(data), new TypeToken<AdSwiperListVo>() {
        }.getType());
        // A null callback is allowed; the conversion still runs, but its result is dropped.
        if (callback != null) {
            callback.onSuccess(vo);
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
