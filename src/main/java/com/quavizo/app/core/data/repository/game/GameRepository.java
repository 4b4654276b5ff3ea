/*
 * Builds one request per method: a TreeMap holding "api" plus the method's fields is passed to
 * postSigned. The simple lookups pass a model class. The others pass a callback object built from
 * this repository, the same map and the outer callback, which is also handed to it again through
 * setCallback. Since the map is a TreeMap, its keys iterate in sorted order whatever order the
 * pairs are given in. The class keeps no state of its own between calls.
 */
package com.quavizo.app.core.data.repository.game;

import com.orhanobut.logger.Logger;
import com.quavizo.app.core.data.BaseRepository;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.data.model.game.GameAppointmentOpVo;
import com.quavizo.app.core.data.model.game.GameCollectionVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * Game requests of the older screens (GameViewModel): each builds its parameter map, posts it
 * signed, and hands the reply, re-read as the screen's model, to the callback.
 */
public class GameRepository extends BaseRepository {

    /**
     * Turns name/value pairs into the request map, with "api" put first. For example,
     * params("gameinfo", "gameid", "7") gives {api=gameinfo, gameid=7}.
     */
    private Map<String, String> params(String api, String... kv) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", api);
        // The i + 1 bound drops a trailing key that has no value. A repeated key keeps its last
        // value, and a pair keyed "api" replaces the api set above.
        for (int i = 0; i + 1 < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /** Logs the load state (1 start, 2 failed, 4 done) of a game's data under key. */
    void reportStatus(String key, String gameId, String state) {
        Logger.d(key + " " + gameId + " " + state);
    }

    public void reportList(DataCallback callback) {
        postSigned(params("report_list"), ReportItemVo.class, callback);
    }

    public void applyGame(String gameName, DataCallback callback) {
        Map<String, String> map = params("game_apply", "gamename", gameName);
        // The same map goes to postSigned and to the callback object, so both see the exact fields
        // that were sent.
        postSigned(map, new BaseVoCallback(this, map, callback).setCallback(callback));
    }

    public void getAppointmentList(int page, int pageCount, DataCallback callback) {
        // Ints become strings with "" + n, because the map holds only strings.
        postSigned(params("game_appointment_list", "page", "" + page, "pagecount", "" + pageCount), GameAppointmentListVo.class, callback);
    }

    public void gameAppointment(int gameId, DataCallback callback) {
        postSigned(params("game_reserve", "gameid", "" + gameId), GameAppointmentOpVo.class, callback);
    }

    public void getGameCollection(int containerId, DataCallback callback) {
        postSigned(params("game_container", "id", "" + containerId), GameCollectionVo.class, callback);
    }

    public void getRankingGameList(int rankType, int page, int pageCount, DataCallback callback) {
        // list_type and order are fixed here, so only rankType and the paging vary between calls.
        postSigned(params("gamelist_page", "list_type", "game_list", "order", "ranking", "type", "" + rankType, "page", "" + page, "pagecount", "" + pageCount), GameListVo.class, callback);
    }

    public void getGameInfo(int gameId, DataCallback callback) {
        Map<String, String> map = params("gameinfo", "gameid", "" + gameId);
        // This sends the same fields as getGameData. Only the callback differs: it also gets
        // gameId.
        postSigned(map, new GameDataStatusCallback(this, map, gameId, callback).setCallback(callback));
    }

    public void getGameData(int gameId, DataCallback callback) {
        Map<String, String> map = params("gameinfo", "gameid", "" + gameId);
        postSigned(map, new GameDataCallback(this, map, callback).setCallback(callback));
    }

    public void getCommentList(int gameId, int page, int pageCount, DataCallback callback) {
        Map<String, String> map = params("comment_game_list", "gameid", "" + gameId, "page", "" + page, "pagecount", "" + pageCount);
        postSigned(map, new CommentListCallback(this, map, callback).setCallback(callback));
    }

    public void getCommentTypeList(DataCallback callback) {
        Map<String, String> map = params("comment_type_list");
        postSigned(map, new CommentTypeListCallback(this, map, callback).setCallback(callback));
    }

    public void likeComment(String cid, DataCallback callback) {
        Map<String, String> map = params("comment_like", "cid", cid);
        postSigned(map, new BaseVoNotifyCallback(this, map, callback).setCallback(callback));
    }

    public void addChat(Map<String, String> map, DataCallback callback) {
        // Writes into the caller's map, replacing any "api" it already had. The map must therefore
        // be mutable, and the caller sees the change.
        map.put("api", "chat_add");
        postSigned(map, new AddChatCallback(this, map, callback).setCallback(callback));
    }

    public void getChatMsgList(Map<String, String> map, DataCallback callback) {
        // As in addChat, the caller's map is changed in place.
        map.put("api", "chat_msg_list");
        postSigned(map, new ChatMsgListCallback(this, map, callback).setCallback(callback));
    }
}
