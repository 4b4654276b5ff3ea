/*
 * Builds, signs, encrypts and posts the audit screens' API requests, and parses the user-info and
 * verification-code replies. Each public call fills a sorted map with an "api" name and its own
 * fields. postParams or postParamsWithFiles then runs buildParams, which adds shared client, user
 * and device fields, signs the map, URL-encodes each value and encrypts the whole into one "data"
 * form field. The user fields come from UserInfoManager, which getUserInfo fills on success, so
 * later requests carry that session unless needsUserParams exempts the api.
 */
package com.quavizo.app.audit.data.repository;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.quavizo.app.App;
import com.quavizo.app.AppConfig;
import com.quavizo.app.DeviceInfo;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.BaseApplication;
import com.quavizo.app.core.data.BaseRepository;
import com.quavizo.app.core.data.model.user.VerificationCodeVo;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import a4.AppVersionUtils;
import a4.DeviceInfoUtils;
import a4.VpnUtils;
import i5.AppInfo;
import i5.CryptoUtils;
import config.ApiConfig;
import storage.prefs.PreferenceHelper;

/**
 * @Description API 请求仓库基类
 */
public class AuditApiRepository extends BaseRepository {

    /**
     * API names for which buildParams does not add the stored uid, username and token. getUserInfo
     * passes its own uid and token, and without this exemption the stored user's values would
     * replace them.
     */
    protected String[] exemptApis = new String[]{"get_code", "get_userinfo"};

