package com.quavizo.app.audit.data.model.mainpage.tabgame;

public class AuditTabGameInfoVo {

    private int game_type;
    private int max_gameid;
    private String remen_list;
    private String zuixin_list;

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getMax_gameid() {
        return max_gameid;
    }

    public String getRemen_list() {
        return remen_list;
    }

    public String getZuixin_list() {
        return zuixin_list;
    }

}
