package com.quavizo.app.aprajna.view.other.message;

import com.google.gson.Gson;
import com.quavizo.app.audit.data.repository.AuditApiRepository;
import com.quavizo.app.audit.data.repository.AuditCallback;
import com.quavizo.app.core.data.model.message.MessageListVo;
import com.quavizo.app.core.inner.DataCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * The message centre's server side: every read goes to message_list and is parsed as
 * MessageListVo; the params say which messages are wanted.
 */
public class AopMessageRepository extends AuditApiRepository {

    /**
     * Limit and offset go to the server unchanged, as decimal strings.
     */
    public void loadMessageList(int limit, int offset, DataCallback callback) {
        load("limit", limit, "offset", offset, callback);
    }

    /** Messages sent after the given time (seconds). */
    public void loadMessagesSince(long time, DataCallback callback) {
        // The time goes out as whole seconds, for example "1700000000", paired with type 4.
        load("logtime", time, "type", 4, callback);
    }

    /** Messages newer than the given message id. */
    public void loadMessageById(int messageId, DataCallback callback) {
        // The int id is widened to long for load. The value is unchanged.
        load("message_id", messageId, "type", 1, callback);
    }

    /**
     * Sends api=message_list plus exactly two caller pairs. TreeMap iterates keys in sorted order,
     * so loadMessagesSince yields api, logtime, type.
     */
    private void load(String k1, long v1, String k2, long v2, DataCallback callback) {
        Map<String, String> params = new TreeMap<>();
        params.put("api", "message_list");
        params.put(k1, String.valueOf(v1));
        params.put(k2, String.valueOf(v2));
        postParams(params, callback, new AuditCallback() {
            @Override
            protected void onResponse(String s) {
                // Without a callback the parsed reply is dropped. A body that is not valid JSON
                // makes Gson throw JsonSyntaxException here.
                if (callback != null) {
                    callback.onData(new Gson().fromJson(s, MessageListVo.class));
                }
            }
        });
    }
}
