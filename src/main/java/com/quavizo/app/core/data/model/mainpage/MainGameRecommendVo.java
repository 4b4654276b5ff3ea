package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;

public class MainGameRecommendVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private Object bt_hot;
        private Object bt_new;
        private Object coupon_game;
        private Object hot_recommen;
        private Object icon_menu;
        private Object illstration;
        private Object slider;

        public Object getBt_hot() {
            return bt_hot;
        }

        public Object getBt_new() {
            return bt_new;
        }

        public Object getCoupon_game() {
            return coupon_game;
        }

        public Object getHot_recommen() {
            return hot_recommen;
        }

        public Object getIcon_menu() {
            return icon_menu;
        }

        public Object getIllstration() {
            return illstration;
        }

        public Object getSlider() {
            return slider;
        }
    }
}
