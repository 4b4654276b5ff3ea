/*
 * Groups the icon menu and the slider into one list item; the class has no setters, so instances
 * are built through the createItem factory.
 */
package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;

/**
 * Recommend page block 1: the icon menu and the slider.
 */
public class MainGameRecommendItemVo1 {

    private IconMenuVo iconMenu;
    private BannerListVo slider;

    public static MainGameRecommendItemVo1 createItem(IconMenuVo iconMenu, BannerListVo slider) {
        // The factory sets the private fields directly and stores null arguments as given, so both
        // getters may return null.
        MainGameRecommendItemVo1 item = new MainGameRecommendItemVo1();
        item.iconMenu = iconMenu;
        item.slider = slider;
        return item;
    }

    public IconMenuVo getIconMenu() {
        return iconMenu;
    }

    public BannerListVo getSlider() {
        return slider;
    }
}
