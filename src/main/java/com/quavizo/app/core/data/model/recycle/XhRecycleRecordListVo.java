/*
 * Reply of the recycle records: the BaseVo fields plus a DataBean holding a total and the list of
 * XhRecycleRecordVo records. The total is kept as a String, and every field is read-only through a
 * getter.
 */
package com.quavizo.app.core.data.model.recycle;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class XhRecycleRecordListVo extends BaseVo {

    private XhRecycleRecordListVo.DataBean data;

    public XhRecycleRecordListVo.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total;
        private List<XhRecycleRecordVo> xh_list;

        public String getTotal() {
            return total;
        }

        public List<XhRecycleRecordVo> getXh_list() {
            return xh_list;
        }
    }
}
