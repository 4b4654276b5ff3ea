package com.quavizo.app.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that shows its word (android:contentDescription) over its image, for the image
 * controls whose art is a plain placeholder. It stays an ImageView, as the code casts it.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp, so it follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // Without a description, only the image is drawn.
        if (TextUtils.isEmpty(word)) return;
        // Baseline that centres the glyphs vertically; ascent is negative. With ascent -28,
        // descent 8 and height 100: y = 50 + 10 = 60.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        // Drawn after super so the word sits over the image. There is no wrapping; long words are
        // cut off at the edges.
        canvas.drawText(word.toString(), getWidth() / 2f, y, paint);
    }
}
