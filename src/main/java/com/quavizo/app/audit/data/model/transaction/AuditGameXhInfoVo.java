/*
 * A BaseVo reply whose data lists entries, each made of an int id, a total string and a display
 * name, all read-only.
 */
package com.quavizo.app.audit.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** trade_user_xhlist reply: the user's sub-accounts (小号) in one game. */
public class AuditGameXhInfoVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This int is what AuditTransactionChooseXhFragment stores as its selection when a row is
         * tapped, and what isXhSelected compares against.
         */
        private int id;
        private String total;
        private String xh_showname;

        public int getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getXh_showname() {
            return xh_showname;
        }
    }
}
