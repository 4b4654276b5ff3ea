/*
 * Default indicator dimensions, each computed once when the class loads from a helper call.
 * normalWidth, spacing and margin share one argument, and both radii share another.
 */
package app.indicator;

public class IndicatorDefaults {
    public static final int normalWidth = com.youth.banner2.util.a_2.a(5.0F);
    public static final int selectedWidth = com.youth.banner2.util.a_2.a(7.0F);
    public static final int spacing = com.youth.banner2.util.a_2.a(5.0F);
    public static final int margin = com.youth.banner2.util.a_2.a(5.0F);
    public static final int normalRadius = com.youth.banner2.util.a_2.a(3.0F);
    public static final int selectedRadius = com.youth.banner2.util.a_2.a(3.0F);
}
