/*
 * Coupon record for one game, holding ids, name, icon, summary, discount and the cdt and pft
 * amounts, all as strings, plus an isSelect flag that starts false. getCdt and getPft turn their
 * stored text into a whole number. getGamename routes the name through DateUtils.decodeName when
 * either AppConfig flag is set, and otherwise returns it unchanged. The remaining getters and
 * setters pass their values through as stored.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.AppConfig;
import com.quavizo.app.utils.DateUtils;

public class AopCouponInfoVo {

    String id;

    String gamename;

    String gameid;

    String cdt;

    String pft;

    String discount;

    String gameicon;

    String game_summary;

    boolean isSelect = false;

    /**
     * Parses the text as a float and truncates it toward zero: "12.80" gives "12" and "-3.7" gives
     * "-3". A null value throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    public String getCdt() {
        return (int) Float.parseFloat(cdt) + "";
    }

    public String getDiscount() {
        return discount;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        // Both flags lead to the same decode call; the raw name is returned only when neither flag
        // is set.
        if (AppConfig.isNameDecodeA) {
            return DateUtils.decodeName(gamename);
        } else if (AppConfig.isNameDecodeB) {
            return DateUtils.decodeName(gamename);
        } else {
            return gamename;
        }
    }

    public String getId() {
        return id;
    }

    public String getPft() {

        // Truncated the same way as getCdt, so "9.99" becomes "9"; null or non-numeric text
        // throws.
        return (int) Float.parseFloat(pft) + "";
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPft(String pft) {
        this.pft = pft;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
