/*
 * Turns a reply string from the audit request pipeline into an InformationListVo with Gson and
 * hands it to the DataCallback given at construction. When that callback is null, the reply is
 * dropped without being parsed.
 */
package com.quavizo.app.audit.data.repository.information;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.recommended.InformationListVo;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;

class InformationCallback extends AuditCallback {
    private final InformationRepository repository;
    private final DataCallback callback;

    InformationCallback(InformationRepository repository, DataCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    protected void onResponse(String string) {
        if (callback != null) {

            Gson gson = new Gson();

            // The anonymous TypeToken subclass captures InformationListVo as a reflective Type
            // that Gson can target.
            Type type = new TypeToken<InformationListVo>() {
            }.getType();

            callback.onData(gson.fromJson(string, type));
        }
    }
}
