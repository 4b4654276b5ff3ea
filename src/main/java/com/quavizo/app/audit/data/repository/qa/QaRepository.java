/*
 * Calls the question-and-answer endpoints: question detail with a page of replies, a game's
 * question list, and adding a question. Each method fills a TreeMap with the api name and its
 * arguments and posts it through postParams from AuditApiRepository. In the AuditCallback it
 * parses the response string with Gson into the model named in its TypeToken, then passes the
 * result to DataCallback.onData. Two pairs of methods post the same api: the detail pair differ
 * only by user_show and logging, and the list pair only by log tag.
 */
package com.quavizo.app.audit.data.repository.qa;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.quavizo.app.audit.data.model.qa.AuditQADetailInfoVo;
import com.quavizo.app.audit.data.model.qa.AuditQAInfoVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import i5.EncodeUtils;

public class QaRepository extends AuditApiRepository {

    /**
     * 获取问题详情包括回复列表
     */
    public void getQuestionDetail(String qid, int page, int pageCount, DataCallback callback) {

        // page and pagecount are sent as decimal strings, so page 1 with pageCount 20 becomes "1"
        // and "20"; qid goes through as given.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_question_info");
        params.put("qid", qid);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        // user_show "1" is the only parameter that sets this request apart from
        // getQuestionDetailWithLog.
        params.put("user_show", "1");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditQADetailInfoVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }

            }
        });
    }

    /**
     * 获取更多提问
     *
     * @param gameId   游戏ID
     * @param page     页码
     */
    public void getMoreQuestionList(int gameId, int page, int pageCount, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_game_question_list");
        params.put("gameid", String.valueOf(gameId));
        // answer_list "1" is sent with every list request here, and getQaInfoData builds exactly
        // the same parameters.
        params.put("answer_list", "1");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // Logging runs before the null check, so the raw response is logged even when no
                // callback is waiting.
                Logger.d("api&getMoreQuestionList = " + s);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditQAInfoVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }

            }
        });
    }

    /**
     * 获取问题详情包括回复列表
     */
    public void getQuestionDetailWithLog(String qid, int page, int pageCount, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_question_info");
        params.put("qid", qid);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // The raw response is logged under the api name before parsing; apart from the
                // absent user_show, this is the only difference from getQuestionDetail.
                Logger.d("comment_question_info:" + s);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditQADetailInfoVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }

            }
        });
    }

    /**
     * 获取QA详情
     */
    public void getQaInfoData(int gameId, int page, int pageCount, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_game_question_list");
        params.put("gameid", String.valueOf(gameId));
        params.put("answer_list", "1");
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                Logger.d("api&getQAInfoData = " + s);
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditQAInfoVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }

            }
        });
    }

    public void addQuestion(int gameId, String content, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "comment_question_add");
        params.put("gameid", String.valueOf(gameId));
        // content must be non-null because getBytes is called on it. With no charset argument
        // getBytes uses the platform default, and the resulting bytes pass through
        // EncodeUtils.encodeBase64, so the server receives the encoded form rather than the raw
        // text.
        params.put("content", EncodeUtils.encodeBase64(content.getBytes()));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    // Only the generic BaseVo shape is parsed from the reply; no question data is
                    // read back after adding.
                    Type type = new TypeToken<BaseVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }
            }
        });
    }
}
