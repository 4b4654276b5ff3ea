/*
 * Holds the two game lists of a game-type page together with max_gameid. The constructor leaves
 * game_type at 0, and it is set separately through setGame_type.
 */
package com.quavizo.app.audit.data.model.mainpage.tabgame;

import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;

import java.util.List;

public class AuditTabGameInfoVo {

    private int game_type;
    private int max_gameid;
    private List<AuditGameInfoVo> remen_list;
    private List<AuditGameInfoVo> zuixin_list;

    /** The hot and newest tabs of a game-type page, and the newest game id seen. */
    public AuditTabGameInfoVo(List<AuditGameInfoVo> remen_list, List<AuditGameInfoVo> zuixin_list, int max_gameid) {
        // The lists are stored as given, not copied, so later changes to them show through the
        // getters.
        this.remen_list = remen_list;
        this.zuixin_list = zuixin_list;
        this.max_gameid = max_gameid;
    }

    public int getGame_type() {
        return game_type;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public int getMax_gameid() {
        return max_gameid;
    }

    public List<AuditGameInfoVo> getRemen_list() {
        return remen_list;
    }

    public List<AuditGameInfoVo> getZuixin_list() {
        return zuixin_list;
    }

}
