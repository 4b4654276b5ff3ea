/*
 * Base request class: once constructed, it holds a new ApiClient and the current user's auth
 * parameters, read once from UserManager.
 */
package com.quavizo.app.network.request;

import android.text.TextUtils;

import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.network.ApiClient;
import user.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类，构造时收集当前用户的鉴权参数
 */
public class AuthRequest {
    public ApiClient client;
    private Map<String, String> authParams = new HashMap<>();

    public AuthRequest() {
        client = new ApiClient();

        UserInfoVo.DataBean userInfoBean = UserManager.getInstance().getUserInfo();
        // Both values are stored only when user info exists, the token is non-empty and uid is
        // non-zero; otherwise authParams stays empty.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getToken()) && userInfoBean.getUid() != 0) {
            authParams.put("uid", String.valueOf(userInfoBean.getUid()));
            authParams.put("token", String.valueOf(userInfoBean.getToken()));
        }
    }

}
