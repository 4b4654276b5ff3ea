package com.quavizo.app.core.vm.main.data;

/**
 * Home-page payload parts shared by the market pages: the banner entry (tutui) with the jump it
 * opens (page_type + param).
 */
public class MainPageData {

    public static class BannerData {
        public String pic;
        public String gamename;
        public String servername;
        public String page_type;
        public Param param;
    }

    /**
     * Fields that are never set keep Java defaults: 0 for the ints, null for the strings.
     */
    public static class Param {
        public int game_list_id;
        public int game_type;
        public int gameid;
        public String newsid;
        public String target_url;
    }
}
