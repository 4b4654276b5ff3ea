package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class MainCommonDataVo extends BaseVo {
    public MainCommonDataVo.DataBean data;

    public static class DataBean {
        public String data;
        public List<String> module;
        private List<String> apiModule;
        private String itemData;

        public List<String> getApiModule() {
            return apiModule;
        }

        public String getItemData() {
            return itemData;
        }
    }
}
