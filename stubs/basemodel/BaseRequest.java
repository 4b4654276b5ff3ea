// Stand-in for the Douyin Open SDK (not served): BaseReq, a request read from an intent bundle.
package basemodel;

import android.os.Bundle;

public abstract class BaseRequest {
    protected Bundle extras;

    public BaseRequest(Bundle bundle) {
        extras = bundle;
    }

    public boolean checkArgs() {
        return extras != null;
    }
}
