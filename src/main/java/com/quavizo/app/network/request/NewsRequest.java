/*
 * Fetches news items through ApiClient and reports them through NewsCallback. getNewsList builds
 * the query, signals onStart, and sends each server response through handleResponse to onSuccess
 * or onError. addAuthParams separately merges the current user's uid and token into a caller's
 * map, keeping them in the authParams field between calls.
 */
package com.quavizo.app.network.request;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.main.InfoNew;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.network.ApiClient;
import config.ApiConfig;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯相关请求
 */
public class NewsRequest {

    public static String newsApiName = "market_game_news_qq";
    public ApiClient client = new ApiClient();
    private Map<String, String> authParams = new HashMap<>();

    public interface NewsCallback {
        void onStart();

        void onSuccess(List<InfoNew> result);

        void onError(String error);
    }


    /**
     * Example: page 2 and typeId 5 send api, page=2, typeid=5 and a_type in that insertion order;
     * the returned Disposable lets the caller cancel the subscription.
     */
    public Disposable getNewsList(int page, int typeId, NewsCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api", newsApiName);
        params.put("page", String.valueOf(page));
        params.put("typeid", String.valueOf(typeId));
        params.put("a_type", "jiuyao");
        // onStart fires synchronously before the request is subscribed, so it precedes onSuccess
        // or onError.
        callback.onStart();
        // Any error emitted by the request stream is reported with the generic BAD_SERVER message,
        // not the exception's own text.
        return client.request(new TypeToken<BaseMessage<List<InfoNew>>>() {
        }, ApiConfig.getApiUrl(), params).subscribe(response -> handleResponse(callback, response),
                e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));
    }

    private static void handleResponse(NewsCallback callback, BaseMessage<List<InfoNew>> response)
            throws Exception {
        if (response.isSuccess()) {
            callback.onSuccess(response.data);
        } else {
            // A null or empty server message is replaced with the BAD_SERVER text, so onError
            // never receives an empty string.
            if (TextUtils.isEmpty(response.message)) {
                response.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }
            callback.onError(response.message);
        }
    }

    public void addAuthParams(Map<String, String> params) {
        LhhUserInfoVo.DataBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getToken()) && userInfoBean.getUid() != 0) {
            authParams.put("uid", String.valueOf(userInfoBean.getUid()));
            authParams.put("token", String.valueOf(userInfoBean.getToken()));
        }

        if (authParams.size() > 0) {
            params.putAll(authParams);
        }
    }

}
