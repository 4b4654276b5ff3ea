/*
 * Calls trade-home, sign-in, newbie-task and trade-search endpoints, each as a one-shot POST whose
 * parameter map holds only an "api" name. Every method signs the map with createSign or
 * createUserSign from BaseUserRepository. It then posts ApiConfig.buildParams(map) with that sign
 * to ApiConfig.getBaseUrl() through ApiService, applies RxSchedulers.applySchedulers and
 * subscribes an anonymous ApiObserver. That observer's onSuccess converts the BaseResponseVo to
 * the endpoint's model by a Gson JSON round trip and hands it to DataCallback.onData, and the
 * subscribed observer is passed to addDisposable.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.aprajna.data.AopTradeSearchPageInfoVo;
import com.quavizo.app.aprajna.data.MainTradeDataVo1;
import com.quavizo.app.aprajna.data.MainTradeDataVo2;
import com.quavizo.app.aprajna.data.MainTradeDataVo4;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.community.task.TaskItemVo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoV2Vo;
import com.quavizo.app.core.data.model.community.task.TaskSignInfoVo;
import com.quavizo.app.core.data.model.community.task.TaskSignResultVo;
import com.quavizo.app.core.data.repository.user.BaseUserRepository;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;
import com.mvvm.http.rx.RxSchedulers;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import config.ApiConfig;
import httpclient.HttpManager;

public class TradeRequest extends BaseUserRepository {

    /**
     * 获取列表数据
     */
    public void getMainPage1(final DataCallback callback) {
        // TreeMap keeps keys sorted; with a single key the order only matters once more parameters
        // are added.
        Map map = new TreeMap();
        map.put("api", "market2024_trade_home1");
        // createSign receives the finished map, so any parameter must be put in before this call
        // for it to see it.
        String sign = createSign(map);

        // The ApiService is obtained from HttpManager on each call, and buildParams gets the same
        // map the sign was made from. setCallback attaches the callback to the observer before
        // subscribeWith, which returns that observer to addDisposable.
        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    // Failures end here with no call to the callback from this override.
                    @Override
                    public void onFailure(String msg) {
                    }

                    // Runs after applySchedulers, so the callback is invoked on whatever thread
                    // that transformer observes on.
                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        // The JSON round trip maps fields onto MainTradeDataVo1 by name; response
                        // fields it lacks are dropped.
                        Gson gson = new Gson();
                        // Gson serializes the runtime class of the response, so fields of any
                        // subclass the observer received also appear in the JSON.
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<MainTradeDataVo1>() {
                        }.getType();
                        // Model fields missing from the JSON stay at their default values rather
                        // than causing an error.
                        MainTradeDataVo1 data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }


    /**
     * 获取列表数据
     */
    public void getMainPage2(final DataCallback callback) {
        Map map = new TreeMap();
        // Like every method here, the map holds only the api name; no paging or user parameters
        // are sent.
        map.put("api", "market2024_trade_home2");
        String sign = createSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<MainTradeDataVo2>() {
                        }.getType();
                        MainTradeDataVo2 data = gson.fromJson(json, type);

                        // Same null check as every method here: data is delivered only when a
                        // callback was given.
                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }


    /**
     * 获取列表数据
     */
    public void getMainPage3(final DataCallback callback) {
        // Third home section, decoded with the same MainTradeDataVo2 type that getMainPage2 uses.
        Map map = new TreeMap();
        map.put("api", "market2024_trade_home3");
        String sign = createSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<MainTradeDataVo2>() {
                        }.getType();
                        MainTradeDataVo2 data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }



    /**
     * 获取列表数据
     */
    public void getMainPage4(final DataCallback callback) {
        // Module list of the trade home. The api name breaks the numbered pattern, but the
        // pipeline is the same.
        Map map = new TreeMap();
        map.put("api", "market2024_trade_home_module");
        String sign = createSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<MainTradeDataVo4>() {
                        }.getType();
                        MainTradeDataVo4 data = gson.fromJson(json, type);


                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }


    /**
     * 签到数据
     */
    public void getSignData(final DataCallback callback) {
        Map map = new TreeMap();
        map.put("api", "community_sign_page");
        // createUserSign is used here, as in getTaskNewData, getTradeSearchPage and userSign. The
        // home pages and both V2 methods use createSign.
        String sign = createUserSign(map);

        // Same transport as the home pages; only the signing method differs.
        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<TaskSignInfoVo>() {
                        }.getType();
                        // Parsed as TaskSignInfoVo, while getSignDataV2 parses into
                        // TaskSignInfoV2Vo.
                        TaskSignInfoVo data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }

    /**
     * 签到数据
     */
    public void getSignDataV2(final DataCallback callback) {
        Map map = new TreeMap();
        map.put("api", "community_sign_page_v2");
        // The V2 sign page is signed with createSign, unlike getSignData, which uses
        // createUserSign.
        String sign = createSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<TaskSignInfoV2Vo>() {
                        }.getType();
                        TaskSignInfoV2Vo data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }


    /**
     * 新人任务数据
     */
    public void getTaskNewData(final DataCallback callback) {
        // Newbie task list; the whole response is decoded into a single TaskItemVo.
        Map map = new TreeMap();
        map.put("api", "community_newbie_tasklist");
        String sign = createUserSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<TaskItemVo>() {
                        }.getType();
                        TaskItemVo data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }


    /**
     * Loads the trade search page with a user-signed request and delivers an
     * AopTradeSearchPageInfoVo.
     */
    public void getTradeSearchPage(final DataCallback callback) {
        Map map = new TreeMap();
        map.put("api", "trade_search_page");
        String sign = createUserSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<AopTradeSearchPageInfoVo>() {
                        }.getType();
                        // JSON content that doesn't match AopTradeSearchPageInfoVo is ignored by
                        // Gson rather than raising an error.
                        AopTradeSearchPageInfoVo data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }


    /**
     * 用户签到
     */
    public void userSign(final DataCallback callback) {
        // Posts the sign-in action with a user sign and delivers the outcome as TaskSignResultVo.
        Map map = new TreeMap();
        map.put("api", "community_sign");
        String sign = createUserSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<TaskSignResultVo>() {
                        }.getType();
                        TaskSignResultVo data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }



    /**
     * 用户签到
     */
    public void userSignV2(final DataCallback callback) {
        Map map = new TreeMap();
        map.put("api", "community_sign_v2");
        // Second sign-in variant: it returns the same TaskSignResultVo as userSign but is signed
        // with createSign.
        String sign = createSign(map);

        addDisposable(HttpManager.getInstance().create(ApiConfig.getBaseUrl(), ApiService.class)
                .postRequest(ApiConfig.buildParams(map), sign)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new ApiObserver<BaseResponseVo>(map) {
                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

                        Gson gson = new Gson();
                        String json = gson.toJson(listVoBaseResponseVo);
                        @SuppressWarnings("rawtypes")
                        Type type = new TypeToken<TaskSignResultVo>() {
                        }.getType();
                        TaskSignResultVo data = gson.fromJson(json, type);

                        if (callback != null) {
                            callback.onData(data);
                        }

                    }
                }.setCallback(callback)));


    }
}
