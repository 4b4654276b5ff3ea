/*
 * Gson type token for a BaseMessage whose data is one UserQaCanAnswerInfo.
 */
package com.quavizo.app.network.request;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.community.qa.UserQaCanAnswerInfo;

class UserQaCanAnswerTypeToken extends TypeToken<BaseMessage<UserQaCanAnswerInfo>> {
}
