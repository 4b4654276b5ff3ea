/*
 * Reply of the refund records: the BaseVo fields plus a list of DataBean, each with a game name, a
 * total and a logtime. logtime is a long and total a String, so formatting either is left to
 * callers.
 */
package com.quavizo.app.core.data.model.refund;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class RefundRecordListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String gamename;
        private long logtime;
        private String total;

        public String getGamename() {
            return gamename;
        }

        public long getLogtime() {
            return logtime;
        }

        public String getTotal() {
            return total;
        }
    }
}
