/*
 * Shared OkHttp client and service factory. getService caches one Retrofit service per base URL
 * and interface in a concurrent map, always using ApiConfig.getBaseUrl() and ignoring the baseUrl
 * argument. request turns a parameter map into sorted strings and signs it with
 * ApiConfig.buildParams into one data form field. It posts that on the io scheduler and delivers
 * the Gson-parsed reply on the main thread. download hands a GET body to a BinaryCallback on
 * OkHttp's own threads.
 */
package com.quavizo.app.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import config.ApiConfig;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HTTP client of the app. Retrofit services are built on the one configured server
 * (ApiConfig.getBaseUrl()) whatever host a caller names; request/postRequest post a parameter map
 * as the signed "data" field and parse the reply with the given type, on the main thread.
 */
public class ApiClient {

    public enum ErrorCode {
        BAD_SERVER("服务异常，请稍后重试"),
        NETWORK("网络异常，请检查网络");

        private final String errorMessage;

        ErrorCode(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }

    public interface BinaryCallback {
        void onFailure(ErrorCode error);

        /** Called on a background thread; the callee reads and closes the body. */
        void onResponse(ResponseBody responseBody);
    }

    private static final ApiClient INSTANCE = new ApiClient();
    /**
     * 15 s to connect and 60 s to read, shared by the Retrofit services, request and download.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();
    private static final Gson GSON = new Gson();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public static ApiClient getRepository() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(String baseUrl, Class<T> service) {
        String base = ApiConfig.getBaseUrl();
        // The key is the current base URL plus the interface name, so a changed server setting
        // builds a new service while the old entries stay cached.
        return (T) SERVICES.computeIfAbsent(base + service.getName(), k -> new Retrofit.Builder()
                .baseUrl(base)
                .client(HTTP)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service));
    }

    public <T> T create(String baseUrl, Class<T> service) {
        return getService(baseUrl, service);
    }

    public <T> T buildService(String baseUrl, Class<T> service) {
        return getService(baseUrl, service);
    }

    public <T> T createService(String baseUrl, Class<T> service) {
        return getService(baseUrl, service);
    }

    public <T> T createForExternalUrl(String url, Class<T> service) {
        return getService(url, service);
    }

    /** Posts params (signed, in the "data" field) to url and parses the reply as type. */
    public <T> Observable<T> request(TypeToken<T> type, String url, Map<?, ?> params) {
        // The copy is taken at call time, before subscription, so later changes to params do not
        // reach the request. The TreeMap sorts the keys, giving buildParams a fixed order. Values
        // become strings, so 1 and "1" sign the same, while null values stay null.
        Map<String, String> p = new TreeMap<>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            p.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
        }
        // fromCallable defers the blocking execute until subscription, and subscribeOn(io) keeps
        // it off the main thread.
        return Observable.fromCallable(() -> {
            Request req = new Request.Builder().url(url)
                    .post(new FormBody.Builder().add("data", ApiConfig.buildParams(p)).build()).build();
            try (Response resp = HTTP.newCall(req).execute()) {
                // A non-2xx status or a missing body becomes an IOException, which reaches
                // observers through onError.
                if (!resp.isSuccessful() || resp.body() == null) {
                    throw new IOException("HTTP " + resp.code());
                }
                T t = GSON.fromJson(resp.body().string(), type.getType());
                // Gson gives null for an empty body, and fromCallable may not emit null, so this
                // case is turned into an error.
                if (t == null) {
                    throw new IOException("empty reply");
                }
                return t;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> postRequest(TypeToken<T> type, String url, Map<?, ?> params) {
        return request(type, url, params);
    }

    /** GETs url (with params as query, if any) and hands the body to the callback. */
    public void download(String url, Map<String, String> params, BinaryCallback callback) {
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        // An unparsable URL fails at once, on the caller's thread.
        if (parsed == null) {
            callback.onFailure(ErrorCode.BAD_SERVER);
            return;
        }
        okhttp3.HttpUrl.Builder b = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        HTTP.newCall(new Request.Builder().url(b.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(ErrorCode.NETWORK);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is handed over still open, so the callback must read and close it;
                    // this runs on an OkHttp thread.
                    callback.onResponse(response.body());
                } else {
                    // Closed here because no one else receives this response.
                    response.close();
                    callback.onFailure(ErrorCode.BAD_SERVER);
                }
            }
        });
    }
}
