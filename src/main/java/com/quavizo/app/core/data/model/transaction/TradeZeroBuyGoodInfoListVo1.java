/*
 * Reply of a list of bought accounts: the BaseVo fields plus data, a list of TradeZeroBuyGoodInfo.
 * Every value inside, ids and the price included, is a String with a getter and no setter, so
 * comparing ids or summing prices needs a parse by the caller.
 */
package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TradeZeroBuyGoodInfoListVo1 extends BaseVo {

    private List<TradeZeroBuyGoodInfo> data;

    public List<TradeZeroBuyGoodInfo> getData() {
        return data;
    }

    /** A bought account: its game, goods title, price paid and the trade it came from. */
    public static class TradeZeroBuyGoodInfo {
        /**
         * Kept as text like every other field here, so gameid must be parsed before it is used as
         * a number.
         */
        private String gameid;
        private String gamename;
        private String gameicon;
        private String goods_title;
        private String goods_price;
        private String trade_id;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getTrade_id() {
            return trade_id;
        }
    }
}
