package transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

/**
 * Blends a tab's text colour and size between the normal and selected values as the tab is
 * selected; subclasses say which TextView of the tab view to change.
 */
public abstract class TextTransitionListener implements Indicator.OnTransitionListener {
    /**
     * Defaults: opaque black when selected, opaque grey otherwise, 16 sp against 14 sp.
     */
    private int selectedColor = 0xff000000;
    private int normalColor = 0xff888888;
    private float selectedSize = 16;
    private float normalSize = 14;

    public abstract TextView getTextView(View tabItemView, int position);

    public TextTransitionListener setColor(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        return this;
    }

    /**
     * Sizes are in sp.
     */
    public TextTransitionListener setSize(float selectedSize, float normalSize) {
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        // A tab with no TextView is left unchanged.
        if (textView == null) {
            return;
        }
        textView.setTextColor(blend(normalColor, selectedColor, selectPercent));
        // setTextSize(float) takes sp. Example: halfway gives 14 + (16 - 14) * 0.5 = 15 sp.
        textView.setTextSize(normalSize + (selectedSize - normalSize) * selectPercent);
    }

    private static int blend(int from, int to, float t) {
        int c = 0;
        // Each 8-bit channel, alpha included, is blended on its own; e.g. halfway from 0x88 to
        // 0x00 gives 0x44.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            c |= ((int) (a + (b - a) * t) & 0xff) << shift;
        }
        return c;
    }
}
