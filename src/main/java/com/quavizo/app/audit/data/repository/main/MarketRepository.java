/*
 * Fetches market-section data (game news, the game-circle page and the recommend page) by building
 * a sorted parameter map, handing it to postParams inherited through LoginRepository, and turning
 * the raw response string into a model with Gson inside an AuditCallback. Each method starts a
 * request and returns at once. Results reach the caller only through DataCallback.onData, and
 * parsing is skipped when the caller passed a null callback.
 */
package com.quavizo.app.audit.data.repository.main;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.AuditBaseVo;
import com.quavizo.app.audit.data.model.recommended.InformationListVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleDataVo;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.audit.data.repository.login.LoginRepository;
import com.quavizo.app.core.inner.DataCallback;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * @Description: 市场
 */
public class MarketRepository extends LoginRepository {

    /**
     * 游戏新闻
     *
     * @param page     起始页码
     * @param callback 回调
     */
    public void getGameNews(int typeId, int page, int pageCount, DataCallback callback) {

        // TreeMap keeps keys in ascending order, so these params iterate as api, page, pagecount,
        // tf_type, typeid, whatever order they are put in.
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_game_news_qq");
        params.put("tf_type", "android");
        // A typeId of 0 leaves typeid out entirely; for example typeId 0, page 2, pageCount 10
        // sends only api, tf_type "android", page "2" and pagecount "10".
        if (typeId != 0) {
            params.put("typeid", String.valueOf(typeId));
        }
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass yields the same Type as
                    // InformationListVo.class, because the model is not generic.
                    Type type = new TypeToken<InformationListVo>() {
                    }.getType();
                    callback.onData(gson.fromJson(s, type));
                }
            }
        });
    }

    /**
     * 游戏圈页面
     */
    public void getMarketGroupPageData(DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_group_page");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ReGameCircleDataVo>() {
                    }.getType();
                    ReGameCircleDataVo mReGameCircleDataVo = gson.fromJson(s, type);
                    callback.onData(mReGameCircleDataVo);
                }
            }
        });
    }

    /**
     * 市场推荐页面
     */
    public void getMarketRecommendPageData(DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "market_recommend_page");
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                if (callback != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<AuditBaseVo>() {
                    }.getType();
                    // Gson returns null for an empty body, so the callback may receive
                    // null.
                    AuditBaseVo vo = gson.fromJson(s, type);
                    // setJsonResult keeps the raw response text alongside the parsed fields, so
                    // the consumer has the full JSON and not only the mapped fields.
                    if (vo != null) {
                        vo.setJsonResult(s);
                    }
                    callback.onData(vo);
                }
            }
        });
    }
}
