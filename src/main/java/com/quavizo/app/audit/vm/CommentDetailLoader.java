/*
 * Sends three requests to ApiConfig.getApiUrl(), using the client and addAuthParams inherited from
 * NewsRequest. Each builds an ordered parameter map with an "api" selector, adds auth parameters,
 * calls onStart before the request is built, and then maps each BaseMessage to onSuccess or
 * onError. The returned Disposable lets the caller cancel. No schedulers are set here, so the
 * thread the callbacks run on depends on client.request.
 */
package com.quavizo.app.audit.vm;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.comment.AuditComment;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.request.BaseMessage;
import com.quavizo.app.network.request.NewsRequest;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import config.ApiConfig;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CommentDetailLoader extends NewsRequest {

    /**
     * onStart is called before the request is issued. After that, each response calls onSuccess or
     * onError.
     */
    public interface CommentListCallback {
        void onStart();

        void onSuccess(List<AuditComment> commentList);

        void onError(String msg);
    }

    public interface CommentDetailListener {
        void onStart();

        void onSuccess(AuditComment comment);

        void onError(String msg);
    }

    public interface CommentActionListener {
        void onStart();

        void onSuccess();

        void onError(String msg);
    }

    /**
     * Uses the same "api" value as getComment but sends "page" instead of "cid".
     */
    public Disposable getCommentList(int page, CommentListCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api", "market_user_content");
        params.put("page", String.valueOf(page));
        // LinkedHashMap keeps insertion order, so the auth parameters follow "api" and "page".
        addAuthParams(params);

        callback.onStart();

        // The anonymous TypeToken subclass keeps the full generic type, so the response data is
        // parsed as a list of AuditComment.
        Observable<BaseMessage<List<AuditComment>>> observable = client.request(
                new TypeToken<BaseMessage<List<AuditComment>>>() {
                },
                ApiConfig.getApiUrl(),
                params
        );

        return observable.subscribe(listBaseMessage -> {
            if (listBaseMessage.isSuccess()) {
                callback.onSuccess(listBaseMessage.data);
            } else {
                // isEmpty catches both null and an empty string, so this branch never passes an
                // empty message to onError.
                if (TextUtils.isEmpty(listBaseMessage.message)) {
                    listBaseMessage.message = "异常错误，请重试或联系客服";
                }
                callback.onError(listBaseMessage.message);
            }
        }, e -> callback.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));
    }

    public Disposable getComment(String commentId, CommentDetailListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api", "market_user_content");
        // Picks out one comment by id; the response data is passed on as a single AuditComment.
        params.put("cid", commentId);
        addAuthParams(params);

        listener.onStart();
        Observable<BaseMessage<AuditComment>> observable = client.request(
                new TypeToken<BaseMessage<AuditComment>>() {
                },
                ApiConfig.getApiUrl(),
                params
        );

        return observable.subscribe(baseMessage -> {
            if (baseMessage.isSuccess()) {
                listener.onSuccess(baseMessage.data);
            } else {
                if (TextUtils.isEmpty(baseMessage.message)) {
                    baseMessage.message = "异常错误，请重试或联系客服";
                }
                listener.onError(baseMessage.message);
            }

        }, e -> listener.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));
    }

    public Disposable likeComment(String commentId, CommentActionListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("api", "market_user_content_like");
        params.put("cid", commentId);
        addAuthParams(params);

        listener.onStart();

        Observable<BaseMessage<String>> observable = client.request(
                new TypeToken<BaseMessage<String>>() {
                },
                ApiConfig.getApiUrl(),
                params
        );

        // Only success or failure matters here; the String data is ignored.
        return observable.subscribe(baseMessage -> {
            if (baseMessage.isSuccess()) {
                listener.onSuccess();
            } else {
                if (TextUtils.isEmpty(baseMessage.message)) {
                    // Unlike the other two methods, the fallback here is the BAD_SERVER message
                    // rather than the fixed text.
                    baseMessage.message = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
                }
                listener.onError(baseMessage.message);
            }
        }, e -> listener.onError(ApiClient.ErrorCode.BAD_SERVER.getErrorMessage()));
    }
}
