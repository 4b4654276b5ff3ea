/*
 * Models a tab menu response: a BaseVo whose data holds a menu list of MenuDataBean entries. Each
 * entry gives a label, an api string, a page_type, a selection flag and a jump parameter object.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

public class XyTabDataVo extends BaseVo {
    public DataBean data;

    /**
     * Static nested, as is MenuDataBean, so both can be created without an enclosing XyTabDataVo
     * instance.
     */
    public static class DataBean {
        public List<MenuDataBean> menu;
    }


    public static class MenuDataBean {
        private String api;
        private String label;
        /**
         * Primitive boolean, so an entry without this key starts unselected; setLabelSelect lets
         * callers change it after parsing.
         */
        private boolean labelSelect;
        private String page_type;
        private AppBaseJumpInfoBean.ParamBean param;

        public String getApi() {
            return api;
        }

        public String getLabel() {
            return label;
        }

        public String getPage_type() {
            return page_type;
        }

        public AppBaseJumpInfoBean.ParamBean getParam() {
            return param;
        }

        public boolean isLabelSelect() {
            return labelSelect;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelSelect(boolean labelSelect) {
            this.labelSelect = labelSelect;
        }

        public void setPage_type(String page_type) {
            this.page_type = page_type;
        }

        public void setParam(AppBaseJumpInfoBean.ParamBean param) {
            this.param = param;
        }
    }
}
