/*
 * Carries a trade goods listing much like AopTradeGoodInfoVo but as a BaseVo subtype. Here uid,
 * gid and gameid are held as strings, play_count is an int, there is no label list, and there are
 * extra price-related fields such as discount, coupon_amount and need_rmb. Most members just store
 * or return one field. The text getters are the exception: getGamename and getOtherGameName route
 * the single gamename field through DateUtils formatters, and getGame_summary and getOtherGameName
 * rewrite every "0.1" substring to "0.01" at read time, leaving the stored text untouched.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.utils.DateUtils;

import java.util.List;

/**
 * The setters store values unchanged, so any rewriting seen through a getter is applied again on
 * each read rather than once on write.
 */
public class AopTradeGoodInfoVo1 extends BaseVo{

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
    /**
     * An int here, so an unset count reads as 0, whereas AopTradeGoodInfoVo keeps play_count as a
     * String.
     */
    private int play_count;
    private String gameicon;
    private String goods_title;
    private String screenshot5;
    private String screenshot4;
    private String screenshot3;
    private int isSelled;
    /**
     * uid and gid are Strings returned as they are, so unlike the int-backed fields of
     * AopTradeGoodInfoVo they can come back null.
     */
    private String uid;
    private String gid;
    private String goods_description;
    private float xh_pay_game_total;
    private long endTime;
    private float xh_pay_total;
    private String goods_price;
    private int goods_status;
    /**
     * game_suffix, need_rmb, discount and coupon_amount have no counterpart in AopTradeGoodInfoVo.
     * They are stored as given with no parsing or conversion here.
     */
    private String game_suffix;
    private String need_rmb;
    private String gameid;
    private String gamename;
    private int count_down;
    private String discount;
    /**
     * coupon_amount is a whole int, so fractional amounts cannot be held in it.
     */
    private int coupon_amount;
    private float profit_rate;
    private List<String> goods_pic;

    public String getBg_pic() {
        return bg_pic;
    }

    public int getCount_down() {
        return count_down;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public String getDiscount() {
        return discount;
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

    public String getGame_suffix() {
        return game_suffix;
    }

    // replace takes a literal, so only the exact text "0.1" is matched
    public String getGame_summary() {
        // Every occurrence of "0.1" becomes "0.01"; a missing summary is returned as null.
        return game_summary == null ? null : game_summary.replace("0.1","0.01");
    }

    public String getGame_type() {
        return game_type+"";
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGameid() {
        // Concatenation on a String turns a null gameid into the text "null" rather than null,
        // while getGid and getUid return their fields unchanged. A non-null value passes through
        // as it is.
        return gameid+"";
    }

    public String getGamename() {
        // Reads go through DateUtils.formatGameName with no "0.1" rewrite, unlike getOtherGameName
        // on the same field.
        return DateUtils.formatGameName(gamename);
    }

    public String getGenre_str() {
        return genre_str;
    }

    public String getGid() {
        return gid;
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

    public String getNeed_rmb() {
        return need_rmb;
    }

    /**
     * The same literal replacement as getGame_summary, applied after formatOtherGameName.
     */
    public String getOtherGameName() {
        // Because the match is on substrings, a formatted name holding "0.15" comes back with
        // "0.015", and "10.1" becomes "10.01". The replace is chained directly on the formatter's
        // result, so this relies on that result being non-null.
        return DateUtils.formatOtherGameName(gamename).replace("0.1","0.01");
    }

    public int getPlay_count() {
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
        return uid;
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

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public void setGame_suffix(String game_suffix) {
        this.game_suffix = game_suffix;
    }

    /**
     * Stores the summary as given. The "0.1" rewrite happens only in getGame_summary, so a later
     * get shows the rewritten text while the field keeps the original.
     */
    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    /**
     * Takes a String, so a value set here passes through getGameid unchanged apart from the null
     * case.
     */
    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGenre_str(String genre_str) {
        this.genre_str = genre_str;
    }

    public void setGid(String gid) {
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

    public void setNeed_rmb(String need_rmb) {
        this.need_rmb = need_rmb;
    }

    /**
     * Takes an int to match the field, unlike the String setter of the same name in
     * AopTradeGoodInfoVo.
     */
    public void setPlay_count(int play_count) {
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setXh_pay_game_total(float xh_pay_game_total) {
        this.xh_pay_game_total = xh_pay_game_total;
    }

    public void setXh_pay_total(float xh_pay_total) {
        this.xh_pay_total = xh_pay_total;
    }
}
