/*
 * Check helper for the bytedance open SDK that supplies a fixed auth request API level, target
 * package name and signature string, which the BaseCheckHelperImpl superclass reads through these
 * overrides.
 */
package app.share;

import android.content.Context;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;

public class DouyinCheckHelper extends BaseCheckHelperImpl {
    public DouyinCheckHelper(Context context) {
        super(context);
    }

    @Override
    protected int getAuthRequestApi() {
        return 1;
    }

    @Override
    public String getPackageName() {
        return "com.ss.android.ugc.aweme";
    }

    @Override
    public String getSignature() {
        return "aea615ab910015038f73c47e45d21466";
    }
}
