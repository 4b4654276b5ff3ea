/*
 * Clips drawing to a rounded rectangle the size of the view before the image is drawn. The radius
 * is 8dp converted to pixels, e.g. 24px at density 3.
 */
package com.quavizo.app.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture is clipped to rounded corners (8dp).
 */
public class ClipRoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public ClipRoundImageView(Context context) {
        this(context, null);
    }

    public ClipRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The path is rebuilt on each draw so size changes apply. The background, which is drawn
        // before onDraw, is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
