/*
 * Holds ranking tabs: each TabBean gives a label, a selection flag, an api string and a type; the
 * flag is false until set.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class NewMainGameRankDataVo extends BaseVo {

    public DataBean data;


    public static class DataBean {
        public List<TabBean> ranking;
    }


    public static class TabBean {
        public String label;
        public boolean isLabelSelect;
        public String api;
        public String type;
    }

}
