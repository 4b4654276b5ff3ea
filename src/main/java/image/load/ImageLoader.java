package image.load;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * paramModel is untyped, so the accepted source types depend on the implementation.
 */
public interface ImageLoader {

    void loadWithPlaceholder(@NonNull ImageView imageView, Object paramModel, Drawable paramDrawable, DiskCacheStrategy paramDiskCacheStrategy);

    void loadWithOptions(@NonNull ImageView imageView, Object paramModel, LoadOption loadOption);

    void load(@NonNull ImageView imageView, Object paramModel);
}
