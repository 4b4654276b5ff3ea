/*
 * Holds style settings as static members: two mutable strings that any code can assign at runtime,
 * plus fixed constants naming tab icon files, page background image files and three JSON key
 * strings.
 */
package com.quavizo.app.core.data.model.splash;

public class AppStyleConfigs {

    /**
     * Static and not final, so one value is shared across the whole process and stays null until
     * some code assigns it.
     */
    public static String BUTTON_GAME_COLOR;
    public static String BUTTON_GAME_LIST_URL;

    /**
     * Normal-state icon file names for four tabs and the center tab; tabs one to four each have a
     * matching select-state name below.
     */
    public final static String TAB_MAIN_1_NORMAL_FILE_NAME  = "ic_tab_main_1_normal.png";
    public final static String TAB_MAIN_2_NORMAL_FILE_NAME  = "ic_tab_main_2_normal.png";
    public final static String TAB_MAIN_3_NORMAL_FILE_NAME  = "ic_tab_main_3_normal.png";
    public final static String TAB_MAIN_4_NORMAL_FILE_NAME  = "ic_tab_main_4_normal.png";
    public final static String TAB_MAIN_CENTER_FILE_NAME = "ic_main_center_tab.png";

    public final static String TAB_MAIN_1_SELECT_FILE_NAME  = "ic_tab_main_1_select.png";
    public final static String TAB_MAIN_2_SELECT_FILE_NAME  = "ic_tab_main_2_select.png";
    public final static String TAB_MAIN_3_SELECT_FILE_NAME  = "ic_tab_main_3_select.png";
    public final static String TAB_MAIN_4_SELECT_FILE_NAME  = "ic_tab_main_4_select.png";

    public final static String IMG_TOP_BG = "img_main_page_top_bg.png";
    public final static String IMG_BOTTOM_TAB_BG   = "img_main_page_bottom_bg.png";

    /**
     * These are key names, not JSON content.
     */
    public final static String JSON_KEY  = "APP_STYLE_CONFIGS_JSON_KEY";
    public final static String APP_MENU_JSON_KEY  = "APP_MAIN_PAGE_APP_MENU_JSON_KEY";
    public final static String FRAME_JSON_KEY  = "APP_MAIN_PAGE_FRAME_JSON_KEY";
}
