/*
 * Models a game order as a BaseVo whose fields map to JSON keys through Gson's SerializedName.
 * Snake_case keys such as total_price, pay_type and good_type fill camelCase fields such as
 * totalPrice, payType and goodType. Every field has a plain getter and setter with no checks. A
 * further data field of the same type lets one object carry a second MainGameOrder under the key
 * data.
 */
package com.quavizo.app.aprajna.data;

import com.google.gson.annotations.SerializedName;
import com.quavizo.app.core.data.model.BaseVo;

public class MainGameOrder extends BaseVo {

    /**
     * Where the annotation value matches the field name, as with sign, source and status, it
     * changes nothing today. It does keep the JSON key fixed if the field is renamed.
     */
    @SerializedName("sign")
    private String sign;
    @SerializedName("source")
    private String source;
    /**
     * totalPrice, price, total and num are all Strings, so any sum or comparison must parse them
     * first. No numeric check is made here.
     */
    @SerializedName("total_price")
    private String totalPrice;
    /**
     * status, goodType and createtime are boxed Integers, so a missing key leaves them null.
     * Unboxing one into an int would then throw a NullPointerException.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("pay_type")
    private String payType;
    @SerializedName("tgid")
    private String tgid;
    @SerializedName("content")
    private String content;
    @SerializedName("icon")
    private String icon;
    @SerializedName("price")
    private String price;
    @SerializedName("ip")
    private String ip;
    @SerializedName("token")
    private String token;
    @SerializedName("gamename")
    private String gamename;
    @SerializedName("good_type")
    private Integer goodType;
    @SerializedName("uid")
    private String uid;
    @SerializedName("client_type")
    private String clientType;
    @SerializedName("device")
    private String device;
    @SerializedName("version")
    private String version;
    @SerializedName("num")
    private String num;
    @SerializedName("createtime")
    private Integer createtime;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("title")
    private String title;
    @SerializedName("pay_url")
    private String payUrl;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("total")
    private String total;

    /**
     * Has no SerializedName, so Gson uses the field name data as its key. Being of the same type,
     * the nested order may itself hold another data entry.
     */
    MainGameOrder data;


    public String getAppId() {
        return appId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getContent() {
        return content;
    }

    /**
     * May return null, so callers expecting an int must check before unboxing.
     */
    public Integer getCreatetime() {
        return createtime;
    }

    /**
     * Returns the nested order without copying, or null when none was set.
     */
    public MainGameOrder getData() {
        return data;
    }

    public String getDevice() {
        return device;
    }

    public String getGamename() {
        return gamename;
    }

    /**
     * Null when good_type was absent, as with the other Integer getters.
     */
    public Integer getGoodType() {
        return goodType;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getSign() {
        return sign;
    }

    public String getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTgid() {
        return tgid;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(Integer createtime) {
        this.createtime = createtime;
    }

    /**
     * Overwrites the nested order reference and leaves the outer object's own fields as they were.
     */
    public void setData(MainGameOrder data) {
        this.data = data;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGoodType(Integer goodType) {
        this.goodType = goodType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTgid(String tgid) {
        this.tgid = tgid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
