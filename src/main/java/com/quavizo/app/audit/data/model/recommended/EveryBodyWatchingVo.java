/*
 * Collects the entries of a recommend-page block where each entry has a picture, a game name, a
 * genre list, a page_type string and a jump parameter. Entries are appended one at a time through
 * addData and read back together through getData.
 */
package com.quavizo.app.audit.data.model.recommended;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EveryBodyWatchingVo {

    /**
     * Null until the first addData call, so getData returns null rather than an empty list for a
     * block that got no items.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The recommend page parses the block's items one by one and adds each here. */
    public void addData(DataBean item) {
        // The list is created on the first add. Each later call appends in call order, and a
        // duplicate entry is added again rather than skipped.
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
    }

    public static class DataBean {

        private String gamename;
        private List<String> genre_list;
        private String page_type;
        /**
         * Typed as the core model's AppBaseJumpInfoBean.ParamBean. This class only carries it
         * alongside page_type and performs no jump itself.
         */
        private AppBaseJumpInfoBean.ParamBean param;
        private String pic;

        public String getGamename() {
            return gamename;
        }

        public List<String> getGenre_list() {
            return genre_list;
        }

        public String getPage_type() {
            return page_type;
        }

        public AppBaseJumpInfoBean.ParamBean getParam() {
            return param;
        }

        public String getPic() {
            return pic;
        }
    }
}
