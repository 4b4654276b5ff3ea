// Stand-in for the Douyin Open SDK (not served): the plain bundle response.
package bundlemodel;

import android.os.Bundle;

public class BundleResponse extends basemodel.BaseResponse {
    public BundleResponse(Bundle bundle) {
        super(bundle);
    }
}
