/*
 * Models the customer-service reply. data holds the contact details in JyKfBean, the online hours
 * as strings, a question list, an email string and a list of categories. Every nested type exposes
 * its fields through getters only, and each list or bean stays null unless the reply filled it.
 */
package com.quavizo.app.core.data.model.kefu;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class KefuInfoDataVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private JyKfBean jy_kf;
        /**
         * Each online_time entry is kept as given, with no parsing into times.
         */
        private List<String> online_time;
        private List<QuestionistBean> question_list;
        private String ts_email;
        private List<KefuInfoDataVo.DataBean.TypeListBean> typeList;

        public JyKfBean getJy_kf() {
            return jy_kf;
        }

        public List<String> getOnline_time() {
            return online_time;
        }

        public List<QuestionistBean> getQuestion_list() {
            return question_list;
        }

        public String getTs_email() {
            return ts_email;
        }

        public List<KefuInfoDataVo.DataBean.TypeListBean> getTypeList() {
            return typeList;
        }

        public static class TypeListBean {

            /**
             * Each category pairs an int id with its display name.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class QuestionistBean {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            /** The link of the answer page. */
            public String getAnswer() {
                return answer;
            }
        }

        /** The customer-service contacts. */
        public static class JyKfBean {

            /**
             * Contact strings are kept as given, and a missing one stays null.
             */
            private String qq_num;
            private String wechat_id;
            private String wechat_url;
            private String vip_img;
            private int is_yinxiao;
            private int yinxiao_jump_type;
            private String yinxiao_url;

            public String getQq_num() {
                return qq_num;
            }

            public String getWechat_id() {
                return wechat_id;
            }

            public String getWechat_url() {
                return wechat_url;
            }

            public String getVip_img() {
                return vip_img;
            }

            /**
             * is_yinxiao is an int rather than a boolean, and yinxiao_jump_type is an int code;
             * this class gives neither value a meaning, so callers compare the raw numbers, and an
             * unset value reads as 0.
             */
            public int getIs_yinxiao() {
                return is_yinxiao;
            }

            public int getYinxiao_jump_type() {
                return yinxiao_jump_type;
            }

            public String getYinxiao_url() {
                return yinxiao_url;
            }
        }
    }
}
