// Stand-in for xuexiangjys XUI (not served, vendored piece): Utils; b(Context) = the app's icon.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class h_2 {
    public static Drawable b(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }
}
