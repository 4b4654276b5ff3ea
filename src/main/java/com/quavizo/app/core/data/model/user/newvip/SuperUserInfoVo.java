/*
 * The reply wraps one DataBean holding the card_type list of CardTypeVo and the coupon_list of
 * CouponVo. CardTypeVo.selected is the only value with a setter; every other field is read-only.
 */
package com.quavizo.app.core.data.model.user.newvip;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The member page: the card types on sale and the member coupons with whether the user has got each. */
public class SuperUserInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CardTypeVo> card_type;
        private List<CouponVo> coupon_list;

        public List<CardTypeVo> getCard_type() {
            return card_type;
        }

        public List<CouponVo> getCoupon_list() {
            return coupon_list;
        }
    }

    public static class CardTypeVo {

        private String name;
        /**
         * price and sub_price are ints, so they hold whole numbers only, and no relation between
         * them is computed here.
         */
        private int price;
        private boolean selected;
        private int sub_price;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this card; keeping a single card selected in the list is up to the caller.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getSub_price() {
            return sub_price;
        }
    }

    public static class CouponVo {

        private String amount;
        private int coupon_id;
        private String expiry_label;
        /**
         * has_get is a String, not a boolean, so callers compare its text to learn whether the
         * coupon was got.
         */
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
