/*
 * Observer for a chat repository request: on success the generic BaseResponseVo is parsed again as
 * ChatRoleInfoVo and passed to the DataCallback, and a failure reaches no one because onFailure is
 * empty.
 */
package com.quavizo.app.core.data.repository.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.chat.ChatRoleInfoVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

 class ChatRoleInfoCallback extends ApiObserver<BaseResponseVo> {

 final ChatRepository repository;
 final DataCallback callback;

 ChatRoleInfoCallback(ChatRepository repository, Map map, DataCallback callback) {
  super(map);
  this.repository = repository;
  this.callback = callback;
 }

 @Override
 public void onFailure(String message) {

 }

 @Override
 public void onSuccess(BaseResponseVo baseResponseVo) {
  // JSON round trip turns the generic response into the typed vo
  Gson gson = new Gson();
  // Gson keeps only the JSON fields whose names match ChatRoleInfoVo; unmatched target fields keep
  // their default values.
  ChatRoleInfoVo vo = gson.fromJson(gson.toJson(baseResponseVo),new TypeToken<ChatRoleInfoVo>() {}.getType());
  if (callback != null) {
   callback.onSuccess(vo);
  }
 }
}
