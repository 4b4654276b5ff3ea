/*
 * Contract for loading an image model into an ImageView, in three forms: plain, with a placeholder
 * and disk cache strategy, or with a full LoadOption. The two static helpers bypass any
 * implementation of the interface, and both forward the same arguments to ImageLoader2.loadImage.
 */
package image.load;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageLoader {

    void loadWithPlaceholder(@NonNull ImageView imageView, Object paramModel, Drawable paramDrawable, DiskCacheStrategy paramDiskCacheStrategy);

    void loadWithOptions(@NonNull ImageView imageView, Object paramModel, LoadOption loadOption);

    void load(@NonNull ImageView imageView, Object paramModel);

    /** Static one-call loads, served by Glide through ImageLoader2. */
    static void loadImage(Context context, Object model, ImageView imageView) {
        com.quavizo.app.glide.ImageLoader2.loadImage(context, model, imageView);
    }

    static void displayImage(Context context, Object model, ImageView imageView) {
        com.quavizo.app.glide.ImageLoader2.loadImage(context, model, imageView);
    }
}
