/*
 * Holds a rental list response: a BaseVo subclass whose data is a list of rental items. Each item
 * stores every value as a String named after its JSON key, including hour counts, prices and
 * times, so nothing is parsed or validated on the way in. The game-name getter is the only
 * accessor that changes what it returns, and it checks a global mode on each call.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class OYRentListVo extends BaseVo {
    private List<OYRentItemVo> data;

    public List<OYRentItemVo> getData() {
        return data;
    }

    public class OYRentItemVo {
        /**
         * Package-private and unannotated, so Gson binds each field to the key of the same name,
         * and other classes in this package can read the fields without the getters.
         */
        String game_download_url;
        String gameicon;
        String gamename;
        /**
         * hire_hour, hire_price, hire_time and logtime are text, so a caller doing arithmetic must
         * parse them and handle empty or malformed values itself.
         */
        String hire_hour;
        String hire_price;
        String hire_time;
        String logtime;
        String password;
        String server;
        String servername;
        String username;

        public String getGame_download_url() {
            return game_download_url;
        }

        public String getGameicon() {
            return gameicon;
        }

        /**
         * When AppConfig.gameNameMode is 2 or 3 the name is passed through
         * DateUtils.formatGameName; otherwise it is returned unchanged. The choice is made again
         * on every call.
         */
        public String getGamename() {
            if (AppConfig.gameNameMode == 2|| AppConfig.gameNameMode==3) {
                return DateUtils.formatGameName(gamename);
            }
            return gamename;
        }
        public String getHire_hour() {
            return hire_hour;
        }

        public String getHire_price() {
            return hire_price;
        }

        public String getHire_time() {
            return hire_time;
        }

        public String getLogtime() {
            return logtime;
        }

        public String getPassword() {
            return password;
        }

        public String getServer() {
            return server;
        }

        public String getServername() {
            return servername;
        }

        public String getUsername() {
            return username;
        }

        public void setGame_download_url(String game_download_url) {
            this.game_download_url = game_download_url;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setHire_hour(String hire_hour) {
            this.hire_hour = hire_hour;
        }

        public void setHire_price(String hire_price) {
            this.hire_price = hire_price;
        }

        public void setHire_time(String hire_time) {
            this.hire_time = hire_time;
        }

        public void setLogtime(String logtime) {
            this.logtime = logtime;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setServername(String servername) {
            this.servername = servername;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
