/*
 * Holds three lists of server entries: today, tomorrow and new. The last is bound through
 * @SerializedName because new is a Java keyword and cannot name a field.
 */
package com.quavizo.app.aprajna.data;

import com.google.gson.annotations.SerializedName;
import com.quavizo.app.AppConfig;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class ServerPage {
    public List<ServerItem> today;
    public List<ServerItem> tomorrow;
    @SerializedName("new")
    public List<ServerItem> newList;

    public class ServerItem {
        public int game_type;
        public long begintime;
        public String gameicon;
        public int gameid;
        private String gamename;
        public String servername;
        public int serverid;
        public String genre_str;

        /**
         * Either AppConfig flag makes this return DateUtils.formatGameName(gamename); only when
         * both are false is the stored name returned as is.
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
