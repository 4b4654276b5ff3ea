/*
 * Builds requests for three kefu endpoints: contact info, market kefu info and the question list
 * for one category id. Each method fills a key-sorted TreeMap with an api name and any arguments,
 * then passes it with the caller's DataCallback to postParams. An anonymous AuditCallback turns
 * the reply string into the matching model with Gson. When the DataCallback is null, the reply is
 * ignored without parsing.
 */
package com.quavizo.app.audit.data.repository.kefu;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.kefu.AuditMarketKefuInfoVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.quavizo.app.core.data.model.kefu.QuestionListVo;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

public class KefuRepository extends AuditApiRepository {

    /**
     * Requests "kefu_info" and delivers the result parsed as KefuInfoDataVo.
     */
    public void getKefuInfoData(DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "kefu_info");

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {

                    Type type = new TypeToken<KefuInfoDataVo>() {
                    }.getType();
                    Gson gson = new Gson();

                    callback.onData(gson.fromJson(string, type));
                }
            }
        });
    }

    /**
     * Follows the same flow as getKefuInfoData, but posts api market_kefu and parses the reply
     * into AuditMarketKefuInfoVo.
     */
    public void getMarketKefuInfoData(DataCallback callback) {

        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_kefu");

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {

                    Type type = new TypeToken<AuditMarketKefuInfoVo>() {
                    }.getType();
                    Gson gson = new Gson();

                    callback.onData(gson.fromJson(string, type));
                }
            }
        });
    }

    /**
     * Requests "kefu_question_list" for one help-centre category and parses QuestionListVo.
     */
    public void getQuestionList(int typeId, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "kefu_question_list");
        // typeId goes out as its decimal string under the key id, so 3 becomes "3".
        params.put("id", String.valueOf(typeId));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String string) {
                if (callback != null) {
                    // Passes QuestionListVo.class straight to Gson instead of building a
                    // TypeToken. For a target written without type arguments, both forms give Gson
                    // the same type.
                    callback.onData(new Gson().fromJson(string, QuestionListVo.class));
                }
            }
        });
    }
}
