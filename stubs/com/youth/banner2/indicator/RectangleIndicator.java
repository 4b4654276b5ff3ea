// Stand-in for the relocated youth5201314 Banner 2 (vendored, not served): a row of rounded bars, the
// selected one wider and in the selected colour, sized by the app's IndicatorConfig.
package com.youth.banner2.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

import app.indicator.IndicatorConfig;
import ui.indicator.IndicatorHost;

public class RectangleIndicator extends View implements IndicatorHost {
    private final IndicatorConfig config = new IndicatorConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int count, current;

    public RectangleIndicator(Context context) {
        super(context);
    }

    /** Called by the Banner when its adapter changes. */
    public void setCount(int count) {
        this.count = count;
        current = Math.min(current, Math.max(0, count - 1));
        requestLayout();
        invalidate();
    }

    private int barHeight() {
        return Math.max(1, config.getNormalRadius());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = count <= 1 ? 0 : config.getNormalSize() * (count - 1) + config.getSelectedSize() + config.getSpacing() * (count - 1);
        setMeasuredDimension(w, count <= 1 ? 0 : barHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0, h = barHeight();
        for (int i = 0; i < count; i++) {
            boolean sel = i == current;
            int w = sel ? config.getSelectedSize() : config.getNormalSize();
            float r = sel ? config.getSelectedRadius() : config.getNormalRadius();
            paint.setColor(sel ? config.getSelectedColor() : config.getNormalColor());
            rect.set(x, 0, x + w, h);
            canvas.drawRoundRect(rect, r, r, paint);
            x += w + config.getSpacing();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffsetPixels);
    }

    @Override
    public void onPageScrolled(int position, int positionOffset) {
        // bars jump on selection; scrolling between pages does not move them
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }
}
