package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;

public class MainGameRecommendVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bt_hot;
        private String bt_new;
        private String coupon_game;
        private String hot_recommen;
        private String icon_menu;
        private String illstration;
        private String slider;

        public String getBt_hot() {
            return bt_hot;
        }

        public String getBt_new() {
            return bt_new;
        }

        public String getCoupon_game() {
            return coupon_game;
        }

        public String getHot_recommen() {
            return hot_recommen;
        }

        public String getIcon_menu() {
            return icon_menu;
        }

        public String getIllstration() {
            return illstration;
        }

        public String getSlider() {
            return slider;
        }
    }
}
