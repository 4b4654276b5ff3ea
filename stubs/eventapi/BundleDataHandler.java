// Stand-in for the Douyin Open SDK (not served): IDataHandler, parses one bundle type for a handler.
package eventapi;

import android.os.Bundle;

public interface BundleDataHandler {
    boolean handle(int type, Bundle extras, ApiEventHandler callback);
}
