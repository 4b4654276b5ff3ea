/*
 * Carries a list of coupons, read-only. Each has a float amount and String fields for card,
 * expiry, range and use condition.
 */
package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class GameCouponListVo extends BaseVo {

    private List<GameCouponListVo.DataBean> data;

    public List<GameCouponListVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A float, so values such as 0.1 are inexact. Format it for display rather than testing it
         * for equality.
         */
        private float amount;
        private String card;
        private String expiry;
        private String range;
        private String use_cdt;

        public float getAmount() {
            return amount;
        }

        public String getCard() {
            return card;
        }

        public String getExpiry() {
            return expiry;
        }

        public String getRange() {
            return range;
        }

        public String getUse_cdt() {
            return use_cdt;
        }
    }
}