    /**
     * Requests the profile for the given uid and token. On a state-OK reply with data, the
     * caller's uid, username and token are written onto the data before it is stored, so
     * buildParams can read them from UserInfoManager later. The callback gets the parsed reply
     * either way.
     */
    public void getUserInfo(int uid, String token, String username, DataCallback<LhhUserInfoVo> dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_userinfo");
        params.put("uid", String.valueOf(uid));
        params.put("token", token);

        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                LhhUserInfoVo lhhUserInfoVo = new Gson().fromJson(result, new TypeToken<LhhUserInfoVo>() {
                }.getType());

                if (lhhUserInfoVo.isStateOK()) {
                    if (lhhUserInfoVo.getData() != null) {
                        LhhUserInfoVo.DataBean dataBean = lhhUserInfoVo.getData();
                        dataBean.setUid(uid);
                        dataBean.setUsername(username);
                        dataBean.setToken(token);

                        UserInfoManager.getInstance().updateUserInfo(dataBean);
                    }
                }
                if (null != dataCallback) {
                    dataCallback.onResult(lhhUserInfoVo);
                }
            }
        });
    }

    public void postParams(Map<String, String> targetParams, DataCallback dataCallback, AuditCallback auditCallback) {
        postParamsWithFiles(targetParams, null, dataCallback, auditCallback);
    }

    /**
     * All text fields travel encrypted inside the single "data" form field, while each file is
     * added as its own form field under its map key, such as upload_pic1. A null file map sends
     * text only.
     */
    public void postParamsWithFiles(Map<String, String> targetParams, Map<String, File> uploadFiles, DataCallback dataCallback, AuditCallback auditCallback) {
        String params = buildParams(targetParams);
        String url = ApiConfig.getApiUrl();
        PostRequest postRequest = OkGo.<String>post(url).params("data", params);
        if (uploadFiles != null) {
            for (String key : uploadFiles.keySet()) {
                postRequest.params(key, uploadFiles.get(key));
            }
        }
        postRequest.execute(auditCallback.createCallback(dataCallback));
    }

    /**
     * Adds the shared fields straight into the caller's map, so afterwards that map holds the
     * signed, URL-encoded values. A null map is replaced by an empty sorted map. Returns the
     * URL-encoded ciphertext, or an empty string if encoding fails.
     */
    @Override
    protected String buildParams(Map<String, String> params) {
        if (null == params) {
            params = new TreeMap<>();
        }
        //必要公共参数
        params.put("client_type", "1");

        // Read before any other field is added, so needsUserParams sees the caller's api name; a
        // map with no api counts as needing user fields.
        String API = params.get("api");
        params.put("oldtgid", AppInfo.getOldTgid());
        params.put("tgid", AppInfo.getTgid());
        params.put("vc", "1");
        //VPN问题
        if (VpnUtils.isVpnConnected(App.getContext())) {
            params.put("isvpn", String.valueOf(1));
        } else {
            params.put("isvpn", String.valueOf(0));
        }

        //添加玩家参数
        LhhUserInfoVo.DataBean lhhUserInfoBean = UserInfoManager.getInstance().getUserInfo();
        // User fields are added only when a user is stored and the api is not exempt; otherwise no
        // uid, username or token is set here.
        if (needsUserParams(API)) {
            if (null != lhhUserInfoBean) {
                params.put("uid", String.valueOf(lhhUserInfoBean.getUid()));
                params.put("username", String.valueOf(lhhUserInfoBean.getUsername()));
                params.put("token", lhhUserInfoBean.getToken());
            }
        }
        //是否为特殊玩家
        try {
            if (null != lhhUserInfoBean) {
                params.put("is_special", String.valueOf(lhhUserInfoBean.getIs_special()));
            } else {
                params.put("is_special", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            params.put("is_special", "0");
        }

        params.put("version", String.valueOf(AppVersionUtils.getVersionCode(App.getContext())));
        params.put("appid", "986012");

        params.put("is_vir", "1");

        if (AppConfig.mhTypeEnabled) {
            params.put("mh_type", "2");
        }
        if (!AppConfig.discountEnabled) {
            if (AppConfig.noDiscountEnabled) {
                params.put("no_discount", "1");
            } else {
                params.put("no_discount", "2");
            }
        }

        //设备参数
        PreferenceHelper preferenceHelper = new PreferenceHelper("SP_COMMON_NAME");
        // Device fields are collected only once one of these two stored flags is true; until then
        // no device identifiers are read or sent.
        boolean app_private_yes = preferenceHelper.getBoolean("app_private_yes", false);
        boolean app_audit_private_yes = preferenceHelper.getBoolean("app_audit_private_yes", false);
        if (app_private_yes || app_audit_private_yes) {
            DeviceInfo deviceInfo = App.getDeviceInfo();

            // Each lookup runs only while its field on the shared DeviceInfo is null, so a value
            // found once is reused by later requests, and a lookup that returned null is tried
            // again next time.
            if (deviceInfo.getMac() == null) {
                deviceInfo.setMac(DeviceInfoUtils.getMacAddress(App.getContext()));
            }

            if (deviceInfo.getImei() == null) {
                deviceInfo.setImei(DeviceInfoUtils.getImei(App.getContext()));
            }

            if (deviceInfo.getIp() == null) {
                deviceInfo.setIp(NetworkUtils.getIPAddress(true));
            }

            if (deviceInfo.getAndroidId() == null) {
                deviceInfo.setAndroidId(DeviceInfoUtils.getAndroidId(App.getContext()));
            }

            if (deviceInfo.getOaid() == null) {
                deviceInfo.setOaid(AppConfig.defaultOaid);
            }

            if (deviceInfo.getDeviceId() == null) {
                deviceInfo.setDeviceId(DeviceInfoUtils.getDeviceId(BaseApplication.getAppContext()));
            }

            if (deviceInfo.getTsDeviceVersion() == null) {
                deviceInfo.setTsDeviceVersion(String.valueOf(Build.VERSION.RELEASE));
            }

            if (deviceInfo.getTsDeviceVersionCode() == null) {
                deviceInfo.setTsDeviceVersionCode(String.valueOf(Build.VERSION.SDK_INT));
            }

            if (deviceInfo.getTsDeviceBrand() == null) {
                deviceInfo.setTsDeviceBrand(String.valueOf(Build.BRAND));
            }

            if (deviceInfo.getTsDeviceModel() == null) {
                deviceInfo.setTsDeviceModel(String.valueOf(Build.MODEL));
            }

            params.put("mac", deviceInfo.getMac());
            params.put("imei", deviceInfo.getImei());
            params.put("ip", deviceInfo.getIp());
            params.put("androidid", deviceInfo.getAndroidId());
            params.put("oaid", deviceInfo.getOaid());
            params.put("device_id", deviceInfo.getDeviceId());
            params.put("ts_device_version", deviceInfo.getTsDeviceVersion());
            params.put("ts_device_version_code", deviceInfo.getTsDeviceVersionCode());
            params.put("ts_device_brand", deviceInfo.getTsDeviceBrand());
            params.put("ts_device_model", deviceInfo.getTsDeviceModel());
        }

        // The signature covers the raw values of every field added so far, before URL encoding,
        // and sign itself is not part of its input.
        String sign = AppInfo.sign(params);
        params.put("sign", sign);
        String targetParams = "";
        //url编码
        try {
            Set<String> keySet = params.keySet();
            // Replacing the value of an existing key is not a structural change to a TreeMap, so
            // the loop can rewrite entries without a ConcurrentModificationException. Null values
            // are sent as empty strings.
            for (String key : keySet) {
                String value = params.get(key);
                if (value == null) {
                    value = "";
                }
                try {
                    params.put(key, URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            //日志中不输出 token
            Map<String, String> logParams = new TreeMap<>(params);
            logParams.remove("token");
            Logger.d("targetParams:" + AppInfo.toQueryString(logParams));
            // The encoded map goes through AppInfo.toQueryString, is encrypted with CryptoUtils,
            // and the result is URL-encoded as UTF-8 for the form field.
            targetParams = URLEncoder.encode(CryptoUtils.encrypt(AppInfo.toQueryString(params)), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return targetParams;
    }

    /**
     * Requests a code for the mobile number. get_code is exempt, so no stored user fields are
     * added, and the reply is parsed only when a callback is given.
     */
    @Override
    public void getVerificationCode(String mobile, int is_check, DataCallback<VerificationCodeVo> dataCallback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "get_code");
        params.put("mobile", mobile);
        params.put("is_check", String.valueOf(is_check));

        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onSuccess(String result) {
                if (null != dataCallback) {
                    VerificationCodeVo vo = new Gson().fromJson(result, new TypeToken<VerificationCodeVo>() {
                    }.getType());
                    dataCallback.onResult(vo);
                }
            }
        });
    }

    /**
     * Returns true for a null or empty api and for any name not in exemptApis. For example,
     * "get_userinfo" gives false and "comment_add" gives true.
     */
    @Override
    protected boolean needsUserParams(String API) {
        if (TextUtils.isEmpty(API)) {
            return true;
        }
        for (int i = 0; i < exemptApis.length; i++) {
            if (API.equals(exemptApis[i])) {
                return false;
            }
        }
        return true;
    }

}
