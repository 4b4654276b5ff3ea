/*
 * Models one trade listing record as Gson reads it from JSON, with each field bound to a
 * snake_case key through @SerializedName and exposed through plain getters and setters. Numeric
 * fields are boxed Integer, so a key missing from the payload leaves null rather than 0. Pictures
 * arrive as a list of PicDTO objects, each holding one path string. The class has no logic of its
 * own: whatever fills it, Gson or the setters, decides the values, and readers get them back
 * unchanged.
 */
package com.quavizo.app.aprajna.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewTradeGoodInfoVo1{
        /**
         * Boxed Integer like the other numeric fields, so an absent "can_bargain" key leaves null,
         * and unboxing it into an int without a check throws NullPointerException.
         */
        @SerializedName("can_bargain")
    private Integer canBargain;
        /**
         * count_down, show_time and trade_time are stored as raw Integer values with no unit or
         * conversion applied here, so any formatting happens in the caller.
         */
        @SerializedName("count_down")
    private Integer countDown;
        @SerializedName("ds")
    private Integer ds;
        @SerializedName("fail_reason")
    private String failReason;
        @SerializedName("game_suffix")
    private String gameSuffix;
        @SerializedName("gameicon")
    private String gameicon;
        @SerializedName("gameid")
    private Integer gameid;
        @SerializedName("gamename")
    private String gamename;
        @SerializedName("gid")
    private Integer gid;
        @SerializedName("goods_description")
    private String goodsDescription;
        /**
         * The price is an Integer, while profit_rate and both xh_pay totals are Strings that come
         * back exactly as the payload wrote them and must be parsed before any arithmetic.
         */
        @SerializedName("goods_price")
    private Integer goodsPrice;
        @SerializedName("goods_status")
    private Integer goodsStatus;
        @SerializedName("goods_title")
    private String goodsTitle;
        @SerializedName("goods_type")
    private Integer goodsType;
        @SerializedName("is_seller")
    private Integer isSeller;
        /**
         * Null when the "pic" key is absent and empty when it is an empty array, so code iterating
         * it must check for null first.
         */
        @SerializedName("pic")
    private List<PicDTO> pic;
        @SerializedName("plat_id")
    private Integer platId;
        /**
         * Held as a String, so a rate such as "12.5" keeps its exact text; this class never
         * converts it to a number.
         */
        @SerializedName("profit_rate")
    private String profitRate;
        @SerializedName("purchase_plat_id")
    private Integer purchasePlatId;
        @SerializedName("purchase_uid")
    private Integer purchaseUid;
        @SerializedName("server_info")
    private String serverInfo;
        @SerializedName("show_time")
    private Integer showTime;
        @SerializedName("trade_time")
    private Integer tradeTime;
        @SerializedName("uid")
    private Integer uid;
        @SerializedName("xh_pay_game_total")
    private String xhPayGameTotal;
        @SerializedName("xh_pay_total")
    private String xhPayTotal;

    public Integer getCanBargain() {
        return canBargain;
    }

    public Integer getCountDown() {
        return countDown;
    }

    public Integer getDs() {
        return ds;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getGameSuffix() {
        return gameSuffix;
    }

    public String getGameicon() {
        return gameicon;
    }

    public Integer getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public Integer getGid() {
        return gid;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public Integer getGoodsPrice() {
        return goodsPrice;
    }

    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public Integer getIsSeller() {
        return isSeller;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<PicDTO> getPic() {
        return pic;
    }

    public Integer getPlatId() {
        return platId;
    }

    public String getProfitRate() {
        return profitRate;
    }

    public Integer getPurchasePlatId() {
        return purchasePlatId;
    }

    public Integer getPurchaseUid() {
        return purchaseUid;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public Integer getShowTime() {
        return showTime;
    }

    public Integer getTradeTime() {
        return tradeTime;
    }

    public Integer getUid() {
        return uid;
    }

    public String getXhPayGameTotal() {
        return xhPayGameTotal;
    }

    public String getXhPayTotal() {
        return xhPayTotal;
    }

    public void setCanBargain(Integer canBargain) {
        this.canBargain = canBargain;
    }

    public void setCountDown(Integer countDown) {
        this.countDown = countDown;
    }

    public void setDs(Integer ds) {
        this.ds = ds;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setGameSuffix(String gameSuffix) {
        this.gameSuffix = gameSuffix;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public void setGameid(Integer gameid) {
        this.gameid = gameid;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public void setGoodsPrice(Integer goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setIsSeller(Integer isSeller) {
        this.isSeller = isSeller;
    }

    /**
     * Stores the given reference without copying, so the caller and this object share one list.
     */
    public void setPic(List<PicDTO> pic) {
        this.pic = pic;
    }

    public void setPlatId(Integer platId) {
        this.platId = platId;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public void setPurchasePlatId(Integer purchasePlatId) {
        this.purchasePlatId = purchasePlatId;
    }

    public void setPurchaseUid(Integer purchaseUid) {
        this.purchaseUid = purchaseUid;
    }

    public void setServerInfo(String serverInfo) {
        this.serverInfo = serverInfo;
    }

    public void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public void setTradeTime(Integer tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setXhPayGameTotal(String xhPayGameTotal) {
        this.xhPayGameTotal = xhPayGameTotal;
    }

    public void setXhPayTotal(String xhPayTotal) {
        this.xhPayTotal = xhPayTotal;
    }

    /**
     * Static nested, so Gson can build it without an enclosing NewTradeGoodInfoVo1; each element
     * carries only the "pic_path" value.
     */
    public static class PicDTO {
            @SerializedName("pic_path")
        private String picPath;

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }
    }
}
