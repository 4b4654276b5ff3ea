/*
 * Lists the two indicator styles, a dot or a number.
 */
package app.imageloader;

public enum IndicatorType {
    Dot,
    Number,
}
