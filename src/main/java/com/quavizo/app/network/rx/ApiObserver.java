package com.quavizo.app.network.rx;

import com.orhanobut.logger.Logger;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one API reply. Every reply goes to onSuccess (its receivers check its state); a
 * transport error goes to onError and onFailure with the message, and to the bound callback's
 * onFailure. onBefore/onFinish (and the bound callback's onBefore/onAfter) mark start and end.
 */
public abstract class ApiObserver<T> extends DisposableObserver<T> {

    /**
     * Read only for its "api" entry in the failure log; it may be null.
     */
    private final Map requestParams;
    private DataCallback callback;

    public ApiObserver() {
        this(null);
    }

    public ApiObserver(Map params) {
        this.requestParams = params;
    }

    public ApiObserver<T> setCallback(DataCallback callback) {
        this.callback = callback;
        return this;
    }

    public ApiObserver<T> bind(DataCallback callback) {
        return setCallback(callback);
    }

    public ApiObserver<T> bindCallback(DataCallback callback) {
        return setCallback(callback);
    }

    public ApiObserver<T> withCallback(DataCallback callback) {
        return setCallback(callback);
    }

    /**
     * Runs on subscribe, before any reply arrives.
     */
    @Override
    protected void onStart() {
        onBefore();
        if (callback != null) {
            callback.onBefore();
        }
    }

    protected void onBefore() {
    }

    protected void onFinish() {
    }

    public void onSuccess(T t) {
    }

    public void onError(String msg) {
    }

    public void onFailure(String msg) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * RxJava sends no onComplete after onError, so it is called here to make onFinish and onAfter
     * run on every ending.
     */
    @Override
    public void onError(Throwable e) {
        // A missing message is replaced by a generic network text, so handlers never get a null
        // msg.
        fail(e == null || e.getMessage() == null ? "网络异常，请稍后重试" : e.getMessage());
        onComplete();
    }

    @Override
    public void onComplete() {
        onFinish();
        if (callback != null) {
            callback.onAfter();
        }
    }

    /**
     * Order: onError(String), onFailure, then the bound callback's onFailure.
     */
    private void fail(String msg) {
        Logger.w("api " + (requestParams == null ? null : requestParams.get("api")) + " failed: " + msg);
        onError(msg);
        onFailure(msg);
        if (callback != null) {
            callback.onFailure(msg);
        }
    }
}
