/*
 * Holds block 3 of the recommend page: one coupon game list and one illustration banner list.
 * createItem stores both references exactly as passed, nulls included. There are no setters, so
 * after that the pair is only read through the getters.
 */
package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.GameListVo;

/**
 * Recommend page block 3: the coupon games and the illustration.
 */
public class MainGameRecommendItemVo3 {

    private GameListVo couponGame;
    private BannerListVo illustration;

    public static MainGameRecommendItemVo3 createItem(GameListVo couponGame, BannerListVo illustration) {
        MainGameRecommendItemVo3 item = new MainGameRecommendItemVo3();
        item.couponGame = couponGame;
        item.illustration = illustration;
        return item;
    }

    public GameListVo getCouponGame() {
        return couponGame;
    }

    public BannerListVo getIllustration() {
        return illustration;
    }
}
