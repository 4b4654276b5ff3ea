/*
 * Fetches game search data. An empty parameter map is encoded and sent through
 * ApiService.requestGameSearch, and an anonymous ApiObserver receives the response. That observer
 * converts the BaseResponseVo to GameSearchDataVo with a Gson JSON round trip and passes it to the
 * DataCallback. The subscription is handed to addDisposable, and the observer is tied to the same
 * DataCallback through bindCallback.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.core.data.BaseRepository;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.search.GameSearchDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;

import config.ApiUrls;
import http.ApiServiceFactory;

import java.util.TreeMap;

public class GameSearchRequest extends BaseRepository {
    public void getGameSearchData(DataCallback dataCallback) {
        // No request fields are added; the same map goes to both encodeParams and the observer's
        // constructor.
        TreeMap treeMap = new TreeMap();
        String encodedParams = encodeParams(treeMap);
        addDisposable(ApiServiceFactory.getInstance().create(ApiUrls.getBaseUrl(), ApiService.class).requestGameSearch(encodedParams).compose(RxSchedulers.ioMain()).subscribeWith(new ApiObserver<BaseResponseVo>(treeMap) {
            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The cast is needed because fromJson with a Type returns a generic result; a null
                // dataCallback just discards the parsed object.
                GameSearchDataVo gameSearchDataVo = (GameSearchDataVo) gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<GameSearchDataVo>() {
                }.getType());
                if (dataCallback != null) {
                    dataCallback.onData(gameSearchDataVo);
                }
            }

            @Override
            public void onError(String str) {
            }
        }.bindCallback(dataCallback)));
    }
}
