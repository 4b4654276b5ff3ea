/*
 * Collects the menu entries of a recommend page, each with a name, an icon, an api string and an
 * int api_flag. Entries are appended one at a time through addData and read back together through
 * getData.
 */
package com.quavizo.app.audit.data.model.recommended;

import java.util.ArrayList;
import java.util.List;

public class RecommendedMenuVo {

    /**
     * Null until the first addData call, so getData returns null for a menu that got no entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The recommend page parses the block's items one by one and adds each here. */
    public void addData(DataBean item) {
        // The list is created on the first add. Each later call appends in call order, and
        // duplicates are kept.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
    }

    public static class DataBean {

        private String api;
        private int api_flag;
        private String icon;
        private String name;

        public String getApi() {
            return api;
        }

        public int getApi_flag() {
            return api_flag;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }
    }
}
