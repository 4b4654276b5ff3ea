package com.quavizo.app.core.data.repository.user;

import com.quavizo.app.core.data.BaseRepository;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import i5.AppInfo;

/** Repositories of the user-facing APIs; signing helpers over the common fields. */
public class BaseUserRepository extends BaseRepository {

    /** Load states of requests by key (e.g. PageConfig.NAVIGATION_KEY: "1" loading, "4" done, "2" failed). */
    protected static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    protected void putValue(String key, String value) {
        // VALUES is static, so a value put by one repository is seen by all. ConcurrentHashMap
        // rejects a null key or value.
        VALUES.put(key, value);
    }

    protected String signV2(Map<String, String> params) {
        // Only forwards to sign, with no fields added.
        return sign(params);
    }

    /** Adds the common fields (no user) to map and returns their signature. */
    protected String createSign(Map<String, String> map) {
        return AppInfo.sign(addCommonParams(map, false));
    }

    /** Adds the common and user fields to map and returns their signature. */
    protected String createUserSign(Map<String, String> map) {
        return AppInfo.sign(addCommonParams(map, true));
    }
}
