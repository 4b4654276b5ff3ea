package com.quavizo.app.glide;

import android.content.Context;
import android.graphics.Color;

import app.util.DensityUtils;

/**
 * Center-crop with rounded corners; the radius is in dp.
 */
public class RoundedCornerTransform extends RoundTransformation {

    /**
     * The dp radius is converted to px here, with no border and no fill.
     */
    public RoundedCornerTransform(Context context, int radiusDp) {
        super(DensityUtils.dp2px(context, radiusDp), 0, Color.TRANSPARENT, Color.TRANSPARENT);
    }
}
