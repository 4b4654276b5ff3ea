package config;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import i5.AppInfo;
import i5.CryptoUtils;

/**
 * Server addresses and the shared "data" encoding. The base URL is one setting: the system
 * property tsgame.api.base, else the environment variable TSGAME_API_BASE, else the local default.
 */
public class ApiConfig {

    public static String getBaseUrl() {
        // The property comes first, so it overrides the environment variable.
        String url = System.getProperty("tsgame.api.base");
        if (url == null || url.isEmpty()) {
            url = System.getenv("TSGAME_API_BASE");
        }
        if (url == null || url.isEmpty()) {
            url = "http://127.0.0.1:8765/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /** The one endpoint every form-posted API goes to. */
    public static String getApiUrl() {
        return getBaseUrl() + "api";
    }

    /** Path relative to the base URL; the api name rides along as a query for readability. */
    public static String getUrl(Map<String, String> params) {
        String api = params == null ? null : params.get("api");
        // The api value is appended without URL encoding. Without one, the path is the bare "api".
        return api == null ? "api" : "api?api=" + api;
    }

    public static String buildPath(Map<String, String> params) {
        return getUrl(params);
    }

    /**
     * Signs a copy of the params (unless a sign is already in) and returns the value of the
     * "data" field: URL-encode(encrypt(k=urlencode(v)&... in key order)).
     */
    public static String buildParams(Map<String, String> params) {
        // A sorted copy: the caller's map is untouched and keys iterate in key order. Null params
        // still get signed.
        Map<String, String> p = new TreeMap<>();
        if (params != null) {
            p.putAll(params);
        }
        if (!p.containsKey("sign")) {
            // Signed over the raw values, before encoding. A sign supplied by the caller is kept
            // unchanged.
            p.put("sign", AppInfo.sign(p));
        }
        try {
            for (Map.Entry<String, String> e : p.entrySet()) {
                // Null values become empty strings. Values are encoded once here, and the
                // encrypted text once more below.
                e.setValue(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            return URLEncoder.encode(CryptoUtils.encrypt(AppInfo.toQueryString(p)), "UTF-8");
        } catch (Exception e) {
            // Any failure gives an empty data value instead of an exception.
            return "";
        }
    }
}
