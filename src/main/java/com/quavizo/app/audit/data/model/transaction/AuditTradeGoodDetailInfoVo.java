/*
 * A BaseVo reply that describes one trade goods in full. It covers its game (ids, names, icon,
 * type, genres, suffix, package size, client type, closed flag), the goods itself (gid, title,
 * description, price, status, pictures, server info, trade and verify times, failure reason) and
 * the account being sold (display name, pay total, password and a has-password flag). It also says
 * whether the viewer is the seller. Every field is read-only through getters.
 */
package com.quavizo.app.audit.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditTradeGoodDetailInfoVo extends BaseVo {

    /**
     * Null when the reply carried no data, so callers check it before reading any detail field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int client_type;
        private String fail_reason;
        private int game_is_close;
        private String game_suffix;
        /**
         * game_type and gameid are Strings here, although other models in this package hold a game
         * type or game id as int, so callers that compare them must convert first.
         */
        private String game_type;
        private String gameicon;
        private String gameid;
        private String gamename;
        /**
         * A second name field kept beside gamename; the getters return each one independently.
         */
        private String gamename1;
        /**
         * A single String, not a List, unlike the genre_list in EveryBodyWatchingVo, so any
         * splitting is left to the caller.
         */
        private String genre_list;
        private String gid;
        private String goods_description;
        /**
         * Price is kept as text, so callers must parse it before doing any arithmetic.
         */
        private String goods_price;
        private int goods_status;
        private String goods_title;
        /**
         * An int flag held apart from xh_passwd; nothing in this class checks that the two agree.
         */
        private int has_xh_passwd;
        private int is_seller;
        private float package_size;
        /**
         * Each picture is a PicListBean holding only a path. The list is returned as is and is
         * null when absent.
         */
        private List<AuditTradeGoodDetailInfoVo.PicListBean> pic_list;
        private String server_info;
        /**
         * trade_time and verify_time are longs returned unchanged; no conversion happens here.
         */
        private long trade_time;
        private long verify_time;
        private String xh_passwd;
        private String xh_pay_total;
        private String xh_showname;

        public int getClient_type() {
            return client_type;
        }

        public String getFail_reason() {
            return fail_reason;
        }

        public int getGame_is_close() {
            return game_is_close;
        }

        public String getGame_suffix() {
            return game_suffix;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGamename1() {
            return gamename1;
        }

        public String getGenre_list() {
            return genre_list;
        }

        public String getGid() {
            return gid;
        }

        public String getGoods_description() {
            return goods_description;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public int getGoods_status() {
            return goods_status;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public int getHas_xh_passwd() {
            return has_xh_passwd;
        }

        public int getIs_seller() {
            return is_seller;
        }

        public float getPackage_size() {
            return package_size;
        }

        public List<AuditTradeGoodDetailInfoVo.PicListBean> getPic_list() {
            return pic_list;
        }

        public String getServer_info() {
            return server_info;
        }

        public long getTrade_time() {
            return trade_time;
        }

        public long getVerify_time() {
            return verify_time;
        }

        public String getXh_passwd() {
            return xh_passwd;
        }

        public String getXh_pay_total() {
            return xh_pay_total;
        }

        public String getXh_showname() {
            return xh_showname;
        }
    }

    /**
     * One picture of the goods, carrying just its pic_path string.
     */
    public static class PicListBean {

        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }
    }
}
