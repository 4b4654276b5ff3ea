/*
 * Holds carousel entries that extend GameInfoVo with module lists, raw item data, their own
 * page_type and param, and an extra picture string.
 */
package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

public class LunboGameDataBeanVo {
    public List<LunboGameDataBeanVo.DataBean> data;

    public static class DataBean extends GameInfoVo {
        /**
         * data is a String here, unlike the Map data in MainCommonDataVo.DataBean.
         */
        public String data;
        /**
         * The field is transient, so Java serialization and Gson with default settings skip it,
         * and the selection flag exists only in memory.
         */
        public transient boolean isSelected;
        public List<String> module;
        private List<String> apiModule;
        private String itemData;
        /**
         * page_type and param are declared in this class and read through its own getters, which
         * return null when unset.
         */
        private String page_type;
        private AppBaseJumpInfoBean.ParamBean param;
        private String pic_20231122;

        public List<String> getApiModule() {
            return apiModule;
        }

        public String getItemData() {
            return itemData;
        }

        public String getPage_type() {
            return page_type;
        }

        public AppBaseJumpInfoBean.ParamBean getParam() {
            return param;
        }

        public String getPic_20231122() {
            return pic_20231122;
        }
    }
}
