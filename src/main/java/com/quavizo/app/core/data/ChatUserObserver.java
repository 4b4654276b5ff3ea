/*
 * Delivers each successful response to the DataCallback as a ChatUserVo, obtained by writing the
 * BaseResponseVo to JSON and reading it back as that type; errors are ignored.
 */
package com.quavizo.app.core.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.chat.ChatUserVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

class ChatUserObserver extends ApiObserver<BaseResponseVo> {

    final BaseRepository owner;
    final DataCallback callback;

    ChatUserObserver(BaseRepository owner, Map<String, String> sortedParamsMap, DataCallback callback) {
        super(sortedParamsMap);
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onNext(BaseResponseVo baseVo) {
        // Re-map the generic response onto the concrete value object
        Gson gson = new Gson();
        String json = gson.toJson(baseVo);
        // A null baseVo becomes the JSON text null, which Gson parses back to null, so the
        // callback then receives null.
        ChatUserVo vo = gson.fromJson(json, new TypeToken<ChatUserVo>() {
        }.getType());
        // Without a callback the parsed object is discarded.
        if (null != callback) {
            callback.onData(vo);
        }
    }

    @Override
    public void onError(String errorMsg) {
    }

}
