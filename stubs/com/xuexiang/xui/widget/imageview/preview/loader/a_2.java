// Stand-in for xuexiangjys XUI (not served, vendored piece): GlideMediaLoader, the b_2 loader done with Glide.
package com.xuexiang.xui.widget.imageview.preview.loader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class a_2 implements b_2 {
    @Override
    public void a(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void b(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull c_2 target) {
        show(Glide.with(fragment).load(url), imageView, target);
    }

    @Override
    public void c(@NonNull Fragment fragment) {
        Glide.with(fragment).onStop();
    }

    @Override
    public void d(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull c_2 target) {
        show(Glide.with(fragment).asGif().load(url), imageView, target);
    }

    private static <T> void show(RequestBuilder<T> request, ImageView imageView, c_2 target) {
        request.listener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<T> t, boolean first) {
                target.onLoadFailed(null);
                return false;
            }

            @Override
            public boolean onResourceReady(@NonNull T resource, @NonNull Object model, Target<T> t, @NonNull DataSource source, boolean first) {
                target.onResourceReady();
                return false;
            }
        }).into(imageView);
    }
}
