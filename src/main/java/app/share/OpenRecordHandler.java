/*
 * Turns a Bundle into an OpenRecord request or response by type code and passes it to the callback
 * once its arguments check out. Returns true only when something was delivered; a null extras or
 * callback, a failed check, or any type other than 7 or 8 gives false.
 */
package app.share;

import android.os.Bundle;

import com.bytedance.sdk.open.douyin.model.OpenRecord;

import eventapi.ApiEventHandler;
import eventapi.BundleDataHandler;

public class OpenRecordHandler implements BundleDataHandler {
    @Override
    public boolean handle(int type, Bundle extras, ApiEventHandler callback) {
        // Rejecting nulls first means nothing is built or dispatched unless both inputs are
        // present.
        if (extras == null || callback == null) {
            return false;
        }

        if (type == 7) {
            OpenRecord.Request request = new OpenRecord.Request(extras);
            if (request.checkArgs()) {
                callback.onRequest(request);
                return true;
            }
            return false;

        } else if (type == 8) {
            // Typed as the shared base response, so callback.onResponse accepts it.
            basemodel.BaseResponse response = new OpenRecord.Response(extras);
            if (response.checkArgs()) {
                callback.onResponse(response);
                return true;
            }
        }

        return false;
    }
}
