/*
 * Holds the variant's switches as mutable public static booleans, grouped into game-page entries,
 * discount display, layout, game-name suffix and bundled icons. Several switches come in sets of
 * alias names that start from one primary field. Nothing in this class reads or enforces them, so
 * readers get whatever value a field holds when they look.
 */
package config;

/**
 * Build-time feature switches of this app variant. The "show"/"enabled" switches default on,
 * the "hide"/local-icon/mode switches default off; {@link #enabled} is set by the main shells.
 */
public class FeatureFlags {

    public static boolean enabled = false;
    /**
     * These mode switches are non-final and can be reassigned at runtime; all of them start false.
     */
    public static boolean auditMode = false;
    public static boolean restricted = false;
    public static boolean skipLogin = false;
    public static boolean isAccountMode = false;

    // Entries shown on the game pages
    public static boolean commentEnabled = true;
    /**
     * Each alias copies commentEnabled once, when the class is initialised, and is not linked to
     * it afterwards. If commentEnabled is later set false, then comment_enabled, COMMENT_ENABLED,
     * showComment and SHOW_COMMENT all stay true, so a runtime change must be made on every name
     * in use.
     */
    public static boolean comment_enabled = commentEnabled;
    public static boolean COMMENT_ENABLED = commentEnabled;
    public static boolean showComment = commentEnabled;
    public static boolean SHOW_COMMENT = commentEnabled;
    public static boolean downloadEnabled = true;
    public static boolean download_enabled = downloadEnabled;
    public static boolean DOWNLOAD_ENABLED = downloadEnabled;
    public static boolean showDownload = downloadEnabled;
    public static boolean SHOW_DOWNLOAD = downloadEnabled;
    public static boolean tradeEnabled = true;
    public static boolean trade_enabled = tradeEnabled;
    public static boolean showTrade = tradeEnabled;
    public static boolean SHOW_TRADE = tradeEnabled;
    /**
     * SHOW_BUY has no primary field and starts true on its own.
     */
    public static boolean SHOW_BUY = true;
    public static boolean payEnabled = true;
    public static boolean giftEnabled = true;
    public static boolean showReward = true;
    public static boolean ACCOUNT_ENABLED = true;
    public static boolean free_receive_enabled = true;
    /**
     * Copies free_receive_enabled only at class initialisation, like the other aliases.
     */
    public static boolean FREE_RECEIVE_ENABLED = free_receive_enabled;
    public static boolean privacyPolicyEnabled = true;
    public static boolean SHOW_PRIVACY_POLICY = privacyPolicyEnabled;
    /**
     * The only entry switch in this group that starts off.
     */
    public static boolean flashRentEnabled = false;

    // Discount display
    public static boolean discountEnabled = true;
    public static boolean discountOnly = false;
    public static boolean hideDiscount = false;
    /**
     * Starts as a copy of hideDiscount, so false; assigning one later leaves the other unchanged.
     */
    public static boolean HIDE_DISCOUNT = hideDiscount;
    public static boolean hideDiscountTag = false;
    public static boolean showDiscountRent = false;
    public static boolean showRentDiscount = false;

    // Layout
    public static boolean compactLayout = false;
    public static boolean showSummaryOnly = false;
    /**
     * SHOW_SUMMARY starts true while showSummaryOnly starts false; the two are independent fields.
     */
    public static boolean SHOW_SUMMARY = true;
    public static boolean hideGameMedia = false;
    public static boolean hideMoreButton = false;
    public static boolean hideTypeTen = false;
    public static boolean navHidden = false;
    public static boolean navDisabled = false;
    public static boolean isTagsHidden = false;
    public static boolean isGdmDisabled = false;
    public static boolean HIDE_REGISTER_SWITCH = false;

    // Game name suffix ("0.1折" and the like)
    public static boolean enableSuffixStrip = false;
    public static boolean removeGameSuffix = false;
    public static boolean hideSuffixLayout = false;

    // Game icons from bundled resources (by game id) instead of the network
    public static boolean useLocalGameIcon = false;
    /**
     * Seven aliases copy useLocalGameIcon's false, so turning local icons on at runtime means
     * setting each name that readers check.
     */
    public static boolean useLocalGameIcons = useLocalGameIcon;
    public static boolean useLocalIcon = useLocalGameIcon;
    public static boolean useLocalIcons = useLocalGameIcon;
    public static boolean LOCAL_GAME_ICON = useLocalGameIcon;
    public static boolean useGameIdIcon = useLocalGameIcon;
    public static boolean useIconResolver = useLocalGameIcon;
    public static boolean useResolvedIcons = useLocalGameIcon;
}
