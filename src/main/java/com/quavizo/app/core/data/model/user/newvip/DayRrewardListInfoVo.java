/*
 * Reply of the daily rewards: data holds current_week and a list of RewardVo, one per day. Each
 * RewardVo has its week, week_label and a reward_list of DayRewardVo. notTo and today are the only
 * fields with setters, so a caller can change them after the reply is read.
 */
package com.quavizo.app.core.data.model.user.newvip;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class DayRrewardListInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class RewardVo {

        private boolean notTo;
        private List<DayRewardVo> reward_list;
        private boolean today;
        private int week;
        private String week_label;

        public boolean isNotTo() {
            return notTo;
        }

        /**
         * One of the two mutable flags of a RewardVo; setting it changes only this object, not the
         * reply it came from.
         */
        public void setNotTo(boolean notTo) {
            this.notTo = notTo;
        }

        public List<DayRewardVo> getReward_list() {
            return reward_list;
        }

        public boolean isToday() {
            return today;
        }

        public void setToday(boolean today) {
            this.today = today;
        }

        public int getWeek() {
            return week;
        }

        public String getWeek_label() {
            return week_label;
        }
    }

    /** One reward of a day: its name and how many. */
    public static class DayRewardVo {

        private String name;
        /**
         * num is a String, so a count must be parsed before any arithmetic.
         */
        private String num;

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }
    }

    public static class DataBean {

        /**
         * current_week is an int like RewardVo.week, so the two can be compared directly without
         * parsing.
         */
        private int current_week;
        private List<DayRrewardListInfoVo.RewardVo> list;

        public int getCurrent_week() {
            return current_week;
        }

        public List<DayRrewardListInfoVo.RewardVo> getList() {
            return list;
        }
    }
}
