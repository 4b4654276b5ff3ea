/*
 * Takes a successful BaseResponseVo, re-reads it as an AddChatVo through a Gson round trip and
 * passes that to the DataCallback from the constructor; a failure reaches no one.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.chat.AddChatVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class AddChatCallback extends ApiObserver<BaseResponseVo> {
    
    final GameRepository gameRepository;
    final DataCallback listener;
    
    AddChatCallback(GameRepository gameRepository, Map map, DataCallback dataCallback) {
        super(map);
        this.gameRepository = gameRepository;
        this.listener = dataCallback;
    }
    
    @Override
    public void onSuccess(BaseResponseVo liteResponseVo) {
        Gson gson = new Gson();
        // Serializing and parsing again copies same-named JSON fields into AddChatVo, ignores
        // extra ones and leaves missing ones at their defaults.
        AddChatVo addChatVo = gson.fromJson(gson.toJson(liteResponseVo), new TypeToken<AddChatVo>() {
        }.getType());
        if (this.listener != null) {
            this.listener.onData(addChatVo);
        }
    }
    
    @Override
    public void onFailure(String str) {
    }
}
