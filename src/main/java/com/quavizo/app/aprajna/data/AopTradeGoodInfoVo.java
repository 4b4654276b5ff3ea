/*
 * Carries one trade goods listing as a plain holder of fields, each read and written through its
 * own getter and setter, with no checks and no state shared between calls. A few getters reshape
 * what they hand out. The int ids and game_type come back as decimal strings, and the single
 * gamename field feeds two differently formatted names through DateUtils. Game labels are held as
 * instances of the inner class Labs, which carries only a name and a text colour. Unlike the other
 * data classes beside it, it does not extend BaseVo.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.utils.DateUtils;

import java.util.List;

/**
 * Setters take the stored types while several getters return String, so a value written with
 * setGid(5) is read back as "5". Callers must not expect getter and setter types to match.
 */
public class AopTradeGoodInfoVo {

    private int game_type;
    private String bg_pic;
    private int game_is_close;
    private String fail_reason;
    private String screenshot1;
    private String screenshot2;
    private String server_str;
    private String server_info;
    private String genre_str;
    private String game_summary;
    private long show_time;
    private int is_seller;
    private String play_count;
    private String gameicon;
    private String goods_title;
    private String screenshot5;
    private String screenshot4;
    private String screenshot3;
    private int isSelled;
    /**
     * uid, gid and gameid are ints here, so an unset one reads back as "0" and never as null.
     */
    private int uid;
    private int gid;
    private String goods_description;
    private float xh_pay_game_total;
    private long endTime;
    private float xh_pay_total;
    private String goods_price;
    private int goods_status;
    private int gameid;
    private String gamename;
    private int count_down;
    private float profit_rate;
    /**
     * goods_pic and game_labels are stored and returned by reference with no copy, so changing the
     * list from getGoods_pic changes this object's list too. Either may be null if never set.
     */
    private List<String> goods_pic;
    private List<Labs> game_labels;

    public String getBg_pic() {
        return bg_pic;
    }

    public int getCount_down() {
        return count_down;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public int getGame_is_close() {
        return game_is_close;
    }

    public List<Labs> getGame_labels() {
        return game_labels;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getGame_type() {
        // Concatenating with an empty string turns the int into its decimal text. For example,
        // game_type 2 gives "2", and an unset field gives "0".
        return game_type+"";
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGameid() {
        return gameid+"";
    }

    public String getGamename() {
        // The raw gamename is never returned directly. Every read goes through
        // DateUtils.formatGameName, so the text passed to setGamename may differ from what this
        // returns.
        return DateUtils.formatGameName(gamename);
    }

    public String getGenre_str() {
        return genre_str;
    }

    public String getGid() {
        return gid+"";
    }

    public String getGoods_description() {
        return goods_description;
    }

    public List<String> getGoods_pic() {
        return goods_pic;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getIsSelled() {
        return isSelled;
    }

    public int getIs_seller() {
        return is_seller;
    }

    /**
     * Has no field of its own. It reads the same gamename as getGamename but passes it to
     * DateUtils.formatOtherGameName, so the two getters give two renderings of one stored value.
     */
    public String getOtherGameName() {
        return DateUtils.formatOtherGameName(gamename);
    }

    public String getPlay_count() {
        return play_count;
    }

    public float getProfit_rate() {
        return profit_rate;
    }

    public String getScreenshot1() {
        return screenshot1;
    }

    public String getScreenshot2() {
        return screenshot2;
    }

    public String getScreenshot3() {
        return screenshot3;
    }

    public String getScreenshot4() {
        return screenshot4;
    }

    public String getScreenshot5() {
        return screenshot5;
    }

    public String getServer_info() {
        return server_info;
    }

    public String getServer_str() {
        return server_str;
    }

    public long getShow_time() {
        return show_time;
    }

    public String getUid() {
        return uid+"";
    }

    public float getXh_pay_game_total() {
        return xh_pay_game_total;
    }

    public float getXh_pay_total() {
        return xh_pay_total;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public void setGame_is_close(int game_is_close) {
        this.game_is_close = game_is_close;
    }

    public void setGame_labels(List<Labs> game_labels) {
        this.game_labels = game_labels;
    }

    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    /**
     * Takes an int although getGame_type returns a String, so a round trip needs the caller to
     * parse the text back.
     */
    public void setGame_type(int game_type) {
        this.game_type = game_type;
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

    public void setGenre_str(String genre_str) {
        this.genre_str = genre_str;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGoods_description(String goods_description) {
        this.goods_description = goods_description;
    }

    public void setGoods_pic(List<String> goods_pic) {
        this.goods_pic = goods_pic;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setIsSelled(int isSelled) {
        this.isSelled = isSelled;
    }

    public void setIs_seller(int is_seller) {
        this.is_seller = is_seller;
    }

    public void setPlay_count(String play_count) {
        this.play_count = play_count;
    }

    public void setProfit_rate(float profit_rate) {
        this.profit_rate = profit_rate;
    }

    public void setScreenshot1(String screenshot1) {
        this.screenshot1 = screenshot1;
    }

    public void setScreenshot2(String screenshot2) {
        this.screenshot2 = screenshot2;
    }

    public void setScreenshot3(String screenshot3) {
        this.screenshot3 = screenshot3;
    }

    public void setScreenshot4(String screenshot4) {
        this.screenshot4 = screenshot4;
    }

    public void setScreenshot5(String screenshot5) {
        this.screenshot5 = screenshot5;
    }

    public void setServer_info(String server_info) {
        this.server_info = server_info;
    }

    public void setServer_str(String server_str) {
        this.server_str = server_str;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setXh_pay_game_total(float xh_pay_game_total) {
        this.xh_pay_game_total = xh_pay_game_total;
    }

    public void setXh_pay_total(float xh_pay_total) {
        this.xh_pay_total = xh_pay_total;
    }

    /**
     * Declared as a non-static inner class, so each Labs instance is tied to an enclosing
     * AopTradeGoodInfoVo. It cannot be created with new Labs() from a static context without one.
     */
    public class Labs {

        private String label_name;
        private String text_color;

        /**
         * Both fields are plain strings with no format check, and text_color is returned exactly
         * as stored.
         */
        public String getLabel_name() {
            return label_name;
        }

        public String getText_color() {
            return text_color;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }
    }
}
