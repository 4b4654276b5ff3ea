/*
 * Model with three lists of BuyData under list_rm, list_ys and list_zs; each entry names a game by
 * icon, ids and name, and keeps goods_price as a string.
 */
package com.quavizo.app.audit.data.model;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class MainData extends BaseVo {
    public List<MainData.BuyData> list_rm;
    public List<MainData.BuyData> list_ys;
    public List<MainData.BuyData> list_zs;

    public static class BuyData {
        public String gameicon;
        public String gameid;
        public String gamename;
        public String gid;
        public String goods_price;
    }
}
