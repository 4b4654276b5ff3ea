/*
 * Mutable settings for one image load: scale type, disk cache strategy, target size, placeholder,
 * error drawable and timeout. The fields are public, and the setters return this so calls can be
 * chained, as in new LoadOption(DiskCacheStrategy.ALL).setSize(200, 100).
 */
package image.load;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class LoadOption {

    public ScaleType scaleType = ScaleType.DEFAULT;
    /**
     * Null unless set through the constructor or setCacheStrategy.
     */
    public DiskCacheStrategy cacheStrategy;
    public int width;
    public int height;
    public Drawable placeholder;
    /**
     * In milliseconds; stays at 2500 unless changed.
     */
    public int timeoutMs = 2500;
    public Drawable errorDrawable;

    public LoadOption() {
    }

    public LoadOption(DiskCacheStrategy strategy) {
        this.cacheStrategy = strategy;
    }

    public LoadOption(Drawable holderDrawable) {
        placeholder = holderDrawable;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasSize() {
        // Both sides must be non-zero, so setSize(200, 0) still reports no size.
        return width != 0 && height != 0;
    }

    public LoadOption setCacheStrategy(DiskCacheStrategy strategy) {
        this.cacheStrategy = strategy;
        return this;
    }


    public LoadOption setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // scaleType, timeoutMs and errorDrawable are left out of this text.
        return "LoadOption{" +
                "cacheStrategy=" + cacheStrategy +
                ", placeholder=" + placeholder +
                ", width=" + width +
                ", height=" + height +
                '}';
    }


    public static LoadOption withPlaceholder(Drawable drawable) {
        return new LoadOption(drawable);
    }

}
