package com.quavizo.app.core.data.model.mainpage.recommend;

/**
 * Recommend page block 1: the icon menu and the slider.
 */
public class MainGameRecommendItemVo1 {

    private Object iconMenu;
    private Object slider;

    public static MainGameRecommendItemVo1 createItem(Object iconMenu, Object slider) {
        MainGameRecommendItemVo1 item = new MainGameRecommendItemVo1();
        item.iconMenu = iconMenu;
        item.slider = slider;
        return item;
    }
}
