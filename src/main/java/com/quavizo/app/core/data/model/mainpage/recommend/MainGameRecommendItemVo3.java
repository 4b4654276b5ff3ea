package com.quavizo.app.core.data.model.mainpage.recommend;

/**
 * Recommend page block 3: the coupon games and the illustration.
 */
public class MainGameRecommendItemVo3 {

    private Object couponGame;
    private Object illustration;

    public static MainGameRecommendItemVo3 createItem(Object couponGame, Object illustration) {
        MainGameRecommendItemVo3 item = new MainGameRecommendItemVo3();
        item.couponGame = couponGame;
        item.illustration = illustration;
        return item;
    }
}
