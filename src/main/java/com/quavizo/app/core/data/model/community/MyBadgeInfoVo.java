/*
 * Response model for badges: data holds a count, one worn badge, a list of shown badges and a list
 * of BadgeClassificationVo groups, each a name, a boolean and its own list of BadgeVo.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class MyBadgeInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * count is stored as sent and is not checked against the sizes of the lists.
         */
        private int count;
        private BadgeVo wear_info;
        private List<BadgeVo> show_info;
        private List<BadgeClassificationVo> list;

        public int getCount() {
            return count;
        }

        public BadgeVo getWear_info() {
            return wear_info;
        }

        public List<BadgeVo> getShow_info() {
            return show_info;
        }

        public List<BadgeClassificationVo> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setWear_info(BadgeVo wear_info) {
            this.wear_info = wear_info;
        }

        public void setShow_info(List<BadgeVo> show_info) {
            this.show_info = show_info;
        }

        public void setList(List<BadgeClassificationVo> list) {
            this.list = list;
        }
    }

    /**
     * Only this class is Serializable here; Java serialization of it also writes every BadgeVo in
     * list, so that type must be Serializable as well, or a NotSerializableException is thrown.
     */
    public static class BadgeClassificationVo implements Serializable{

        private String name;
        /**
         * selecet defaults to false when not set.
         */
        private boolean selecet;
        private List<BadgeVo> list;

        public String getName() {
            return name;
        }

        public boolean isSelecet() {
            return selecet;
        }

        public List<BadgeVo> getList() {
            return list;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelecet(boolean selecet) {
            this.selecet = selecet;
        }

        public void setList(List<BadgeVo> list) {
            this.list = list;
        }
    }


}
