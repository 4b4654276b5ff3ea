package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

/** Answer of a rent order (market_get_account with hire_hour): the page that takes the payment. */
public class PayInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply carries no payment page.
         */
        private String pay_url;

        public String getPay_url() {
            return pay_url;
        }
    }
}
