/*
 * Reply listing money-card changes: the BaseVo fields plus data, a list of CardChangeInfo. Each
 * entry holds create_time and edit_expiry_time as Strings and an int type, all read-only. The
 * times are therefore text that callers format or parse themselves.
 */
package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class MoneyCardChangeVo extends BaseVo {

    private List<CardChangeInfo> data;

    public List<CardChangeInfo> getData() {
        return data;
    }

    public static class CardChangeInfo {

        private String create_time;
        private String edit_expiry_time;
        private int type;

        public String getCreate_time() {
            return create_time;
        }

        public String getEdit_expiry_time() {
            return edit_expiry_time;
        }

        public int getType() {
            return type;
        }
    }
}
