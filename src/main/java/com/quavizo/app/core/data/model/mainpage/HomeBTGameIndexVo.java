package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * Parts of the BT home page reply used by the lists.
 */
public class HomeBTGameIndexVo {

    /** The picture plaques of the BT home page. */
    public static class TablePlaque {

        /**
         * One plaque: pic with title and subtitle, plus page_type and param, which together say
         * where it leads.
         */
        public static class DataBean {

            /**
             * A String here, while MessageInfoVo keeps its page_type as an int.
             */
            private String page_type;
            private AppBaseJumpInfoBean.ParamBean param;
            private String pic;
            private String title;
            private String subtitle;

            public String getPage_type() {
                return page_type;
            }

            public AppBaseJumpInfoBean.ParamBean getParam() {
                return param;
            }

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
