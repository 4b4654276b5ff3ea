/*
 * Pairs a game_type int with a list of GameNavigationVo genres; both are read-only, and the list
 * stays null unless filled.
 */
package com.quavizo.app.core.data.model.mainpage.navigation;

import com.quavizo.app.core.data.model.game.GameNavigationVo;

import java.util.List;

public class GameNavigationListVo {

    private List<GameNavigationVo> data;
    private int game_type;

    public List<GameNavigationVo> getData() {
        return data;
    }

    public int getGame_type() {
        return game_type;
    }

}
