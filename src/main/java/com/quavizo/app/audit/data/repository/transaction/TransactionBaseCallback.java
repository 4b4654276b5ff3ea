/*
 * Reusable AuditCallback for transaction requests whose reply is a plain BaseVo. onResponse parses
 * the response string with Gson and hands the result to the stored DataCallback when one was
 * given.
 */
package com.quavizo.app.audit.data.repository.transaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;

class TransactionBaseCallback extends AuditCallback {
    final TransactionRepository owner;
    final DataCallback callback;

    TransactionBaseCallback(final TransactionRepository owner, final DataCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onResponse(String s) {
        // Parsing runs before the null check, so the body is parsed even without a callback.
        BaseVo baseVo = new Gson().fromJson(s, new TypeToken<BaseVo>() {
        }.getType());
        if (callback != null) {
            callback.onData(baseVo);
        }
    }
}
