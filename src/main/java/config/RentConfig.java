package config;

/**
 * Rent wording switch: true shows the "0.01折租号" offer instead of plain "立即租号".
 */
public class RentConfig {

    /**
     * Not final; false by default, so the plain wording shows.
     */
    public static boolean DISCOUNT_RENT = false;
}
