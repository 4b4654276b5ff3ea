/*
 * Carries a list of value-change records, read-only. Each has a time as a long, an int amount, a
 * remark and a type name. The shape matches IntegralDetailListVo, but the two are separate types.
 */
package com.quavizo.app.core.data.model.community.integral;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ActValueListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long add_time;
        private int amount;
        private String remark;
        private String type_name;

        public long getAdd_time() {
            return add_time;
        }

        public int getAmount() {
            return amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
