/*
 * Setters return this, so a caller can build one value in a chain, e.g. new
 * EmptyDataVo(res).setEmptyWord(text).setPaddingTop(20). Nothing is validated, and fields never
 * set keep their defaults.
 */
package com.quavizo.app.core.data.model.nodata;

/** List item shown when a list is empty: a picture, an optional word, layout variant and top padding. */
public class EmptyDataVo {

    private int emptyResourceId;
    private String emptyWord;
    private int emptyWordColor;
    /**
     * Starts at 1 rather than 0, so an instance whose layout is never set reports variant 1.
     */
    private int layout = 1;
    private int paddingTop;

    public EmptyDataVo() {
    }

    /**
     * Sets only the picture; the word stays null, its colour 0 and the top padding 0.
     */
    public EmptyDataVo(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
    }

    public int getEmptyResourceId() {
        return emptyResourceId;
    }

    public String getEmptyWord() {
        return emptyWord;
    }

    public EmptyDataVo setEmptyWord(String emptyWord) {
        this.emptyWord = emptyWord;
        return this;
    }

    public int getEmptyWordColor() {
        return emptyWordColor;
    }

    public EmptyDataVo setEmptyWordColor(int emptyWordColor) {
        this.emptyWordColor = emptyWordColor;
        return this;
    }

    public int getLayout() {
        return layout;
    }

    public EmptyDataVo setLayout(int layout) {
        this.layout = layout;
        return this;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public EmptyDataVo setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }
}
