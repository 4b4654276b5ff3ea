/*
 * Converts a successful BaseResponseVo into a CommentListVo via a Gson write-then-parse round trip
 * and passes it to the DataCallback from the constructor; errors go to an empty onFailure.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.community.comment.CommentListVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class CommentListCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback listener;
    final GameRepository gameRepository;

    CommentListCallback(GameRepository owningClass, Map headMap, DataCallback listener) {
        super(headMap);
        this.gameRepository = owningClass;
        this.listener = listener;
    }

    @Override // com.quavizo.app.network.rx.ApiObserver
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        // A fresh Gson is built for every response, and the round trip fills only the
        // CommentListVo fields whose names match JSON fields.
        CommentListVo commentListVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<CommentListVo>() {
        }.getType());
        if (this.listener != null) {
            this.listener.onData(commentListVo);
        }
    }

    /**
     * The error text is ignored and no callback fires.
     */
    @Override // com.quavizo.app.network.rx.ApiObserver
    public void onFailure(String str) {
    }
}
