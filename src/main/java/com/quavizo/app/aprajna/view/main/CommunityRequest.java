package com.quavizo.app.aprajna.view.main;

import com.google.gson.Gson;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.CommunityUserVo;
import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.core.inner.DataCallback;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests of the aprajna user centre and integral lists: the community user data, the integral
 * records and the avatar upload. Each reply is parsed as the type the caller's callback takes.
 */
public class CommunityRequest extends AuditApiRepository {

    /** community_user_center of the given user. */
    public void requestData(int uid, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("user_id", String.valueOf(uid));
        post("community_user_center", params, null, CommunityUserVo.class, callback);
    }

    /** One page of integral records; type 1 income, 2 expense. */
    public void requestIntegralList(int type, int page, int count, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // count goes out as pagecount; type is 1 for income, 2 for expense.
        params.put("pagecount", String.valueOf(count));
        post("community_integral_list", params, null, IntegralDetailListVo.class, callback);
    }

    /** Uploads a new avatar (user_icon_apply, file field upload_user_icon). */
    public void uploadFile(File file, DataCallback callback) {
        // The params map must be mutable because post() adds "api" to it. An immutable map such as
        // Collections.emptyMap() would throw there.
        post("user_icon_apply", new TreeMap<>(), Collections.singletonMap("upload_user_icon", file), BaseVo.class, callback);
    }

    protected void post(String api, Map<String, String> params, Map<String, File> files, Class<?> type, DataCallback callback) {
        // params is changed in place, so a caller's map comes back holding "api".
        params.put("api", api);
        postParamsWithFiles(params, files, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // A null callback is allowed and the reply is dropped. The whole body is parsed as
                // type, with no state check here.
                if (callback != null) {
                    callback.onData(new Gson().fromJson(s, type));
                }
            }
        });
    }
}
