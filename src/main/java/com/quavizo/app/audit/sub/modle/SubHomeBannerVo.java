package com.quavizo.app.audit.sub.modle;

import java.util.List;

/**
 * The banner row of the sub-home list: the page's banner entries.
 */
public class SubHomeBannerVo {

    private List<SubHomeData.DataBean> data;

    public List<SubHomeData.DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setData(List<SubHomeData.DataBean> data) {
        this.data = data;
    }
}
