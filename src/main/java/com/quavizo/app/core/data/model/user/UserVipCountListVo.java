package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** One page of the user's growth-value records. */
public class UserVipCountListVo extends BaseVo {

    /**
     * Null when the reply has no data field, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A record: what earned it, the growth value change, when (seconds). */
    public static class DataBean {
        private String title;
        private String value;
        /**
         * Seconds, not milliseconds: multiply by 1000 before building a Date.
         */
        private long logtime;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public long getLogtime() {
            return logtime;
        }
    }
}
