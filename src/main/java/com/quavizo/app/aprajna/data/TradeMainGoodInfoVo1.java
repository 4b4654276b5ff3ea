/*
 * Describes one tradable game item that Gson fills from JSON, that can be stored through LitePal
 * because it extends LitePalSupport, and that can be passed around as a Serializable. Most fields
 * are bound to snake_case keys with @SerializedName, but uid and favorite have no annotation and
 * so match keys of their own names. Media comes as fixed fields, five screenshots and six
 * pictures, rather than a list, so callers read each slot and skip the null ones. The lease getter
 * is the only one with logic: it turns a missing value into 0.
 */
package com.quavizo.app.aprajna.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TradeMainGoodInfoVo1 extends LitePalSupport implements Serializable {
    /**
     * Package-private and unannotated, so Gson binds it to a "uid" key by field name; as a
     * primitive int it reads 0 when the key is missing.
     */
    int uid;
    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
    @SerializedName("trade_id")
    private Integer tradeId;
    @SerializedName("gameid")
    private Integer gameid;
    @SerializedName("gamename")
    private String gamename;
    @SerializedName("gameicon")
    private String gameicon;
    /**
     * Primitive float, so an absent "price" gives 0.0 rather than null, and a real price of 0
     * cannot be told apart from a missing one.
     */
    @SerializedName("price")
    private float price;
    @SerializedName("info")
    private String info;
    @SerializedName("introduce")
    private String introduce;
    @SerializedName("game_summary")
    private String gameSummary;
    @SerializedName("game_description")
    private String gameDescription;
    @SerializedName("bg_pic")
    private String bgPic;
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("sort_hot")
    private Integer sortHot;
    /**
     * Declared as Object, so Gson fills it with whatever structure the JSON holds, such as a map
     * for an object or a list for an array, and callers must check its runtime type.
     */
    @SerializedName("extend_info")
    private Object extendInfo;
    @SerializedName("video_pic")
    private String videoPic;
    @SerializedName("video_url")
    private String videoUrl;
    /**
     * Each screenshot slot is independent: an absent key leaves that slot null while others may be
     * set, so callers check all five.
     */
    @SerializedName("screenshot1")
    private String screenshot1;
    @SerializedName("screenshot2")
    private String screenshot2;
    @SerializedName("screenshot3")
    private String screenshot3;
    @SerializedName("screenshot4")
    private String screenshot4;
    @SerializedName("screenshot5")
    private String screenshot5;

    /**
     * The six pic fields work the same way as the screenshot slots, each null when its key is
     * absent.
     */
    @SerializedName("pic1")
    private String pic1;
    @SerializedName("pic2")
    private String pic2;
    @SerializedName("pic3")
    private String pic3;
    @SerializedName("pic4")
    private String pic4;
    @SerializedName("pic5")
    private String pic5;
    @SerializedName("pic6")
    private String pic6;

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic4() {
        return pic4;
    }

    public void setPic4(String pic4) {
        this.pic4 = pic4;
    }

    public String getPic5() {
        return pic5;
    }

    public void setPic5(String pic5) {
        this.pic5 = pic5;
    }

    public String getPic6() {
        return pic6;
    }

    public void setPic6(String pic6) {
        this.pic6 = pic6;
    }

    public String getScreenshot1() {
        return screenshot1;
    }

    public void setScreenshot1(String screenshot1) {
        this.screenshot1 = screenshot1;
    }

    public String getScreenshot2() {
        return screenshot2;
    }

    public void setScreenshot2(String screenshot2) {
        this.screenshot2 = screenshot2;
    }

    public String getScreenshot3() {
        return screenshot3;
    }

    public void setScreenshot3(String screenshot3) {
        this.screenshot3 = screenshot3;
    }

    public String getScreenshot4() {
        return screenshot4;
    }

    public void setScreenshot4(String screenshot4) {
        this.screenshot4 = screenshot4;
    }

    public String getScreenshot5() {
        return screenshot5;
    }

    public void setScreenshot5(String screenshot5) {
        this.screenshot5 = screenshot5;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public Integer getGameid() {
        return gameid;
    }

    public void setGameid(Integer gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getGameSummary() {
        return gameSummary;
    }

    public void setGameSummary(String gameSummary) {
        this.gameSummary = gameSummary;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public Integer getSortHot() {
        return sortHot;
    }

    public void setSortHot(Integer sortHot) {
        this.sortHot = sortHot;
    }

    public Object getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Object extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Also a primitive float, so a missing "rent_price" reads as 0.0.
     */
    @SerializedName("rent_price")
    private float rent_price;

    public float getRent_price() {
        return rent_price;
    }

    public void setRent_price(float rent_price) {
        this.rent_price = rent_price;
    }

    @SerializedName("is_lease")
    private Integer is_lease ;

    public Integer getIs_lease() {
        // Maps null to 0 so callers can compare or unbox the result without a null check. A
        // payload without "is_lease" yields 0, and one with "is_lease": 1 yields 1.
        if (is_lease == null) {
            return 0;
        }
        return is_lease;
    }

    public void setIs_lease(Integer is_lease) {
        this.is_lease = is_lease;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Declared after its accessors but still an ordinary instance field. Being unannotated, Gson
     * fills it from a "favorite" key when one is present, and otherwise it stays false.
     */
    private boolean favorite;


}
