/*
 * Subclassing TypeToken fixes GameDataVo as the type Gson should parse into; the repository
 * reference is only stored.
 */
package com.quavizo.app.core.data.repository.chat;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.game.GameDataVo;

 class GameDataTypeToken extends TypeToken<GameDataVo> {

 final ChatRepository repository;

 GameDataTypeToken(ChatRepository repository) {
  this.repository = repository;
 }
}
