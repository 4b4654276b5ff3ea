// Stand-in for the Douyin Open SDK (not served): OpenRecord, the request/response pair of the
// "open record" (shoot) call, read from an intent bundle.
package com.bytedance.sdk.open.douyin.model;

import android.os.Bundle;

public class OpenRecord {
    public static class Request extends basemodel.BaseRequest {
        public Request(Bundle bundle) {
            super(bundle);
        }
    }

    public static class Response extends basemodel.BaseResponse {
        public Response(Bundle bundle) {
            super(bundle);
        }
    }
}
