// Stand-in for OkGo 3 PostRequest (not served): form post, multipart when files are added,
// result delivered to the callback on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest<T> {

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        if (file != null) {
            files.put(key, file);
        }
        return this;
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder b = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.add(e.getKey(), e.getValue());
            }
            return b.build();
        }
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            b.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return b.build();
    }

    public void execute(final StringCallback callback) {
        OkGo.runOnMain(callback::onStart);
        OkGo.getClient().newCall(new Request.Builder().url(url).post(body()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkGo.runOnMain(() -> {
                    callback.onError(e);
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                IOException error = null;
                try {
                    text = response.body().string();
                    // Any status outside 200 to 299 goes to onError here; OkGo 3 itself reports
                    // only 404 and codes from 500 up as errors.
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                final String body = text;
                final IOException failure = error;
                OkGo.runOnMain(() -> {
                    if (failure == null) {
                        callback.onSuccess(body);
                    } else {
                        callback.onError(failure);
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
