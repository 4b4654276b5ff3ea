// Stand-in for the Douyin Open SDK (not served): BaseCheckHelperImpl, the base of a helper that
// names the Douyin app to check (auth API level, package name, signature).
package com.bytedance.sdk.open.aweme.base;

import android.content.Context;

public abstract class BaseCheckHelperImpl {
    protected final Context mContext;

    public BaseCheckHelperImpl(Context context) {
        mContext = context;
    }

    protected abstract int getAuthRequestApi();

    public abstract String getPackageName();

    public abstract String getSignature();
}
