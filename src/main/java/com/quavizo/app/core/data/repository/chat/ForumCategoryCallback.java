/*
 * Observer for a request made through ChatRepository: on success the generic BaseResponseVo is
 * parsed again as ForumCategoryVo and passed to the DataCallback, and failures are swallowed by
 * the empty onFailure.
 */
package com.quavizo.app.core.data.repository.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;

 class ForumCategoryCallback extends ApiObserver<BaseResponseVo> {

 final ChatRepository repository;
 final DataCallback callback;

 ForumCategoryCallback(ChatRepository repository, Map map, DataCallback callback) {
  super(map);
  this.repository = repository;
  this.callback = callback;
 }

 @Override
 public void onFailure(String message) {

 }

 /**
  * Adds nothing beyond ApiObserver's onFinish; the super call keeps the base class's finishing
  * steps running.
  */
 @Override
 protected void onFinish() {
  super.onFinish();
 }

 @Override
 public void onSuccess(BaseResponseVo baseResponseVo) {
  // JSON round trip turns the generic response into the typed vo
  Gson gson = new Gson();
  // Gson keeps only the JSON fields whose names match ForumCategoryVo.
  ForumCategoryVo vo = gson.fromJson(gson.toJson(baseResponseVo),new TypeToken<ForumCategoryVo>() {}.getType());
  if (callback != null) {
   callback.onSuccess(vo);
  }
 }
}
