/*
 * Holds block 4 of the recommend page, the new and the hot BT game lists. createItem stores both
 * as passed, nulls included, and nothing else writes the fields, so the getters return those same
 * references.
 */
package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.game.GameListVo;

/**
 * Recommend page block 4: new and hot BT games.
 */
public class MainGameRecommendItemVo4 {

    private GameListVo btNew;
    private GameListVo btHot;

    public static MainGameRecommendItemVo4 createItem(GameListVo btNew, GameListVo btHot) {
        MainGameRecommendItemVo4 item = new MainGameRecommendItemVo4();
        item.btNew = btNew;
        item.btHot = btHot;
        return item;
    }

    public GameListVo getBtNew() {
        return btNew;
    }

    public GameListVo getBtHot() {
        return btHot;
    }
}
