/*
 * Wraps the hot recommendation GameListVo as one list item built through createItem, which stores
 * its argument as given, including null.
 */
package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.game.GameListVo;

/**
 * Recommend page block 2: the hot recommendations.
 */
public class MainGameRecommendItemVo2 {

    private GameListVo hotRecommend;

    public static MainGameRecommendItemVo2 createItem(GameListVo hotRecommend) {
        MainGameRecommendItemVo2 item = new MainGameRecommendItemVo2();
        item.hotRecommend = hotRecommend;
        return item;
    }

    public GameListVo getHotRecommend() {
        return hotRecommend;
    }
}
