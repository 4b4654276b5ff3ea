/*
 * Gathers string keys as compile-time constants, which Java inlines into the classes that use
 * them, so changing a value means recompiling those classes as well. Apart from gameDetail, every
 * constant holds a distinct string, so no two names share a key.
 */
package config;

/**
 * Keys that pages and requests use for their LiveData state/event channels and titles.
 */
public class PageConfig {

    public static final String DEFAULT = "page_default";
    public static final String HOME_INDEX = "home_index";
    public static final String NAVIGATION_KEY = "navigation_key";
    public static final String EVENT_GAME_DATA = "event_game_data";
    public static final String GAME_DATA_STATUS = "game_data_status";
    public static final String GAME_DETAIL = "game_detail";
    /**
     * An alias that holds the same value as GAME_DETAIL; because both are final, either name
     * always yields the same key.
     */
    public static final String gameDetail = GAME_DETAIL;
    public static final String GAME_ITEM_LIST = "game_item_list";
    public static final String GAME_COLLECTION_LIST = "game_collection_list";
    public static final String GAME_COLLECTION_DETAIL = "game_collection_detail";
    public static final String PAGE_GAME_MAIN = "page_game_main";
    public static final String PAGE_GAME_ITEM_LIST = "page_game_item_list";
    public static final String PAGE_GAME_COLLECTION_LIST = "page_game_collection_list";
    public static final String MESSAGE_PAGE = "message_page";
    public static final String TASK_CENTER = "task_center";
    public static final String TASK_SIGN_IN = "task_sign_in";
    public static final String MY_RENT_LIST_KEY = "my_rent_list";
    public static final String MY_REPORT_LIST = "my_report_list";
    public static final String SERVER_LIST = "server_list";
    public static final String COMMUNITY_USER = "community_user";
    public static final String FORUM_CHANGE = "forum_change";
    public static final String REGISTER = "register";
    /**
     * Each audit key's value starts with audit_, which keeps it apart from the normal page keys.
     */
    public static final String AUDIT_MAIN_TAG = "audit_main";
    public static final String AUDIT_RECOMMENDED_TAG = "audit_recommended";
    public static final String AUDIT_GAME_LIST_TAG = "audit_game_list";
    public static final String AUDIT_INFORMATION_LIST = "audit_information_list";
    public static final String AUDIT_SERVER_LIST_KEY = "audit_server_list";
    public static final String NETWORK_DEMO_STATE_KEY = "network_demo_state";
    public static final String NETWORK_DEMO_EVENT_KEY = "network_demo_event";
    /**
     * This is a display title rather than a key: its value is user-facing Chinese text, not a
     * snake_case identifier.
     */
    public static final String loginTitle = "登录";
}
