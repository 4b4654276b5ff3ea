/*
 * Each public method follows the same path. with puts the api name into the map, then postSigned
 * sends it. Each method except getGameInfo builds a callback object from this repository, that
 * same map and the caller's callback, and also passes the caller's callback to setCallback.
 * getGameInfo handles its reply inline instead.
 */
package com.quavizo.app.core.data.repository.chat;

import com.google.gson.Gson;
import com.quavizo.app.core.data.BaseRepository;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.network.rx.ApiObserver;

import java.util.Map;
import java.util.TreeMap;

/**
 * Chat (game group) requests: each puts its api name into the caller's map (a new one if null),
 * posts it signed and lets its callback re-read the reply as the model.
 */
public class ChatRepository extends BaseRepository {

    /**
     * Writes into and returns the caller's own map when one is given. The api key therefore stays
     * in it after the call, and a reused map carries the last api name. A null map becomes a new
     * TreeMap.
     */
    private Map<String, String> with(String api, Map<String, String> map) {
        if (map == null) map = new TreeMap<>();
        map.put("api", api);
        return map;
    }

    public void addChat(Map<String, String> map, DataCallback callback) {
        map = with("chat_add", map);
        // The map given to AddChatCallback is the same object that is posted, api key included.
        postSigned(map, new AddChatCallback(this, map, callback).setCallback(callback));
    }

    public void getChatActivityRecommend(Map<String, String> map, DataCallback callback) {
        map = with("chat_activity_recommend", map);
        postSigned(map, new ChatActivityRecommendCallback(this, map, callback).setCallback(callback));
    }

    public void exitChat(Map<String, String> map, DataCallback callback) {
        map = with("chat_exit", map);
        postSigned(map, new ChatDefaultVoCallback(this, map, callback).setCallback(callback));
    }

    public void getChatNewsList(Map<String, String> map, DataCallback callback) {
        map = with("chat_news_list", map);
        postSigned(map, new ChatNewsListCallback(this, map, callback).setCallback(callback));
    }

    public void setChatRole(Map<String, String> map, DataCallback callback) {
        map = with("chat_role_set", map);
        postSigned(map, new ChatPlainVoCallback(this, map, callback).setCallback(callback));
    }

    public void getChatRoleInfo(Map<String, String> map, DataCallback callback) {
        map = with("chat_role_info", map);
        postSigned(map, new ChatRoleInfoCallback(this, map, callback).setCallback(callback));
    }

    public void getChatRoleList(Map<String, String> map, DataCallback callback) {
        map = with("chat_role_list", map);
        postSigned(map, new ChatRoleListCallback(this, map, callback).setCallback(callback));
    }

    public void getForumCategory(Map<String, String> map, DataCallback callback) {
        map = with("forum_category", map);
        postSigned(map, new ForumCategoryCallback(this, map, callback).setCallback(callback));
    }

    public void getGameInfo(Map<String, String> map, DataCallback callback) {
        map = with("gameinfo", map);
        // The observer is built with the same map. Its onSuccess calls the caller's callback only
        // when that callback is non-null.
        postSigned(map, new ApiObserver<BaseResponseVo>(map) {
            @Override
            public void onSuccess(BaseResponseVo vo) {
                Gson gson = new Gson();
                // Re-reads the reply by a JSON round trip: Gson writes the BaseResponseVo out as
                // text and parses that text again with the Type from GameDataTypeToken. The
                // callback thus receives that type rather than a BaseResponseVo.
                if (callback != null) callback.onSuccess(gson.fromJson(gson.toJson(vo), new GameDataTypeToken(ChatRepository.this).getType()));
            }
        }.setCallback(callback));
    }
}
