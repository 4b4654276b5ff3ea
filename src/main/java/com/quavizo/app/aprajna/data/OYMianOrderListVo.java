/*
 * Holds an order list response: a BaseVo subclass whose data is a list of order items. Each item
 * has a status, a float total and a nested trade-info object with game, account and lease details.
 * The fields carry no @SerializedName, so their snake_case names must match the JSON keys under
 * Gson's default naming. The game-name getter is the only method with logic, and it picks the raw
 * or the formatted name from a global setting on each call.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.AppConfig;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

public class OYMianOrderListVo extends BaseVo {
    private List<OYOrderItemVo> data;

    public List<OYOrderItemVo> getData() {
        return data;
    }

    public class OYTradeInfoVo {
        private String account;
        /**
         * Kept as a long rather than an int and returned without conversion, so any formatting of
         * it is up to the caller.
         */
        private long expire_time;
        private String gameicon;
        private int gameid;
        private String gamename;
        private int hire_hour;
        private int is_lease;

        private String password;

        public String getAccount() {
            return account;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public String getGameicon() {
            return gameicon;
        }

        public int getGameid() {
            return gameid;
        }

        /**
         * Reads AppConfig.gameNameMode on every call, so a mode change also affects names already
         * loaded. In modes 2 and 3 the stored name goes through DateUtils.formatGameName;
         * otherwise it is returned as stored.
         */
        public String getGamename() {
            if (AppConfig.gameNameMode == 2 || AppConfig.gameNameMode==3) {
                return DateUtils.formatGameName(gamename);
            }
            return gamename;
        }

        public int getHire_hour() {
            return hire_hour;
        }

        public int getIs_lease() {
            return is_lease;
        }

        public String getPassword() {
            return password;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setHire_hour(int hire_hour) {
            this.hire_hour = hire_hour;
        }

        public void setIs_lease(int is_lease) {
            this.is_lease = is_lease;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    public class OYOrderItemVo {
        private int status;
        /**
         * Primitive float, so a missing "total" reads as 0.0, and amounts keep only about seven
         * significant digits.
         */
        private float total;
        private OYTradeInfoVo trade_info;

        public int getStatus() {
            return status;
        }

        public float getTotal() {
            return total;
        }

        public OYTradeInfoVo getTrade_info() {
            return trade_info;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTotal(float total) {
            this.total = total;
        }

        public void setTrade_info(OYTradeInfoVo trade_info) {
            this.trade_info = trade_info;
        }
    }
}
