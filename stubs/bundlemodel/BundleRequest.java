// Stand-in for the Douyin Open SDK (not served): the plain bundle request.
package bundlemodel;

import android.os.Bundle;

public class BundleRequest extends basemodel.BaseRequest {
    public BundleRequest(Bundle bundle) {
        super(bundle);
    }
}
