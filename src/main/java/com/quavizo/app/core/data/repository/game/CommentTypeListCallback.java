/*
 * Re-reads a successful BaseResponseVo as a CommentTypeListVo by serializing and parsing it with
 * Gson, then gives it to the DataCallback; a failed call notifies nobody.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.community.comment.CommentTypeListVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class CommentTypeListCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback listener;
    final GameRepository gameRepository;

    CommentTypeListCallback(GameRepository owningClass, Map headMap, DataCallback dataCallback) {
        super(headMap);
        this.gameRepository = owningClass;
        this.listener = dataCallback;
    }

    @Override
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        // Fields that CommentTypeListVo declares but the response lacks stay at their defaults
        // rather than causing an error.
        CommentTypeListVo commentTypeListVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<CommentTypeListVo>() {
        }.getType());
        // A null listener skips delivery without error.
        if (this.listener != null) {
            this.listener.onData(commentTypeListVo);
        }
    }

    @Override
    public void onFailure(String str) {
    }
}
