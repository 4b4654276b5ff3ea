/*
 * Only the nested CouponListBean holds data: a coupon's name, condition and discount. All three
 * are Strings read through getters, so the discount stays text.
 */
package com.quavizo.app.core.data.model.user.newvip;

public class RmbusergiveVo {

    public static class CouponListBean {

        private String condition;
        private String coupon_name;
        private String discount;

        public String getCondition() {
            return condition;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
