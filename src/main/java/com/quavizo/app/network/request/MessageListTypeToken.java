/*
 * Captures the generic type BaseMessage<List<MessageInfoVo>> at runtime for Gson parsing.
 */
package com.quavizo.app.network.request;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.message.MessageInfoVo;

import java.util.List;

class MessageListTypeToken extends TypeToken<BaseMessage<List<MessageInfoVo>>> {
}
