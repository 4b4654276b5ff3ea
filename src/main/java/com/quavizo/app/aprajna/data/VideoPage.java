/*
 * Holds the video page payload: several public lists of VideoItem entries and a list of
 * MainPage.Module objects, each read straight from the JSON key with the same name.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.AppConfig;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class VideoPage {
    public List<VideoItem> lunbo;
    public List<MainPage.Module> module;
    public List<VideoItem> tuijian1;
    public List<VideoItem> tuijian2;
    public List<VideoItem> tuijian3;
    public List<VideoItem> tuijian4;

    public class VideoItem {
        public String game_summary;
        public int game_type;
        public int gameid;
        private String gamename;
        public String pic;
        public int play_count;
        public String video_pic;
        public String video_url;

        /**
         * Returns DateUtils.formatGameName(gamename) when either AppConfig flag is true, and the
         * raw name only when both are false; the check runs on every call.
         */
        public String getGamename() {
            if (AppConfig.isGameNameEncoded) {
                return DateUtils.formatGameName(gamename);
            } else if (AppConfig.isGameNameEncodedAlt) {
                return DateUtils.formatGameName(gamename);
            } else {
                return gamename;
            }
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }
    }
}
