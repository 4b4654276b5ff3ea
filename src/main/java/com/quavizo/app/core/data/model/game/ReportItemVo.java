package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Reply listing the user's reports, in reply order.
 */
public class ReportItemVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One report of the user: what was reported and how it was handled. */
    public static class DataBean {

        private String content;
        /**
         * Display text as sent; no status code is kept here.
         */
        private String status_str;

        public String getContent() {
            return content;
        }

        public String getStatus_str() {
            return status_str;
        }
    }
}
