/*
 * Same dispatch shape as OpenRecordHandler but for the generic bundle models: type 5 becomes a
 * BundleRequest and type 6 a BundleResponse, each passed to the callback only if checkArgs
 * succeeds. Any other type, a failed check, or a null extras or callback returns false, so true
 * means exactly one callback was made.
 */
package app.share;

import android.os.Bundle;

import eventapi.ApiEventHandler;
import eventapi.BundleDataHandler;

public class OpenResponseHandler implements BundleDataHandler {
    @Override
    public boolean handle(int type, Bundle extras, ApiEventHandler callback) {
        if (extras == null || callback == null) {
            return false;
        }

        if (type == 5) {
            basemodel.BaseRequest request = new bundlemodel.BundleRequest(extras);
            if (request.checkArgs()) {
                callback.onRequest(request);
                return true;
            }
            return false;

        } else if (type == 6) {
            basemodel.BaseResponse response = new bundlemodel.BundleResponse(extras);
            if (response.checkArgs()) {
                callback.onResponse(response);
                return true;
            }
        }

        return false;
    }
}
