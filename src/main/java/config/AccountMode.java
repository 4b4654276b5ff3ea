package config;

/**
 * Account ("领号/租号") build: the user centre's third entry opens the account page.
 */
public class AccountMode {

    /**
     * Mutable static; off unless set at runtime.
     */
    public static boolean enabled = false;
}
