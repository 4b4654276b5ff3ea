/*
 * Holds a file name, flag and picture URL as Strings, plus a nested data instance of the same type
 * reached through getData.
 */
package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

public class ForumImageUploadVo extends BaseVo {

    String filename;
    String flag;
    String pic_url;
    /**
     * Package-private, unlike the private data field in ForumDetailVo and ForumGameDetailVo, so
     * same-package code can set it without calling setData.
     */
    ForumImageUploadVo data;

    public ForumImageUploadVo getData() {
        return data;
    }

    public String getFilename() {
        return filename;
    }

    public String getFlag() {
        return flag;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setData(ForumImageUploadVo data) {
        this.data = data;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
