/*
 * Glide bitmap transformation that center-crops the source into a pooled ARGB_8888 bitmap and
 * redraws it through a BitmapShader clipped to a rounded rectangle, or to a circle when the radius
 * is negative. An optional fill is drawn first and an optional border is stroked last. The four
 * fields form the cache key, so equals, hashCode and the disk cache key all agree, and Glide
 * treats transformations with equal settings as the same.
 */
package com.quavizo.app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that center-crops and then clips to a circle (radius &lt; 0) or a rounded
 * rectangle, optionally over a fill colour and inside a border. {@code new RoundTransformation(ctx,
 * px)} is the avatar form: a circle with a white border px wide.
 */
public class RoundTransformation extends BitmapTransformation {

    private final int radius;
    private final int borderWidth;
    private final int borderColor;
    private final int fillColor;

    public RoundTransformation(Context context, int borderWidthPx) {
        this(-1, borderWidthPx, Color.WHITE, Color.TRANSPARENT);
    }

    RoundTransformation(int radiusPx, int borderWidthPx, int borderColor, int fillColor) {
        this.radius = radiusPx;
        // A negative border width is clamped to 0, which turns the stroke off.
        this.borderWidth = Math.max(0, borderWidthPx);
        this.borderColor = borderColor;
        this.fillColor = fillColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Non-positive target sizes fall back to the source bitmap's own width and height.
        int w = outWidth > 0 ? outWidth : toTransform.getWidth();
        int h = outHeight > 0 ? outHeight : toTransform.getHeight();
        if (radius < 0) {
            // A circle needs a square, so 200x120 becomes 120x120.
            w = h = Math.min(w, h);
        }
        Bitmap src = TransformationUtils.centerCrop(pool, toTransform, w, h);
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        Canvas canvas = new Canvas(out);
        // Half of a stroke lies outside its path, so the shape is inset by half the border to keep
        // the border inside the bitmap. With a 4 px border on 120 px, the rect spans 2 to 118 and
        // a circle's radius is 58.
        float inset = borderWidth / 2f;
        RectF rect = new RectF(inset, inset, w - inset, h - inset);
        float r = radius < 0 ? Math.min(w, h) / 2f - inset : radius;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The fill is drawn under the image so that transparent source pixels show it.
        if (fillColor != Color.TRANSPARENT) {
            paint.setColor(fillColor);
            canvas.drawRoundRect(rect, r, r, paint);
        }
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(rect, r, r, paint);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            canvas.drawRoundRect(rect, r, r, border);
        }
        // centerCrop returns the source itself when no crop is needed, so only a newly made
        // intermediate bitmap goes back to the pool.
        if (src != toTransform) {
            pool.put(src);
        }
        return out;
    }

    private String key() {
        return getClass().getName() + ":" + radius + ":" + borderWidth + ":" + borderColor + ":" + fillColor;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && ((RoundTransformation) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
