package com.quavizo.app.audit.data.repository;

import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.StringCallback;
import com.quavizo.app.core.inner.DataCallback;

/**
 * Receives the reply body of a form post on the main thread. Subclasses override onResponse or
 * onSuccess (both get every body and check its state themselves); the DataCallback is told
 * onBefore, onFailure on a transport or parse error, and onAfter.
 */
public abstract class AuditCallback {

    /**
     * Overriding this bypasses onSuccess; overriding onSuccess keeps the default path. The
     * DataCallback may be null throughout.
     */
    protected void onResponse(String s) {
        onSuccess(s);
    }

    protected void onSuccess(String s) {
    }

    public StringCallback createCallback(final DataCallback dataCallback) {
        return new StringCallback() {
            @Override
            public void onStart() {
                if (dataCallback != null) {
                    dataCallback.onBefore();
                }
            }

            @Override
            public void onSuccess(String body) {
                try {
                    onResponse(body);
                } catch (JsonParseException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dataCallback != null) {
                    // Transport errors and parse errors get the same fixed message.
                    dataCallback.onFailure("网络异常，请稍后重试");
                }
            }

            // OkGo calls this after success or error, so onAfter follows either one.
            @Override
            public void onFinish() {
                if (dataCallback != null) {
                    dataCallback.onAfter();
                }
            }
        };
    }
}
