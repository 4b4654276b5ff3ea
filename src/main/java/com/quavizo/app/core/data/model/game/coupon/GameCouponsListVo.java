/*
 * Holds nested types only. DataBean pairs a game's GameInfoVo with the list of CouponVo offered
 * for it. Each CouponVo carries an id, a name, an amount, the remaining days and a status. The
 * outer class itself has no fields.
 */
package com.quavizo.app.core.data.model.game.coupon;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

public class GameCouponsListVo {

    public static class DataBean {

        private List<GameCouponsListVo.CouponVo> coupon_list;
        private GameInfoVo gameinfo;

        public List<GameCouponsListVo.CouponVo> getCoupon_list() {
            return coupon_list;
        }

        public GameInfoVo getGameinfo() {
            return gameinfo;
        }
    }

    public static class CouponVo {

        /**
         * amount and remain_days are kept as strings exactly as given and are not parsed into
         * numbers.
         */
        private String amount;
        private int coupon_id;
        private String coupon_name;
        private String remain_days;
        private int status;

        public String getAmount() {
            return amount;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getRemain_days() {
            return remain_days;
        }

        public int getStatus() {
            return status;
        }
    }
}
