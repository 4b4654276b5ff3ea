/*
 * Tracks one home-index page request and reports its progress to BtGameRequest.reportLoadState
 * under PageConfig.HOME_INDEX, with the page number as a string. onStart reports "1" and onError
 * reports "2". onSuccess caches the raw JSON under a per-page key, parses it as HomeGameIndexVo,
 * delivers it to the DataCallback, then reports "4".
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.mainpage.HomeGameIndexVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import config.PageConfig;

import java.lang.reflect.Type;
import java.util.Map;

class HomeGameIndexCallback extends ApiObserver<BaseResponseVo> {

    final BtGameRequest gameRequest;
    final int page;
    final DataCallback callback;

    HomeGameIndexCallback(BtGameRequest gameRequest, Map map, int i, DataCallback callback) {
        super(map);
        this.gameRequest = gameRequest;
        this.page = i;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponseVo baseResponseVo) {
        Gson gson = new Gson();
        String json = gson.toJson(baseResponseVo);
        Type type = new TypeToken<HomeGameIndexVo>() {
        }.getType();
        // The key is per page, so page 2 gives "JsonData_2" and each page keeps its own cache
        // entry.
        String str = "JsonData_" + page;
        // The cache is written before parsing, so the JSON is saved even if converting it to
        // HomeGameIndexVo throws.
        this.gameRequest.saveJsonCache(str, json);
        HomeGameIndexVo vo = gson.fromJson(json, type);
        if (callback != null) {
            callback.onData(vo);
        }
        // "4" is reported only after the callback returns, so anything the callback does happens
        // before the success report.
        this.gameRequest.reportLoadState(PageConfig.HOME_INDEX, String.valueOf(page), "4");
    }

    @Override
    public void onError(String str) {
        this.gameRequest.reportLoadState(PageConfig.HOME_INDEX, String.valueOf(page), "2");
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.gameRequest.reportLoadState(PageConfig.HOME_INDEX, String.valueOf(page), "1");
    }
}
