/*
 * Holds a sign-in record in one DataBean. It has day counts and integral totals as Strings, a
 * per-day sign list, and a sign_illustration that extends AppBaseJumpInfoBean with an ad picture
 * and two titles. Each SignListBean marks a day in overlapping ways: is_sign and is_today are
 * ints, while is_signed, today and tomorrow are booleans. Which field a screen reads therefore
 * decides what it shows.
 */
package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TaskSignInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class SignListBean {

        private String day_time;
        private String integral;
        private int is_sign;
        /**
         * Overlaps with the int is_sign. The two are separate fields, and nothing here keeps them
         * in step.
         */
        private boolean is_signed;
        /**
         * Overlaps with the boolean today in the same way; each one is read through its own
         * getter.
         */
        private int is_today;
        private int reward_integral;
        private boolean today;
        private boolean tomorrow;
        private int week_num;

        public String getDay_time() {
            return day_time;
        }

        public String getIntegral() {
            return integral;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public boolean isIs_signed() {
            return is_signed;
        }

        public int getIs_today() {
            return is_today;
        }

        public int getReward_integral() {
            return reward_integral;
        }

        public boolean isToday() {
            return today;
        }

        public boolean isTomorrow() {
            return tomorrow;
        }

        public int getWeek_num() {
            return week_num;
        }
    }

    /**
     * Inherits every member of AppBaseJumpInfoBean, so the illustration can be passed wherever
     * that base type is expected.
     */
    public static class TaskAppJumpInfoBean extends com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean {

        private String ad_pic;
        private String title;
        private String title2;

        public String getAd_pic() {
            return ad_pic;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }
    }

    public static class DataBean {

        private String continued_days;
        private String integral;
        private TaskAppJumpInfoBean sign_illustration;
        private String sign_integral;
        private List<TaskSignInfoVo.SignListBean> sign_list;
        private String signed_days;

        public String getContinued_days() {
            return continued_days;
        }

        public String getIntegral() {
            return integral;
        }

        public TaskAppJumpInfoBean getSign_illustration() {
            return sign_illustration;
        }

        public String getSign_integral() {
            return sign_integral;
        }

        public List<TaskSignInfoVo.SignListBean> getSign_list() {
            return sign_list;
        }

        public String getSigned_days() {
            return signed_days;
        }
    }
}
