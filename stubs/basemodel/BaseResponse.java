// Stand-in for the Douyin Open SDK (not served): BaseResp, a response read from an intent bundle.
package basemodel;

import android.os.Bundle;

public abstract class BaseResponse {
    protected Bundle extras;

    public BaseResponse(Bundle bundle) {
        extras = bundle;
    }

    public boolean checkArgs() {
        return extras != null;
    }
}
