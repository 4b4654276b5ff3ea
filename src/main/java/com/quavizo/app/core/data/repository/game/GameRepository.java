package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.mvvm.http.rx.RxSchedulers;
import com.orhanobut.logger.Logger;
import com.quavizo.app.core.data.BaseRepository;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.GameCollectionVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.ApiClient;
import com.quavizo.app.network.ApiService;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;
import java.util.TreeMap;

import config.ApiConfig;

/**
 * Game requests of the older screens (GameViewModel): each builds its parameter map, posts it
 * signed, and hands the reply, re-read as the screen's model, to the callback.
 */
public class GameRepository extends BaseRepository {

    private Map<String, String> params(String api, String... kv) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", api);
        for (int i = 0; i + 1 < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private void post(Map<String, String> map, ApiObserver<BaseResponseVo> observer, DataCallback callback) {
        String url = ApiConfig.getUrl(map);
        addSubscription(ApiClient.getInstance().getService(ApiConfig.getBaseUrl(), ApiService.class)
                .post(url, sign(map))
                .compose(RxSchedulers.<BaseResponseVo>ioToMain())
                .subscribeWith(observer.setCallback(callback)));
    }

    /** Posts and hands the reply to the callback re-read as type. */
    private void post(Map<String, String> map, Class<?> type, DataCallback callback) {
        post(map, new ApiObserver<BaseResponseVo>(map) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                if (callback != null) callback.onSuccess(gson.fromJson(gson.toJson(vo), type));
            }
        }, callback);
    }

    /** Logs the load state (1 start, 2 failed, 4 done) of a game's data under key. */
    void reportStatus(String key, String gameId, String state) {
        Logger.d(key + " " + gameId + " " + state);
    }

    public void reportList(DataCallback callback) {
        post(params("report_list"), ReportItemVo.class, callback);
    }

    public void applyGame(String gameName, DataCallback callback) {
        Map<String, String> map = params("game_apply", "gamename", gameName);
        post(map, new BaseVoCallback(this, map, callback), callback);
    }

    public void getAppointmentList(int page, int pageCount, DataCallback callback) {
        post(params("game_appointment_list", "page", "" + page, "pagecount", "" + pageCount), GameAppointmentListVo.class, callback);
    }

    public void gameAppointment(int gameId, DataCallback callback) {
        post(params("game_reserve", "gameid", "" + gameId), GameAppointmentOpVo.class, callback);
    }

    public void getGameCollection(int containerId, DataCallback callback) {
        post(params("game_container", "id", "" + containerId), GameCollectionVo.class, callback);
    }

    public void getRankingGameList(int rankType, int page, int pageCount, DataCallback callback) {
        post(params("gamelist_page", "list_type", "game_list", "order", "ranking", "type", "" + rankType, "page", "" + page, "pagecount", "" + pageCount), GameListVo.class, callback);
    }

    public void getGameInfo(int gameId, DataCallback callback) {
        Map<String, String> map = params("gameinfo", "gameid", "" + gameId);
        post(map, new GameDataStatusCallback(this, map, gameId, callback), callback);
    }

    public void getGameData(int gameId, DataCallback callback) {
        Map<String, String> map = params("gameinfo", "gameid", "" + gameId);
        post(map, new GameDataCallback(this, map, callback), callback);
    }

    public void getCommentList(int gameId, int page, int pageCount, DataCallback callback) {
        Map<String, String> map = params("comment_game_list", "gameid", "" + gameId, "page", "" + page, "pagecount", "" + pageCount);
        post(map, new CommentListCallback(this, map, callback), callback);
    }

    public void getCommentTypeList(DataCallback callback) {
        Map<String, String> map = params("comment_type_list");
        post(map, new CommentTypeListCallback(this, map, callback), callback);
    }

    public void likeComment(String cid, DataCallback callback) {
        Map<String, String> map = params("comment_like", "cid", cid);
        post(map, new BaseVoNotifyCallback(this, map, callback), callback);
    }

    public void addChat(Map<String, String> map, DataCallback callback) {
        map.put("api", "chat_add");
        post(map, new AddChatCallback(this, map, callback), callback);
    }

    public void getChatMsgList(Map<String, String> map, DataCallback callback) {
        map.put("api", "chat_msg_list");
        post(map, new ChatMsgListCallback(this, map, callback), callback);
    }
}
