package com.quavizo.app.glide;

import android.content.Context;

/**
 * Same as {@link RoundedCornerTransform} (radius in dp), under the name some holders use.
 */
public class RoundedCornersTransform extends RoundedCornerTransform {

    /**
     * Differs only in class name, which is part of the cache key.
     */
    public RoundedCornersTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
