package com.quavizo.app.core.data.repository.user;

import com.quavizo.app.aprajna.view.main.CommunityRequest;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * Requests of the older user pages (VIP rewards, growth value, province card, small-account
 * recycle, refunds, zero-buy goods): each posts one api with the given fields and hands the reply,
 * parsed as the page's model, to the callback.
 */
public class UserRepository extends CommunityRequest {

    /** kv: field names and values in turn. */
    public void post(String api, Class<?> type, DataCallback callback, Object... kv) {
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            // String.valueOf turns a null item into the text "null", so a null value is sent as
            // that word. An odd last item is dropped.
            params.put(String.valueOf(kv[i]), String.valueOf(kv[i + 1]));
        }
        post(api, params, type, callback);
    }

    public void post(String api, Map<String, String> params, Class<?> type, DataCallback callback) {
        post(api, params, null, type, callback);
    }
}
