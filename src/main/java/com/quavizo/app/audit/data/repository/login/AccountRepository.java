/*
 * Sends account-management requests: binding or rebinding a phone, cancelling the account,
 * resetting the password by SMS code, applying for a nickname, uploading an avatar and submitting
 * real-name certification. Each method puts an api name and its arguments into a TreeMap and sends
 * it through postParams, or postParamsWithFiles for the avatar. An anonymous AuditCallback parses
 * the reply with Gson and forwards it to the DataCallback. boundMobile parses into
 * BindPhoneTempVo, and every other method parses into BaseVo. Some callbacks parse before checking
 * for a null DataCallback, while others parse only when one is present.
 */
package com.quavizo.app.audit.data.repository.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.user.BindPhoneTempVo;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * @description: 账号管理的Repository
 */
public class AccountRepository extends AuditApiRepository {

    /**
     * 绑定手机号
     *
     * @param tel      手机号
     * @param code     验证码
     * @param callback 回调
     */
    public void boundMobile(String tel, String code, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "bound_mobile");
        params.put("code", code);
        params.put("mobile", tel);
        // This type value is all that separates this call from rebindMobile, which posts the same
        // bound_mobile api with type "2".
        params.put("type", "1");

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {

                    Gson gson = new Gson();
                    Type type = new TypeToken<BindPhoneTempVo>() {
                    }.getType();
                    // The object Gson builds is a BindPhoneTempVo but is held as a BaseVo. Its
                    // runtime class is unchanged, so a receiver can cast it back to read the extra
                    // fields.
                    BaseVo data = gson.fromJson(string, type);
                    callback.onData(data);

                }

            }
        });
    }

    /***
     *  注销
     * @param userId   用户id
     * @param token    用户token
     * @param password 密码
     * @param callback 回调
     */

    public void cancelAccount(int userId, String token, String password, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_cancel");

        // uid is sent as a decimal string, so 1001 becomes "1001". The token and password are sent
        // exactly as given.
        params.put("uid", String.valueOf(userId));
        params.put("token", token);
        params.put("password", password);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                // Unlike boundMobile, this callback parses the reply before checking for a null
                // callback. A malformed body can therefore make Gson throw even when no one will
                // receive the result.
                Gson gson = new Gson();
                Type type = new TypeToken<BaseVo>() {
                }.getType();
                BaseVo data = gson.fromJson(string, type);
                if (callback != null) {
                    callback.onData(data);
                }
            }
        });

    }


    /**
     * @param tel      手机号
     * @param code     验证码
     * @param password 新密码
     * @param callback 回调
     */
    public void resetPasswordByMobile(String tel, String code, String password, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_pwd");
        params.put("code", code);
        params.put("mobile", tel);
        // The new password is sent under both newpwd and password with the same value.
        params.put("newpwd", password);
        params.put("password", password);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseVo>() {
                    }.getType();
                    BaseVo data = gson.fromJson(string, type);
                    callback.onData(data);
                }
            }
        });
    }

    /**
     * @param nickName 昵称
     * @param callback 回调
     */
    public void applyNickname(String nickName, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_nick_apply");
        params.put("nickname", nickName);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                // The reply is parsed before the null check, as in cancelAccount.
                Gson gson = new Gson();
                Type type = new TypeToken<BaseVo>() {
                }.getType();
                BaseVo data = gson.fromJson(string, type);
                if (callback != null) {
                    callback.onData(data);
                }
            }
        });
    }

    /**
     * @param newTel      新手机号
     * @param verifyCode  验证码
     * @param callback    回调
     */
    public void rebindMobile(String newTel, String verifyCode, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();

        // The code and mobile keys match boundMobile, and only type "2" differs.
        params.put("api", "bound_mobile");
        params.put("code", verifyCode);
        params.put("mobile", newTel);
        params.put("type", "2");

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseVo>() {
                    }.getType();
                    BaseVo data = gson.fromJson(string, type);
                    callback.onData(data);
                }
            }
        });
    }

    /**
     * @param file     头像文件
     * @param callback 回调
     */
    public void uploadUserIcon(File file, final DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "user_icon_apply");

        // The file travels in its own map, keyed by the form field name upload_user_icon.
        // postParamsWithFiles receives this map alongside the plain parameters.
        Map<String, File> fileMap = new TreeMap<>();
        fileMap.put("upload_user_icon", file);

        postParamsWithFiles(params, fileMap, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                Gson gson = new Gson();
                Type type = new TypeToken<BaseVo>() {
                }.getType();
                BaseVo data = gson.fromJson(string, type);
                if (callback != null) {
                    callback.onData(data);
                }
            }
        });
    }

    /**
     * @param name     姓名
     * @param idCard   身份证号
     * @param callback 回调
     */
    public void addCertification(String name, String idCard, final DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "cert_add");

        // The name and the ID number are each sent under two keys, real_name with sfzname and
        // idcard with sfzid. Each pair always carries the same value.
        params.put("real_name", name);
        params.put("idcard", idCard);
        //@params name sfzname 身份证名称
        params.put("sfzname", name);
        //@params string sfzid 身份证号码
        params.put("sfzid", idCard);

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseVo>() {
                    }.getType();
                    BaseVo data = gson.fromJson(string, type);
                    callback.onData(data);
                }
            }
        });

    }
}
