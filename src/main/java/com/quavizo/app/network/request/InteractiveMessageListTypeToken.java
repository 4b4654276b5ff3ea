/*
 * Gson type token for a BaseMessage wrapping a list of interactive-message DataBean items.
 */
package com.quavizo.app.network.request;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.message.InteractiveMessageListVo;

import java.util.List;

class InteractiveMessageListTypeToken extends TypeToken<BaseMessage<List<InteractiveMessageListVo.DataBean>>> {
}
