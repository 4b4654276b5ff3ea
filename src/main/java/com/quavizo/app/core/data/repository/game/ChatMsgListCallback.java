/*
 * Delivers a successful response to a DataCallback as a ChatMsgListVo, built by writing the
 * BaseResponseVo to JSON with Gson and parsing it back into that type.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.chat.ChatMsgListVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class ChatMsgListCallback extends ApiObserver<BaseResponseVo> {

    final DataCallback listener;
    final GameRepository gameRepository;

    ChatMsgListCallback(GameRepository owningClass, Map headMap, DataCallback listener) {
        super(headMap);
        this.gameRepository = owningClass;
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        ChatMsgListVo chatMsgListVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<ChatMsgListVo>() {
        }.getType());
        // With no listener the parsed ChatMsgListVo is dropped; onFailure does nothing, so on
        // error the listener never gets a call.
        if (this.listener != null) {
            this.listener.onData(chatMsgListVo);
        }
    }

    @Override
    public void onFailure(String str) {
    }
}
