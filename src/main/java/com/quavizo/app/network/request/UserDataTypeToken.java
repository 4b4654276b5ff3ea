/*
 * Gson type token for a BaseMessage carrying one UserInfoVo.DataBean.
 */
package com.quavizo.app.network.request;

import com.google.gson.reflect.TypeToken;
import com.quavizo.app.core.data.model.user.UserInfoVo;

class UserDataTypeToken extends TypeToken<BaseMessage<UserInfoVo.DataBean>> {
}
