package com.quavizo.app.core.data.model.mainpage.recommend;

/**
 * Recommend page block 4: new and hot BT games.
 */
public class MainGameRecommendItemVo4 {

    private Object btNew;
    private Object btHot;

    public static MainGameRecommendItemVo4 createItem(Object btNew, Object btHot) {
        MainGameRecommendItemVo4 item = new MainGameRecommendItemVo4();
        item.btNew = btNew;
        item.btHot = btHot;
        return item;
    }
}
