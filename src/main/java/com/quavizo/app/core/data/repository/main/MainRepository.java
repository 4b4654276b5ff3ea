/*
 * Asks for the main page's recommendation data (api main_recommend_page) through postParams. The
 * raw reply string is parsed with Gson into MainGameRecommendVo and handed to onData, which by
 * default passes it on to onSuccess.
 */
package com.quavizo.app.core.data.repository.main;

import com.google.gson.Gson;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.mainpage.MainGameRecommendVo;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * Requests of the older main page (MainViewModel): the recommendation tab's sections.
 */
public class MainRepository extends AuditApiRepository {

    public void getMainRecommendData(DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "main_recommend_page");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // With a null callback the reply is dropped without being parsed.
                if (callback != null) {
                    callback.onData(new Gson().fromJson(s, MainGameRecommendVo.class));
                }
            }
        });
    }
}
