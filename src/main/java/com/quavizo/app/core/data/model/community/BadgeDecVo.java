/*
 * Response model for a single badge: data holds one DataBean with text, image and level fields
 * plus three int values, is_wear, select and has_get. Field names are written with underscores,
 * and under Gson's default naming each name is the JSON key it reads, so renaming a field changes
 * the mapping.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

public class BadgeDecVo extends BaseVo {

    /**
     * data has a getter but no setter, so only deserialization or reflection fills it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String details;
        private String name;
        private String pic;
        /**
         * pic and pic_show are separate strings; neither is derived from the other here.
         */
        private String pic_show;
        private String level_color;
        /**
         * level and the three int fields below are primitives, so a value absent from the response
         * reads as 0, same as an explicit 0.
         */
        private int level;
        private String dec;
        private int is_wear;
        private int select;
        private int has_get;

        public String getDetails() {
            return details;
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

        public String getLevel_color() {
            return level_color;
        }

        public int getLevel() {
            return level;
        }

        public String getDec() {
            return dec;
        }

        public int getIs_wear() {
            return is_wear;
        }

        public int getSelect() {
            return select;
        }

        public int getHas_get() {
            return has_get;
        }

        public void setDetails(String details) {
            this.details = details;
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

        public void setLevel_color(String level_color) {
            this.level_color = level_color;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public void setIs_wear(int is_wear) {
            this.is_wear = is_wear;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public void setHas_get(int has_get) {
            this.has_get = has_get;
        }
    }
}
