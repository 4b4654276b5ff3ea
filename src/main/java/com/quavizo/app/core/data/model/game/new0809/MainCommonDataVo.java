/*
 * Models a main-page reply whose data maps keys to untyped objects; getItemData converts one entry
 * into a chosen class when it is asked for.
 */
package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.BaseVo;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class MainCommonDataVo extends BaseVo {
    public MainCommonDataVo.DataBean data;

    public static class DataBean {
        public Map<String, Object> data;
        public List<String> module;
        private List<String> apiModule;
        private String itemData;

        public List<String> getApiModule() {
            return apiModule;
        }

        public String getItemData() {
            return itemData;
        }

        /** The module row's entry of data (by the row's key), read as type c. */
        public <T> T getItemData(Class<T> c, String key) {
            // The conversion takes two steps: toJsonTree turns the stored Object, such as a parsed
            // map, into a JSON tree, and fromJson then binds that tree to c.
            Gson gson = new Gson();
            // A null map returns null. A missing key also ends in null, because toJsonTree(null)
            // yields JsonNull.
            return data == null ? null : gson.fromJson(gson.toJsonTree(data.get(key)), c);
        }
    }
}
