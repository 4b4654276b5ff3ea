/*
 * Adds game requests to GameRepository in one pattern: params() starts a key-sorted map holding
 * the api name, postSigned sends it, and an observer turns the reply into the caller's result.
 * request() covers the plain cases by re-reading the whole BaseResponseVo as a target type;
 * comment types and ranking tabs use their own callbacks, which get this repository and the
 * params, and postState records per-tag load states through putValue.
 */
package com.quavizo.app.aprajna.request;

import com.google.gson.Gson;
import com.quavizo.app.aprajna.data.AopGameStartingListVo;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.core.data.model.kefu.KefuInfoDataVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * More game requests (kefu, reports, comment types, new games, rankings) over the same signed post
 * as GameRepository. Load states of a request go to postState.
 */
public class GameRepository2 extends GameRepository {

    /** Stores the load state ("1" loading, "4" done, "2" failed) of key for one tag (e.g. a game id). */
    void postState(String key, String tag, String state) {
        // For key "detail" and tag "123" the stored name is "detail_123", so each tag keeps its
        // own state.
        putValue(key + "_" + tag, state);
    }

    static Map<String, String> params(String api) {
        // TreeMap keeps the entries sorted by key; callers add further keys to the map returned
        // here.
        Map<String, String> params = new TreeMap<>();
        params.put("api", api);
        return params;
    }

    /** Posts api and hands the reply, read as type, to the callback. */
    void request(String api, final Type type, final DataCallback callback) {
        Map<String, String> params = params(api);
        postSigned(params, new ApiObserver<BaseResponseVo>(params) {
            @Override
            public void onSuccess(BaseResponseVo baseResponse) {
                // The reply is serialized back to JSON and parsed as type, so the target's fields
                // are filled from the matching JSON names of the whole response and names it lacks
                // are dropped.
                Gson gson = new Gson();
                Object data = gson.fromJson(gson.toJson(baseResponse), type);
                // With a null callback the reply is still parsed but then discarded.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        }.setCallback(callback));
    }

    public void gameFeedbackInfo(DataCallback callback) {
        request("game_feedback_info", BaseResponseVo.class, callback);
    }

    public void getKefuInfo(DataCallback callback) {
        request("kefu_info", KefuInfoDataVo.class, callback);
    }

    public void reportList(DataCallback callback) {
        request("report_list", ReportItemVo.class, callback);
    }

    public void getCommentType(DataCallback callback) {
        Map<String, String> params = params("comment_type");
        postSigned(params, new CommentTypeRequest(this, params, callback).setCallback(callback));
    }

    public void getLikeGameList(DataCallback callback) {
        request("like_game_list", GameListVo.class, callback);
    }

    public void getNewGameStartingList(DataCallback callback) {
        request("new_game_starting_list", AopGameStartingListVo.class, callback);
    }

    public void getNewGameAppointmentGameList(DataCallback callback) {
        request("new_game_appointment_list", GameListVo.class, callback);
    }

    public void getNewGameTopList(DataCallback callback) {
        request("new_game_top_list", GameListVo.class, callback);
    }

    public void getBangTab(DataCallback callback) {
        Map<String, String> params = params("game_rank_tab");
        postSigned(params, new MainGameRankCallback(this, params, callback).setCallback(callback));
    }
}
