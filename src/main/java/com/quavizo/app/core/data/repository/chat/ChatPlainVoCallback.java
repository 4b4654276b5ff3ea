/*
 * On success, the generic BaseResponseVo is parsed again as BaseVo and sent to the DataCallback,
 * so only BaseVo's own fields reach the caller; failures are ignored.
 */
package com.quavizo.app.core.data.repository.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

 class ChatPlainVoCallback extends ApiObserver<BaseResponseVo> {

 final ChatRepository repository;
 final DataCallback callback;

 ChatPlainVoCallback(ChatRepository repository, Map map, DataCallback callback) {
  super(map);
  this.repository = repository;
  this.callback = callback;
 }

 /**
  * Left empty, so the DataCallback learns nothing of failures.
  */
 @Override
 public void onFailure(String message) {

 }

 @Override
 public void onSuccess(BaseResponseVo baseResponseVo) {
  // JSON round trip turns the generic response into the typed vo
  Gson gson = new Gson();
  BaseVo vo = gson.fromJson(gson.toJson(baseResponseVo),new TypeToken<BaseVo>() {}.getType());
  // A null DataCallback is allowed; the converted BaseVo is then thrown away.
  if (callback != null) {
   callback.onSuccess(vo);
  }
 }
}
