/*
 * Loads images into an ImageView with Glide, and every public method passes through request.
 * request returns null for a null context or view, or for an Activity that is finishing or
 * destroyed; otherwise it starts a Glide load with the placeholder also used as the error image.
 * The load and loadImage families add no transform. The cover, icon, avatar, circle and rounded
 * variants add CenterCrop, RoundedCornerTransform, CircleCrop or RoundTransformation before
 * into(view). Many names are aliases that forward unchanged.
 */
package com.quavizo.app.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.io.File;

import app.util.DensityUtils;

/**
 * Static Glide 4 helpers. The model may be a URL, a File, a Uri or a resource id. A load for a
 * finished activity or a missing view is skipped.
 */
public class ImageLoader2 {

    /**
     * Returns null instead of throwing so callers can skip silently; Glide.with throws for a
     * destroyed Activity, so this check has to come before it.
     */
    private static RequestBuilder<android.graphics.drawable.Drawable> request(Context context, Object model, ImageView view, int placeholder) {
        if (context == null || view == null) return null;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        RequestBuilder<android.graphics.drawable.Drawable> rb = Glide.with(context).load(model);
        // A placeholder of 0 means none: no placeholder or error drawable is set, so a failed load
        // shows no fallback image.
        if (placeholder != 0) {
            rb = rb.placeholder(placeholder).error(placeholder);
        }
        return rb;
    }

    /**
     * Every overload below that needs no transform ends here.
     */
    public static void load(Context context, Object model, ImageView view, int placeholder) {
        RequestBuilder<?> rb = request(context, model, view, placeholder);
        // A null builder means the load was skipped, so into is not called and the view keeps
        // whatever it already showed.
        if (rb != null) rb.into(view);
    }

    public static void load(Context context, Object model, ImageView view) {
        load(context, model, view, 0);
    }

    public static void loadImage(Context context, Object model, ImageView view) {
        load(context, model, view, 0);
    }

    public static void loadImage(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void displayImage(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadPlaceholderImage(Context context, Object model, ImageView view, int placeholder) {
        load(context, model, view, placeholder);
    }

    public static void loadUrl(Context context, String url, ImageView view) {
        load(context, url, view, 0);
    }

    /** A picture on the device, by path. */
    public static void loadLocal(Context context, String path, ImageView view) {
        // A null path is passed on as a null model instead of letting new File(null) throw a
        // NullPointerException.
        load(context, path == null ? null : new File(path), view, 0);
    }

    public static void loadLocalImage(Context context, String path, ImageView view) {
        loadLocal(context, path, view);
    }

    public static void loadCoverImage(Context context, Object model, ImageView view) {
        RequestBuilder<?> rb = request(context, model, view, 0);
        // CenterCrop scales the picture to fill the view's size and cuts off the overflow.
        if (rb != null) rb.transform(new CenterCrop()).into(view);
    }

    public static void loadIcon(Context context, Object model, ImageView view, int placeholder) {
        RequestBuilder<?> rb = request(context, model, view, placeholder);
        // Corners of 8 dp, which RoundedCornerTransform converts to pixels.
        if (rb != null) rb.transform(new RoundedCornerTransform(context, 8)).into(view);
    }

    public static void loadIcon(Context context, Object model, ImageView view) {
        loadIcon(context, model, view, 0);
    }

    public static void loadGameIcon(Context context, Object model, ImageView view) {
        loadIcon(context, model, view, 0);
    }

    public static void loadAvatar(Context context, Object model, ImageView view, int placeholder) {
        RequestBuilder<?> rb = request(context, model, view, placeholder);
        // CircleCrop keeps the largest centred circle of the picture.
        if (rb != null) rb.transform(new CircleCrop()).into(view);
    }

    public static void loadAvatar(Context context, Object model, ImageView view) {
        loadAvatar(context, model, view, 0);
    }

    /** Circle with a border borderDp wide in the colour resource borderColorRes. */
    public static void loadCircleImage(Context context, Object model, ImageView view, int placeholder, int borderDp, int borderColorRes) {
        RequestBuilder<?> rb = request(context, model, view, placeholder);
        if (rb != null) {
            // Radius -1 selects the circle form of RoundTransformation. The border width goes from
            // dp to px, and borderColorRes is resolved with getColor, so it must be a colour
            // resource id.
            rb.transform(new RoundTransformation(-1, DensityUtils.dp2px(context, borderDp),
                    ContextCompat.getColor(context, borderColorRes), Color.TRANSPARENT)).into(view);
        }
    }

    public static void loadImageWithBorder(Context context, Object model, ImageView view, int placeholder, int borderDp, int borderColorRes) {
        loadCircleImage(context, model, view, placeholder, borderDp, borderColorRes);
    }

    public static void loadWithBorder(Context context, Object model, ImageView view, int placeholder, int borderDp, int borderColorRes) {
        loadCircleImage(context, model, view, placeholder, borderDp, borderColorRes);
    }

    /** Rounded corners of radiusDp over the colour resource fillColorRes (0: none). */
    public static void loadRounded(Context context, Object model, ImageView view, int placeholder, int radiusDp, int fillColorRes) {
        RequestBuilder<?> rb = request(context, model, view, placeholder);
        if (rb != null) {
            // A fillColorRes of 0 skips the resource lookup and uses TRANSPARENT, which
            // RoundTransformation reads as no fill; getColor with id 0 would throw.
            int fill = fillColorRes != 0 ? ContextCompat.getColor(context, fillColorRes) : Color.TRANSPARENT;
            // radiusDp is turned into pixels by DensityUtils.dp2px, and a border width of 0 means
            // no stroke is drawn.
            rb.transform(new RoundTransformation(DensityUtils.dp2px(context, radiusDp), 0, Color.TRANSPARENT, fill)).into(view);
        }
    }

    public static void loadRounded(Context context, Object model, ImageView view, int placeholder, int radiusDp) {
        loadRounded(context, model, view, placeholder, radiusDp, 0);
    }

    public static void loadRoundImage(Context context, Object model, ImageView view, int placeholder, int radiusDp, int fillColorRes) {
        loadRounded(context, model, view, placeholder, radiusDp, fillColorRes);
    }
}
