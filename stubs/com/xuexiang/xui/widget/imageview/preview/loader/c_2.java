// Stand-in for xuexiangjys XUI (not served, vendored piece): ISimpleTarget, told when a preview image loads.
package com.xuexiang.xui.widget.imageview.preview.loader;

import android.graphics.drawable.Drawable;

public interface c_2 {
    void onResourceReady();

    void onLoadFailed(Drawable errorDrawable);
}
