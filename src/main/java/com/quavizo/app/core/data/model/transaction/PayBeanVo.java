/*
 * All three values in DataBean are Strings with getters and no setters. The total therefore stays
 * text, and any arithmetic on the amount needs a parse by the caller.
 */
package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

/** trade_goods_order reply: data {orderid, pay_url, total}. */
public class PayBeanVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderid;
        private String pay_url;
        private String total;

        public String getOrderid() {
            return orderid;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getTotal() {
            return total;
        }
    }
}
