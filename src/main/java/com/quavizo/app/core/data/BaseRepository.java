/*
 * Gives repositories one CompositeDisposable for their requests and one way to build a request
 * body. The caller's map gets common fields and, when someone is logged in, the user's fields, and
 * ApiConfig.buildParams turns the map into the posted data string. postSigned and
 * getVerificationCode each get the ApiService from ApiClient for the base URL and post to the URL
 * that ApiConfig derives from the map. They keep the subscription so that clear() can cancel it.
 */
package com.quavizo.app.core.data;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.App;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.user.VerificationCodeVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;
import java.util.TreeMap;

import a4.AppVersionUtils;
import config.ApiConfig;
import i5.AppInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the repositories: keeps their subscriptions and turns a parameter map into the signed,
 * encoded "data" value (common fields added to the caller's map in place).
 */
public class BaseRepository {

    /**
     * Every request started here is added, so clear() can dispose all in-flight calls at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Same effect as addSubscription; both add to the one container.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Disposes and drops every kept subscription; the repository stays usable afterwards. */
    public void clear() {
        disposables.clear();
    }

    /** Whether the logged-in user's uid, username and token go with this API. */
    protected boolean needsUserParams(String api) {
        // Always true here, so every request carries the user fields whenever someone is logged
        // in. The api argument lets an override decide per call, and it may be null.
        return true;
    }

    /** Adds client_type, tgid, appid, version and, if withUser and logged in, uid/username/token. */
    protected Map<String, String> addCommonParams(Map<String, String> params, boolean withUser) {
        // A null map is replaced by an empty sorted one. Otherwise the caller's own map is filled
        // in place and returned, so existing keys with these names are overwritten and the caller
        // sees the added keys afterwards.
        if (params == null) {
            params = new TreeMap<>();
        }
        params.put("client_type", "1");
        params.put("tgid", AppInfo.getTgid());
        params.put("appid", "986012");
        params.put("version", String.valueOf(AppVersionUtils.getVersionCode(App.getContext())));
        // The user is read on every call, so requests follow the current login. When nobody is
        // logged in, only the five common keys are added.
        LhhUserInfoVo.DataBean user = UserInfoManager.getInstance().getUserInfo();
        if (withUser && user != null) {
            params.put("uid", String.valueOf(user.getUid()));
            // String.valueOf turns a null username into the text "null", while the token is put as
            // it is.
            params.put("username", String.valueOf(user.getUsername()));
            params.put("token", user.getToken());
        }
        return params;
    }

    protected String buildParams(Map<String, String> params) {
        // The api key is read before the common fields are added. With a null map it is null, and
        // a new map is built.
        params = addCommonParams(params, needsUserParams(params == null ? null : params.get("api")));
        return ApiConfig.buildParams(params);
    }

    /**
     * buildSignedParams, encodeParams and sign all return exactly what buildParams returns.
     */
    protected String buildSignedParams(Map<String, String> params) {
        return buildParams(params);
    }

    protected String encodeParams(Map<String, String> params) {
        return buildParams(params);
    }

    protected String sign(Map<String, String> params) {
        return buildParams(params);
    }

    /** Stack B: signs params and posts them; the observer gets the reply on the main thread. */
    protected void postSigned(Map<String, String> params, ApiObserver<BaseResponseVo> observer) {
        // Java evaluates arguments left to right, so ApiConfig.getUrl sees the map before sign
        // adds the common fields to it.
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), sign(params))
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(observer));
    }

    /** Stack B, the reply handed to the callback re-read as type. */
    protected void postSigned(Map<String, String> params, Class<?> type, DataCallback callback) {
        // The observer is built with the params and is also given the callback through
        // setCallback; only onSuccess is overridden here.
        postSigned(params, new ApiObserver<BaseResponseVo>(params) {
            @Override
            public void onSuccess(BaseResponseVo reply) {
                // The reply is written to JSON and read back as type, so fields that type lacks
                // are dropped and fields the reply lacks keep their defaults. The callback gets
                // the new object, not the BaseResponseVo.
                Gson gson = new Gson();
                if (callback != null) callback.onSuccess(gson.fromJson(gson.toJson(reply), type));
            }
        }.setCallback(callback));
    }

    public void getVerificationCode(String mobile, int is_check, DataCallback<VerificationCodeVo> dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_code");
        params.put("mobile", mobile);
        params.put("is_check", String.valueOf(is_check));
        // Unlike postSigned, the body is built first here, so ApiConfig.getUrl sees the map with
        // the common fields already in it.
        String data = buildParams(params);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(ApiConfig.getUrl(params), data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VerificationCodeObserver(this, params, dataCallback)));
    }
}
