/*
 * Reply listing money-card orders: the BaseVo fields plus data, a list of CardOrderInfo. Each
 * order holds expiry_time, pay_time, purchase_days and type_label as Strings and good_type as an
 * int, all read-only. purchase_days stays text, and type_label is used as sent rather than derived
 * from good_type.
 */
package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class MoneyCardOrderVo extends BaseVo {

    private List<CardOrderInfo> data;

    public List<CardOrderInfo> getData() {
        return data;
    }

    public static class CardOrderInfo {

        private String expiry_time;
        private int good_type;
        private String pay_time;
        private String purchase_days;
        private String type_label;

        public String getExpiry_time() {
            return expiry_time;
        }

        public int getGood_type() {
            return good_type;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPurchase_days() {
            return purchase_days;
        }

        public String getType_label() {
            return type_label;
        }
    }
}
