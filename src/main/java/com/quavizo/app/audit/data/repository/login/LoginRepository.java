/*
 * Sends login and registration requests: password login, auto-login with a stored auth value,
 * phone registration, password reset and account registration. Each method builds a TreeMap of
 * parameters, posts it via postParams, and its anonymous AuditCallback parses the reply with Gson.
 * Replies carrying a user as LhhUserInfoVo go first to the caller's DataCallback and then to
 * saveUserInfo. saveUserInfo calls getUserInfo with the uid, token and username only on a
 * successful result. The BaseVo reply from resetPassword is only forwarded.
 */
package com.quavizo.app.audit.data.repository.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description: 登录工具类
 */
public class LoginRepository extends AuditApiRepository {

    /**
     * 存储 用户信息
     *
     * @param userInfoVo 用户信息
     */
    public void saveUserInfo(LhhUserInfoVo userInfoVo) {
        // All three checks must pass before anything happens. A null reply, a state that is not OK
        // or a missing data block makes the method return silently.
        if (userInfoVo != null && userInfoVo.isStateOK() && userInfoVo.getData() != null) {
            LhhUserInfoVo.DataBean dataBean = userInfoVo.getData();

            int uid = dataBean.getUid();
            String username = dataBean.getUsername();

            // The last argument is null, so this follow-up request carries no callback of its own.
            getUserInfo(uid, dataBean.getToken(), username, null);
        }
    }

    /**
     * 登陆
     *
     * @param username 用户名
     * @param password 原始密码
     * @param callback 登录回调
     */
    public void login(String username, String password, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "login");

        params.put("username", username);
        params.put("password", password);
        // The password goes out as received, and v2 is always set to "1".
        params.put("v2", "1");

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                // saveUserInfo sits inside this null check. A login without a DataCallback
                // therefore neither parses the reply nor triggers getUserInfo.
                if (callback != null) {

                    Type type = new TypeToken<LhhUserInfoVo>() {
                    }.getType();
                    Gson gson = new Gson();

                    LhhUserInfoVo data = gson.fromJson(string, type);

                    // The caller is notified first, so its handler runs before saveUserInfo issues
                    // the follow-up getUserInfo request.
                    callback.onData(data);

                    saveUserInfo(data);
                }

            }
        });
    }


    /**
     * 自动登录
     *
     * @param uid      用户id
     * @param username 用户名
     * @param auth     用户加密token
     * @param callback 回调 用于更新界面
     */
    public void autoLogin(int uid, String username, String auth, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "auto_login");

        // uid is sent as a decimal string, for example 42 becomes "42". The auth value is sent as
        // given.
        params.put("uid", String.valueOf(uid));
        params.put("username", username);
        params.put("auth", auth);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    Type type = new TypeToken<LhhUserInfoVo>() {
                    }.getType();

                    Gson gson = new Gson();

                    LhhUserInfoVo data = gson.fromJson(string, type);

                    callback.onData(data);

                    // As in login, the follow-up runs only on a successful reply that includes
                    // data.
                    saveUserInfo(data);
                }
            }
        });


    }

    /**
     * 注册
     *
     * @param tel      手机号
     * @param code     验证码
     * @param password 密码
     * @param callback 回调
     */
    public void mobileRegister(String tel, String code, String password, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "mobile_register");

        // The keys match those the reset flow uses, but the api name mobile_register makes this a
        // registration.
        params.put("mobile", tel);
        params.put("code", code);
        params.put("password", password);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {

                    Type type = new TypeToken<LhhUserInfoVo>() {
                    }.getType();
                    Gson gson = new Gson();
                    LhhUserInfoVo data = gson.fromJson(string, type);

                    callback.onData(data);

                    saveUserInfo(data);
                }
            }

        });
    }

    /**
     * 找回密码
     *
     * @param tel         手机号
     * @param code        验证码
     * @param newPassword 新密码
     * @param callback    回调
     */
    public void resetPassword(String tel, String code, String newPassword, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_pwd");

        params.put("mobile", tel);
        params.put("code", code);
        // The new password is sent twice, under newpwd and password, with identical values.
        params.put("newpwd", newPassword);
        params.put("password", newPassword);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    Type type = new TypeToken<BaseVo>() {
                    }.getType();
                    Gson gson = new Gson();

                    BaseVo data = gson.fromJson(string, type);

                    // This result is only forwarded, and saveUserInfo is not called for a reset.
                    callback.onData(data);
                }
            }
        });
    }

    /**
     * Registers by username. The password is sent as both password and repassword, so the
     * confirmation always matches.
     */
    public void accountRegister(String usreName, String password, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "account_register");

        params.put("username", usreName);
        params.put("password", password);
        params.put("repassword", password);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    Type type = new TypeToken<LhhUserInfoVo>() {
                    }.getType();
                    Gson gson = new Gson();

                    LhhUserInfoVo data = gson.fromJson(string, type);

                    callback.onData(data);

                    // A successful registration reply triggers the same getUserInfo follow-up as a
                    // login.
                    saveUserInfo(data);
                }
            }
        });
    }
}
