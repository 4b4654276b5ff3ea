/*
 * The outer class holds nothing itself; its nested PicListBean carries one picture path.
 */
package com.quavizo.app.core.data.model.transaction;

public class TradeGoodDetailInfoVo {

    public static class PicListBean {

        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }
    }
}
