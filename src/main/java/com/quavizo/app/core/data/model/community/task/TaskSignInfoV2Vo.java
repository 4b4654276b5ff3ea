/*
 * Holds the sign-in page's data in one DataBean. It has totals kept as Strings, a weekly sign
 * list, activity blocks, and flags for today's sign-in and for the task's end. Each HdBlockBean
 * pairs a title, description and picture with a page type and a jump param. Each SignListBean is
 * one day with its week number, reward and signed flag. All fields are read-only.
 */
package com.quavizo.app.core.data.model.community.task;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TaskSignInfoV2Vo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String day_task_finished;
        private List<HdBlockBean> hd_block;
        /**
         * A String, like member_total, day_task_finished and try_game_reward, so parse it before
         * any arithmetic.
         */
        private String integral;
        private String member_total;
        private List<SignListBean> sign_list;
        /**
         * A primitive boolean, so it reads as false when nothing sets it.
         */
        private boolean today_is_signed;
        private String try_game_reward;
        private String xr_banner;
        private boolean xr_task_end;

        public String getDay_task_finished() {
            return day_task_finished;
        }

        public List<HdBlockBean> getHd_block() {
            return hd_block;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMember_total() {
            return member_total;
        }

        public List<SignListBean> getSign_list() {
            return sign_list;
        }

        public boolean isToday_is_signed() {
            return today_is_signed;
        }

        public String getTry_game_reward() {
            return try_game_reward;
        }

        public String getXr_banner() {
            return xr_banner;
        }

        public boolean isXr_task_end() {
            return xr_task_end;
        }

        public static class HdBlockBean {

            private String title;
            private String description;
            private String pic;
            private String page_type;
            /**
             * Typed as the nested ParamBean of AppBaseJumpInfoBean rather than the whole jump
             * bean, so only the parameters are held here.
             */
            private AppBaseJumpInfoBean.ParamBean param;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPic() {
                return pic;
            }

            public String getPage_type() {
                return page_type;
            }

            public AppBaseJumpInfoBean.ParamBean getParam() {
                return param;
            }
        }

        public static class SignListBean {

            private int week_num;
            private int reward_integral;
            /**
             * Read through isIs_signed, which keeps the whole field name after the is prefix.
             */
            private boolean is_signed;

            public int getWeek_num() {
                return week_num;
            }

            public int getReward_integral() {
                return reward_integral;
            }

            public boolean isIs_signed() {
                return is_signed;
            }
        }
    }
}
