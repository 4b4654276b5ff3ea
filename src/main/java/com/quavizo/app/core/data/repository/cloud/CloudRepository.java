/*
 * Every request goes through post, which copies the params into a new TreeMap, adds the api name
 * and calls postSigned with the reply class. Because of that copy, the shown code never puts
 * anything into the caller's map.
 */
package com.quavizo.app.core.data.repository.cloud;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.cloud.CloudCourseVo;
import com.quavizo.app.core.data.model.cloud.CloudNoticeVo;
import com.quavizo.app.core.data.model.game.VeTokenVo;
import com.quavizo.app.core.data.repository.user.BaseUserRepository;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

/** Cloud-game ("云挂机") requests: the stream token, hang-up start/offline notices, course and notices. */
public class CloudRepository extends BaseUserRepository {

    /**
     * Builds its own map holding only gid; post then adds the api name.
     */
    public void getVeToken(String gid, DataCallback<VeTokenVo> callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("gid", gid);
        post("cloud_ve_token", params, VeTokenVo.class, callback);
    }

    public void startHangup(Map<String, String> params, DataCallback<BaseVo> callback) {
        post("cloud_hangup_start", params, BaseVo.class, callback);
    }

    public void notifyHangupOffline(Map<String, String> params, DataCallback<BaseVo> callback) {
        post("cloud_hangup_offline", params, BaseVo.class, callback);
    }

    public void getCourseData(DataCallback<CloudCourseVo> callback) {
        post("cloud_course", new TreeMap<>(), CloudCourseVo.class, callback);
    }

    public void getNotice(DataCallback<CloudNoticeVo> callback) {
        post("cloud_notice", new TreeMap<>(), CloudNoticeVo.class, callback);
    }

    /** Signs params (api added) and hands the reply, read as type, to the callback on the main thread. */
    private <T> void post(String api, Map<String, String> params, Class<T> type, DataCallback<T> callback) {
        // Copying first keeps the api key out of the caller's map. The same params can then be
        // reused for startHangup and notifyHangupOffline without one api name leaking into the
        // other.
        params = new TreeMap<>(params);
        params.put("api", api);
        postSigned(params, type, callback);
    }
}
