/*
 * Details of one game account: the ban_trade_info text, the game's icon and name, otherGameName,
 * the rmb_total and xh_pay_game_total amounts, the registration day and the show name. Every field
 * is a String read through a getter with no setter. Amounts and days therefore stay text for the
 * caller to parse.
 */
package com.quavizo.app.core.data.model.transaction;

public class TradeMySellInfoVo {

    private String ban_trade_info;
    private String gameicon;
    private String gamename;
    private String otherGameName;
    private String rmb_total;
    private String xh_pay_game_total;
    private String xh_reg_day;
    private String xh_showname;

    public String getBan_trade_info() {
        return ban_trade_info;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getOtherGameName() {
        return otherGameName;
    }

    public String getRmb_total() {
        return rmb_total;
    }

    public String getXh_pay_game_total() {
        return xh_pay_game_total;
    }

    public String getXh_reg_day() {
        return xh_reg_day;
    }

    public String getXh_showname() {
        return xh_showname;
    }

}
