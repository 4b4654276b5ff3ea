/*
 * Response model whose data is a list of badge entries, each a DataBean with the same fields as
 * BadgeDecVo.DataBean plus pic_show_lillte. The two DataBean classes are distinct types, so an
 * entry from this list cannot be passed where BadgeDecVo.DataBean is expected without copying its
 * fields.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class BadgeDetailInfoVo extends BaseVo {

    /**
     * The list is returned as held, with no copy, so callers that change it change this response;
     * it is null if never set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String dec;
        private String details;
        /**
         * has_get, is_wear and select are plain ints; a missing value and 0 look the same.
         */
        private int has_get;
        private int is_wear;
        private int level;
        private String level_color;
        private String name;
        private String pic;
        private String pic_show;
        /**
         * The field name is the key it is matched with, spelled as here.
         */
        private String pic_show_lillte;
        /**
         * select has a setter, so it can be changed locally after parsing.
         */
        private int select;

        public String getDec() {
            return dec;
        }

        public String getDetails() {
            return details;
        }

        public int getHas_get() {
            return has_get;
        }

        public int getIs_wear() {
            return is_wear;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_color() {
            return level_color;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_show() {
            return pic_show;
        }

        public String getPic_show_lillte() {
            return pic_show_lillte;
        }

        public int getSelect() {
            return select;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setHas_get(int has_get) {
            this.has_get = has_get;
        }

        public void setIs_wear(int is_wear) {
            this.is_wear = is_wear;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_color(String level_color) {
            this.level_color = level_color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPic_show(String pic_show) {
            this.pic_show = pic_show;
        }

        public void setPic_show_lillte(String pic_show_lillte) {
            this.pic_show_lillte = pic_show_lillte;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
