/*
 * Gson type token for a BaseMessage whose data is a List of MessageInfoVo.
 */
package com.quavizo.app.network.request;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.message.MessageInfoVo;

import java.util.List;

class MessageInfoListTypeToken extends TypeToken<BaseMessage<List<MessageInfoVo>>> {
}
