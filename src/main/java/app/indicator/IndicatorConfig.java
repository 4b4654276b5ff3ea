/*
 * Holds indicator appearance settings as a mutable bean whose setters return this, so calls can be
 * chained. Sizes, radii and spacing start from IndicatorDefaults, while normalWidth and
 * selectedWidth start at 0 and are kept apart from normalSize and selectedSize. Margins are built
 * lazily, with the default margin on all four sides, the first time getMargins runs.
 */
package app.indicator;

import androidx.annotation.ColorInt;

public class IndicatorConfig {
    /**
     * Stays 0 until set. The default from IndicatorDefaults.selectedWidth goes to selectedSize
     * below, not to this field.
     */
    private int selectedWidth;

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public IndicatorConfig setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        return this;
    }

    private int normalWidth;
    /**
     * Null until getMargins or setMargins runs. Setting null brings back the lazy default on the
     * next getMargins call.
     */
    private Margins margins;
    private int spacing = IndicatorDefaults.spacing;
    /**
     * normalSize and selectedSize take their defaults from the width constants in
     * IndicatorDefaults.
     */
    private int normalSize = IndicatorDefaults.normalWidth;
    private int selectedSize = IndicatorDefaults.selectedWidth;

    public int getStyle() {
        return style;
    }

    public IndicatorConfig setStyle(int style) {
        this.style = style;
        return this;
    }

    /**
     * Defaults to 1. The setter accepts any int without checking it.
     */
    private int style = 1;

    @ColorInt
    private int normalColor = -1996488705;
    @ColorInt
    private int selectedColor = -2013265920;

    public int getSelectedRadius() {
        return this.selectedRadius;
    }

    public IndicatorConfig setSelectedRadius(int selectedRadius) {
        this.selectedRadius = selectedRadius;
        return this;
    }

    private int normalRadius = IndicatorDefaults.normalRadius;
    private int selectedRadius = IndicatorDefaults.selectedRadius;

    public int getNormalWidth() {
        return this.normalWidth;
    }

    public IndicatorConfig setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
        return this;
    }

    public int getSpacing() {
        return this.spacing;
    }

    public IndicatorConfig setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * The first call builds Margins with IndicatorDefaults.margin on every side. The stored object
     * itself is returned and its fields are public, so editing them changes this config directly.
     */
    public IndicatorConfig.Margins getMargins() {
        if (this.margins == null) {
            this.setMargins(new IndicatorConfig.Margins());
        }

        return this.margins;
    }

    public IndicatorConfig setMargins(IndicatorConfig.Margins margins) {
        this.margins = margins;
        return this;
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    public IndicatorConfig setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public int getNormalSize() {
        return this.normalSize;
    }

    public IndicatorConfig setNormalSize(int normalSize) {
        this.normalSize = normalSize;
        return this;
    }

    public int getNormalRadius() {
        return this.normalRadius;
    }

    public IndicatorConfig setNormalRadius(int normalRadius) {
        this.normalRadius = normalRadius;
        return this;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    public IndicatorConfig setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public int getSelectedSize() {
        return this.selectedSize;
    }

    public IndicatorConfig setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
        return this;
    }

    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public IndicatorConfig setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Plain holder with public mutable fields. The no-arg and single-value constructors both chain
     * down to the four-side constructor.
     */
    public static class Margins {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public Margins() {
            this(IndicatorDefaults.margin);
        }

        /**
         * Applies one value to every side; for example, Margins(8) gives left=top=right=bottom=8.
         */
        public Margins(int margin) {
            this(margin, margin, margin, margin);
        }

        public Margins(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
