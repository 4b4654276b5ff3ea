/*
 * Singleton image loader that forwards each b_2 operation to a fixed delegate created once in the
 * private constructor. Callers get it through getInstance, which checks the volatile instance
 * field again inside a class lock so at most one proxy is built. Every override passes its
 * arguments through unchanged and adds no logic.
 */
package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xuexiang.xui.widget.imageview.preview.loader.b_2;
import com.xuexiang.xui.widget.imageview.preview.loader.c_2;

public class ImageLoaderProxy implements b_2 {

    private static volatile ImageLoaderProxy instance;

    private volatile b_2 loader;

    private ImageLoaderProxy() {
        loader = new com.xuexiang.xui.widget.imageview.preview.loader.a_2();
    }

    public static ImageLoaderProxy getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each building a proxy.
        if (instance == null) {
            synchronized (ImageLoaderProxy.class) {
                if (instance == null) {
                    instance = new ImageLoaderProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public void a(@NonNull Context context) {
        loader.a(context);
    }

    @Override
    public void b(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull c_2 imageInfo) {
        loader.b(fragment, url, imageView, imageInfo);
    }

    @Override
    public void c(@NonNull Fragment fragment) {
        loader.c(fragment);
    }

    @Override
    public void d(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull c_2 imageInfo) {
        loader.d(fragment, url, imageView, imageInfo);
    }
}
