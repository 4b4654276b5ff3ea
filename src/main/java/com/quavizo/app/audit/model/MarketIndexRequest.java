/*
 * Posts a request whose only parameter is the api name market_index_page to the configured API
 * URL, parses the reply as a BaseMessage wrapping MainData, and reports the outcome through a
 * RequestCallback. A successful message passes its data to onSuccess. An unsuccessful message or a
 * stream error reaches onError with a message string.
 */
package com.quavizo.app.audit.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.MainData;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.request.AuthRequest;
import com.quavizo.app.network.request.BaseMessage;

import java.util.LinkedHashMap;
import java.util.Map;

import config.ApiConfig;
import io.reactivex.disposables.Disposable;

public class MarketIndexRequest extends AuthRequest {

    /**
     * The returned Disposable lets the caller cancel the request. Stream errors are passed to
     * the callback's onError.
     */
    public Disposable requestMarketIndex(final RequestCallback callback) {
        // LinkedHashMap keeps the parameters in the order they are put.
        Map params = new LinkedHashMap();
        params.put("api", "market_index_page");
        return client.postRequest(
            new TypeToken<BaseMessage<MainData>>() {
            },
            ApiConfig.getApiUrl(), params
        ).subscribe(
            data -> handleResponse(callback, data),
            throwable -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage())
        );
    }

    private static void handleResponse(RequestCallback callback, BaseMessage response) throws Exception {
        if (response.isSuccess()) {
            callback.onSuccess(response.data);
        } else {
            // A null or empty server message is replaced with the generic bad-server text, so this
            // path never hands onError an empty string.
            if (TextUtils.isEmpty(response.message)) {
                response.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            }

            callback.onError(response.message);
        }
    }

    public interface RequestCallback<T> {
        void onSuccess(T t);

        void onError(String error);
    }
}
