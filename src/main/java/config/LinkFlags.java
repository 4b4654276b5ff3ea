package config;

/**
 * Whether claimed-account rows show their game download link button.
 */
public class LinkFlags {

    /**
     * Not final, so it can change at run time; true shows the button.
     */
    public static boolean SHOW_DOWNLOAD_LINK = true;
}
