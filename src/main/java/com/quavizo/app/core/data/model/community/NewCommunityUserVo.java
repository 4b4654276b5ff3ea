/*
 * Response model whose data holds four int values and a city string, exposed through getters and
 * setters on DataBean.
 */
package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

public class NewCommunityUserVo extends BaseVo{

    /**
     * data has no setter, so only deserialization or reflection can fill it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All four int fields are primitives, so each reads 0 if the response omits it.
         */
        private int active_days;
        /**
         * city is the only reference field and stays null when absent.
         */
        private String city;
        private int is_super_user;
        private int track_count;
        private int user_card;

        public int getActive_days() {
            return active_days;
        }

        public String getCity() {
            return city;
        }

        public int getIs_super_user() {
            return is_super_user;
        }

        public int getTrack_count() {
            return track_count;
        }

        public int getUser_card() {
            return user_card;
        }

        public void setActive_days(int active_days) {
            this.active_days = active_days;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setIs_super_user(int is_super_user) {
            this.is_super_user = is_super_user;
        }

        public void setTrack_count(int track_count) {
            this.track_count = track_count;
        }

        public void setUser_card(int user_card) {
            this.user_card = user_card;
        }
    }
}
