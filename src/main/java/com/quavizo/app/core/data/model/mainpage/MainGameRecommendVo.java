/*
 * Models the recommend page reply: data bundles four GameListVo lists, one IconMenuVo and two
 * BannerListVo blocks. MainGameRecommendItemVo1.createItem takes the icon menu and slider blocks,
 * and MainGameRecommendItemVo2.createItem takes a GameListVo.
 */
package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;

public class MainGameRecommendVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each block is a separate field, so a missing block leaves only its own getter null while
         * the others may still be present; callers check each block on its own.
         */
        private GameListVo bt_hot;
        private GameListVo bt_new;
        private GameListVo coupon_game;
        private GameListVo hot_recommen;
        private IconMenuVo icon_menu;
        private BannerListVo illstration;
        private BannerListVo slider;

        public GameListVo getBt_hot() {
            return bt_hot;
        }

        public GameListVo getBt_new() {
            return bt_new;
        }

        public GameListVo getCoupon_game() {
            return coupon_game;
        }

        public GameListVo getHot_recommen() {
            return hot_recommen;
        }

        public IconMenuVo getIcon_menu() {
            return icon_menu;
        }

        public BannerListVo getIllstration() {
            return illstration;
        }

        public BannerListVo getSlider() {
            return slider;
        }
    }
}
