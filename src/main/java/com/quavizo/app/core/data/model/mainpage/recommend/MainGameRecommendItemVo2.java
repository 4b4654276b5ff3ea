package com.quavizo.app.core.data.model.mainpage.recommend;

/**
 * Recommend page block 2: the hot recommendations.
 */
public class MainGameRecommendItemVo2 {

    private Object hotRecommend;

    public static MainGameRecommendItemVo2 createItem(Object hotRecommend) {
        MainGameRecommendItemVo2 item = new MainGameRecommendItemVo2();
        item.hotRecommend = hotRecommend;
        return item;
    }
}
