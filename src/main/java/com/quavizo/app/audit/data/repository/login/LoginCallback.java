/*
 * Holds a DataCallback that is set once in the constructor. On each response it builds a
 * TypeToken, parses the string with a new Gson instance and delivers the result. When the callback
 * is null, it does nothing.
 */
package com.quavizo.app.audit.data.repository.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;

/**
 * @description: 账号接口的结果回调，解析为 BaseVo
 */
class LoginCallback extends AuditCallback {

    private final AccountRepository repository;
    private final DataCallback callback;

    LoginCallback(AccountRepository repository, DataCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onResponse(String string) {
        if (callback != null) {

            Gson gson = new Gson();
            Type type = new TypeToken<BaseVo>() {
            }.getType();
            BaseVo data = gson.fromJson(string, type);
            callback.onData(data);
        }
    }
}
