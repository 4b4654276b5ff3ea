/*
 * Carries a list of forum categories, each with an id, a name, an only_show int and a click flag.
 * click is the only field with a setter, so it can change after the list is built. Nothing here
 * limits how many categories have it set.
 */
package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ForumCategoryVo extends BaseVo {

    private List<ForumCategoryVo.DataBean> data;

    public List<ForumCategoryVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int cate_id;
        private boolean click;
        private int only_show;
        private String cate_name;

        public int getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public int getOnly_show() {
            return only_show;
        }
    }
}
