/*
 * Response model whose data carries an icon, a nickname, an int zan, one WearInfo and a list of
 * BadgeVo. Unlike MyBadgeInfoVo, the worn entry here is its own WearInfo type rather than a
 * BadgeVo, so code reading both responses handles two shapes. DataBean and WearInfo both implement
 * Serializable.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.io.Serializable;
import java.util.List;

public class NewUserCenterVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializing a DataBean also writes its WearInfo and every BadgeVo in show_info; the latter
     * must be Serializable for that to succeed.
     */
    public static class DataBean implements Serializable {
        private String icon;
        private String nickname;
        /**
         * zan is a primitive int, 0 until set.
         */
        private int zan;
        private WearInfo wear_info;
        private List<BadgeVo> show_info;

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public int getZan() {
            return zan;
        }

        public WearInfo getWear_info() {
            return wear_info;
        }

        public List<BadgeVo> getShow_info() {
            return show_info;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        public void setWear_info(WearInfo wear_info) {
            this.wear_info = wear_info;
        }

        public void setShow_info(List<BadgeVo> show_info) {
            this.show_info = show_info;
        }
    }

    /**
     * WearInfo is a static nested class, so it can be created without a NewUserCenterVo instance.
     */
    public static class WearInfo implements Serializable{
        private String details;
        private String pic;
        private String pic_show;
        private String level_color;
        /**
         * level is an int and reads 0 when absent.
         */
        private int level;
        private String name;
        /**
         * dec has its getter and setter at the end of the class; all seven fields have both.
         */
        private String dec;

        public String getDetails() {
            return details;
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

        public String getName() {
            return name;
        }

        public void setDetails(String details) {
            this.details = details;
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

        public void setName(String name) {
            this.name = name;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
