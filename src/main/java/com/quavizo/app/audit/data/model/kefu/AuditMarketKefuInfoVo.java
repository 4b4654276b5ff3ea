/*
 * Response holding one DataBean of support contacts: a phone number, a QQ number, a QQ group and
 * an email address, each a read-only String.
 */
package com.quavizo.app.audit.data.model.kefu;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditMarketKefuInfoVo extends BaseVo {

    private AuditMarketKefuInfoVo.DataBean data;

    public AuditMarketKefuInfoVo.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Keeping the numbers as strings preserves leading zeros or a leading plus sign exactly as
         * sent.
         */
        private String kefu_phone;
        private String qq_num;
        private String qq_qun;
        private String ts_email;

        public String getKefu_phone() {
            return kefu_phone;
        }

        public String getQq_num() {
            return qq_num;
        }

        public String getQq_qun() {
            return qq_qun;
        }

        public String getTs_email() {
            return ts_email;
        }
    }
}
