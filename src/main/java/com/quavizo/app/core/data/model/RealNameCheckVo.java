package com.quavizo.app.core.data.model;

/** realname_check reply: data {is_real, real_name, idcard}. */
public class RealNameCheckVo extends BaseVo {

    /**
     * Null when the reply carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_real;
        private String real_name;
        private String idcard;

        /** is_real 1 means the user's real name is verified. */
        public boolean isReal() {
            // Any other value, including 0 for an absent field, means not verified.
            return is_real == 1;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
