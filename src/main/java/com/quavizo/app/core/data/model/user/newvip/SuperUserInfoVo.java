package com.quavizo.app.core.data.model.user.newvip;

public class SuperUserInfoVo {

    public static class CardTypeVo {

        private String name;
        private String price;
        private boolean selected;
        private int sub_price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getSub_price() {
            return sub_price;
        }
    }

    public static class CouponVo {

        private String amount;
        private int coupon_id;
        private String expiry_label;
        private String has_get;
        private String range;

        public String getAmount() {
            return amount;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public String getExpiry_label() {
            return expiry_label;
        }

        public String getHas_get() {
            return has_get;
        }

        public String getRange() {
            return range;
        }
    }
}
