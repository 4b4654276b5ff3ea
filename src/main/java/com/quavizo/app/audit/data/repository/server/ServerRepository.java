/*
 * Requests one page of the server-opening list for a game type and date, posts the parameters
 * through postParams, and delivers the reply to the caller as an AuditServerListVo.
 */
package com.quavizo.app.audit.data.repository.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavizo.app.audit.data.model.game.AuditServerListVo;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

public class ServerRepository extends AuditApiRepository {

    /**
     * 游戏开服列表
     *
     * @param game_type  游戏类型
     * @param dt         筛选日期
     * @param page       页码
     * @param pageCount  每页条数
     * @param dataCallback
     */
    public void getServerList(final int game_type, String dt,final int page, final int pageCount , final DataCallback dataCallback){
        Map<String, String> params = new TreeMap<>();
        params.put("api","serverlist");
        // TreeMap accepts a null dt as a value, so a null date is handed on to postParams rather
        // than rejected here.
        params.put("dt",dt);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        params.put("game_type", String.valueOf(game_type));

        postParams(params, dataCallback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // Parsing happens before the null check, so the response is parsed even when
                // dataCallback is null.
                AuditServerListVo serverListVo =new Gson().fromJson(s, new TypeToken<AuditServerListVo>() {
                        }.getType());
                if (dataCallback != null) {
                    dataCallback.onData(serverListVo);
                }
            }
        });
    }
}
