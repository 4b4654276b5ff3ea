/*
 * Each AdSwiperBean is one slide: pic is its picture, and page_type with param, an
 * AppBaseJumpInfoBean.ParamBean, is the jump data sent with it. All three are read through getters
 * only, and nothing here checks that page_type and param agree.
 */
package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

/**
 * Reply carrying a list of AdSwiperBean.
 */
public class AdSwiperListVo extends BaseVo {

    private List<AdSwiperBean> data;

    public List<AdSwiperBean> getData() {
        return data;
    }

    public static class AdSwiperBean {

        private String page_type;
        private AppBaseJumpInfoBean.ParamBean param;
        private String pic;

        public String getPage_type() {
            return page_type;
        }

        public AppBaseJumpInfoBean.ParamBean getParam() {
            return param;
        }

        public String getPic() {
            return pic;
        }
    }
}
