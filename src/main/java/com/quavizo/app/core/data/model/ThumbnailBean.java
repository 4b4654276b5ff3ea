/*
 * Describes one thumbnail, which can be given by a web URL, a local path or a resource id, plus an
 * image type, a picture id and a type code. Accessors are plain getters and setters with no
 * checks.
 */
package com.quavizo.app.core.data.model;

public class ThumbnailBean {

    private String httpUrl;
    private int imageResId;
    private int imageType;
    private String localUrl;
    /**
     * Has a getter but no setter, so only code that fills fields directly can set it.
     */
    private String pic_id;
    private int type;

    public String getHttpUrl() {
        return httpUrl;
    }

    public void setHttpUrl(String httpUrl) {
        this.httpUrl = httpUrl;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getPic_id() {
        return pic_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
