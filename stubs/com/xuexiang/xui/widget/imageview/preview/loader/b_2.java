// Stand-in for xuexiangjys XUI (not served, vendored piece): IMediaLoader. a = clear memory cache,
// b = display image, c = stop loads of a fragment, d = display gif.
package com.xuexiang.xui.widget.imageview.preview.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface b_2 {
    void a(@NonNull Context context);

    void b(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull c_2 target);

    void c(@NonNull Fragment fragment);

    void d(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull c_2 target);
}
