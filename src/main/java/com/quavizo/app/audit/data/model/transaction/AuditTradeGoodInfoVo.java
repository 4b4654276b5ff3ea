/*
 * Holds one traded goods record for the audit data model as plain mutable fields, each with a
 * getter and setter except gameicon, so a caller fills it through setters or the public fields and
 * reads it back unchanged. The only read that alters a value is getGamename, which runs the stored
 * name through DateUtils.convertGameName when either AppConfig name flag is on. The object shares
 * no state beyond those static flags and needs no call order.
 */
package com.quavizo.app.audit.data.model.transaction;

import com.quavizo.app.AppConfig;
import com.quavizo.app.utils.DateUtils;

/**
 * There is no constructor, so until a setter runs the int and long fields read 0, xh_pay_total
 * reads 0.0 and every String field reads null.
 */
public class AuditTradeGoodInfoVo {
    private int count_down;
    private String fail_reason;
    private int game_is_close;
    private String game_type;
    private String gameid;
    private String gamename;
    /**
     * These three fields are public: gameicon has no getter or setter and is reached only as a
     * field, while goods_pic1 and goods_pic2 can be written directly or through their setters, and
     * both routes touch the same storage.
     */
    public String gameicon;//":"",-商品icon
    public String goods_pic1;//":"",-商品截图1
    public String goods_pic2;//":"",-商品截图2
    private String gid;
    private String goods_pic;
    private String goods_price;
    private int goods_status;
    private String goods_title;
    private int isSelled;
    private int is_seller;
    private String server_info;
    private long show_time;
    private String uid;
    /**
     * Held as a float, which keeps about seven significant digits, so larger or finer amounts come
     * back rounded; goods_price by contrast keeps its text exactly as it was set.
     */
    private float xh_pay_total;

    public int getCount_down() {
        return count_down;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public int getGame_is_close() {
        return game_is_close;
    }

    public void setGame_is_close(int game_is_close) {
        this.game_is_close = game_is_close;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * CONVERT_NAMES is checked first and CONVERT_NAMES_SECONDARY only when it is false; if either
     * is true the converted name is returned, and only when both are false is the stored value
     * returned as is, null included.
     */
    public String getGamename() {
        if(AppConfig.CONVERT_NAMES){
            return DateUtils.convertGameName(gamename);
        }else if(AppConfig.CONVERT_NAMES_SECONDARY){
            return DateUtils.convertGameName(gamename);
        }
        return gamename;
    }

    /**
     * Stores the raw name; conversion happens on each read, so switching the flags later changes
     * what getGamename returns for an object that is already filled.
     */
    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getGoods_pic1() {
        return goods_pic1;
    }

    public void setGoods_pic1(String goods_pic1) {
        this.goods_pic1 = goods_pic1;
    }

    public String getGoods_pic2() {
        return goods_pic2;
    }

    public void setGoods_pic2(String goods_pic2) {
        this.goods_pic2 = goods_pic2;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public int getIsSelled() {
        return isSelled;
    }

    public void setIsSelled(int isSelled) {
        this.isSelled = isSelled;
    }

    public int getIs_seller() {
        return is_seller;
    }

    public void setIs_seller(int is_seller) {
        this.is_seller = is_seller;
    }

    public String getServer_info() {
        return server_info;
    }

    public void setServer_info(String server_info) {
        this.server_info = server_info;
    }

    public long getShow_time() {
        return show_time;
    }

    public void setShow_time(long show_time) {
        this.show_time = show_time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getXh_pay_total() {
        return xh_pay_total;
    }

    public void setXh_pay_total(float xh_pay_total) {
        this.xh_pay_total = xh_pay_total;
    }
}
