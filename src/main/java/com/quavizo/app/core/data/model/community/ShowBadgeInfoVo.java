/*
 * Response model whose data holds two lists of BadgeVo, show_info and list, each with a getter and
 * setter.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class ShowBadgeInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both lists are returned as held and are null until set.
         */
        private List<BadgeVo> show_info;
        /**
         * No code here links the two lists or keeps them in step.
         */
        private List<BadgeVo> list;

        public List<BadgeVo> getShow_info() {
            return show_info;
        }

        public List<BadgeVo> getList() {
            return list;
        }

        public void setShow_info(List<BadgeVo> show_info) {
            this.show_info = show_info;
        }

        public void setList(List<BadgeVo> list) {
            this.list = list;
        }
    }
}
