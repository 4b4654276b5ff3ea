/*
 * Captures BaseMessage<UserInfoVo.DataBean> as a runtime type for Gson deserialization.
 */
package com.quavizo.app.network.request;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.user.UserInfoVo;

class UserInfoTypeToken extends TypeToken<BaseMessage<UserInfoVo.DataBean>> {
}
