/*
 * Delivers a successful response to a DataCallback as a CommentTypeListVo, converted from the raw
 * BaseResponseVo by a Gson JSON round trip. On failure nothing is forwarded and the callback is
 * not called.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.community.comment.CommentTypeListVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;

class CommentTypeRequest extends ApiObserver<BaseResponseVo> {

    final GameRepository2 owner;
    final DataCallback callback;


    CommentTypeRequest(GameRepository2 owner, Map params, DataCallback callback) {
        super(params);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onSuccess(BaseResponseVo listVoBaseResponseVo) {

        // Serializing and reparsing maps the response fields onto CommentTypeListVo by name. A new
        // Gson instance is built on every success.
        Gson gson = new Gson();
        String json = gson.toJson(listVoBaseResponseVo);
        @SuppressWarnings("rawtypes")
        Type type = new TypeToken<CommentTypeListVo>() {
        }.getType();
        CommentTypeListVo data = gson.fromJson(json, type);

        // With a null callback the parsed result is simply discarded.
        if (callback != null) {
            callback.onData(data);
        }

    }
}
