/*
 * One recycle record: the game's icon and name, the hs_gold_total amount and the xh show and user
 * names. All five values are Strings read through getters only, so any number in them is left for
 * callers to parse.
 */
package com.quavizo.app.core.data.model.recycle;

public class XhRecycleRecordVo {

    private String gameicon;
    private String gamename;
    private String hs_gold_total;
    private String xh_showname;
    private String xh_username;

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getHs_gold_total() {
        return hs_gold_total;
    }

    public String getXh_showname() {
        return xh_showname;
    }

    public String getXh_username() {
        return xh_username;
    }

}
