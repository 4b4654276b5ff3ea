package com.quavizo.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime switches of the app. The startup (market init) data fills them; until then each keeps
 * the default below, which picks the plain, non-rent, first-variant UI.
 */
public class AppConfig {

    // Mode of the whole app
    public static boolean isAuditMode = false;
    /**
     * Every mode flag starts false, and the mode ints start at 0, until the startup data sets
     * them.
     */
    public static boolean AUDIT_MODE = false;
    public static boolean reviewMode = false;
    public static boolean isAprajna = false;
    public static boolean isMarket = false;
    public static boolean isMarket2024 = false;
    public static boolean isAltVersion = false;
    public static boolean appStarted = false;
    public static boolean featureEnabled = false;
    public static boolean veGameEnginePrepared = false;
    public static int APP_MODE = 0;
    public static int mode = 0;
    public static int appType = 0;
    public static int channelType = 0;
    public static int accelerateMode = 0;
    public static int layoutVariant = 0;

    // Which screen variant is shown: 1 is the first variant
    public static int userCenterType = 1;
    /**
     * 1 picks the first variant of each screen.
     */
    public static int transactionType = 1;
    public static int commentCenterType = 1;
    public static int gameType = 1;
    public static boolean useAltGameDetail = false;
    public static boolean useLegacyDetail = false;
    public static String mainTitle = "";

    // Rent ("租号") instead of claim ("领号")
    public static boolean isRentMode = false;
    /**
     * All rent flags start false, so claiming is the default mode; tradeMode starts at 1 for the
     * same reason.
     */
    public static boolean rentMode = false;
    public static boolean isRentAccount = false;
    public static boolean RENTAL_MODE = false;
    public static boolean RENT_MODE = false;
    public static boolean rentEnabled = false;
    public static boolean leaseEnabled = false;
    public static boolean useRentalTitles = false;
    public static boolean hourlyMode = false;
    public static boolean showPricePerHour = false;
    /** 1 claim, 2 rent (hire hours), 3 hourly rent. */
    public static int tradeMode = 1;
    public static float rentPriceRatio = 1f;
    public static float hourlyRate = 1f;
    public static boolean rateEnabled = false;
    public static float rate = 1f;

    // Request parameters
    public static boolean NO_DISCOUNT = false;
    public static boolean DISCOUNT_PARAM_OFF = false;
    public static boolean discountEnabled = false;
    public static boolean noDiscountEnabled = false;
    public static boolean mhTypeEnabled = false;
    public static boolean M = false;

    // Game names as sent by the server
    public static int gameNameMode = 0;
    /**
     * All name switches start false until the startup data sets them.
     */
    public static boolean isNameDecodeA = false;
    public static boolean isNameDecodeB = false;
    public static boolean isGameNameEncoded = false;
    public static boolean isGameNameEncodedAlt = false;
    public static boolean CONVERT_NAMES = false;
    public static boolean CONVERT_NAMES_SECONDARY = false;
    public static boolean FORMAT_GAME_NAME = false;
    public static boolean useTextFormat = false;
    public static boolean flagOne = false;
    public static boolean flagTwo = false;

    // Display switches; an int switch of 0 hides its view
    public static boolean hideOtherGame = false;
    /**
     * Every hide switch starts false, so each view is shown.
     */
    public static boolean hideGameName2 = false;
    public static boolean hideSubtitle = false;
    public static boolean hideGameSuffix = false;
    public static boolean hideGameSearch = false;
    public static boolean HIDE_GAME_LABELS = false;
    public static boolean labelsDisabled = false;
    /**
     * 1 shows the view and 0 hides it, so each view stays visible until the startup data says
     * otherwise.
     */
    public static int realNameEnabled = 1;
    public static int dividerEnabled = 1;
    public static int certificationSwitch = 1;
    public static int entrySwitch = 1;

    // Game id lists shown with the "worry free" tag
    public static List<String> worryFreeGameIds = new ArrayList<>();
    /**
     * Both lists start empty and can be modified; until the startup data fills them, no game gets
     * the tag.
     */
    public static List<String> carefreeGameIds = new ArrayList<>();

    // App update and device
    public static String downloadUrl = "";
    /**
     * Empty until the startup data sets it.
     */
    public static String LOGO_URL = "";
    public static String oaid = "";
    public static String defaultOaid = "";
}
