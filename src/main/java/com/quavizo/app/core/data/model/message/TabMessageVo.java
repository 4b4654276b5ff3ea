/*
 * Mutable row of a message tab: an id, an icon resource, a title and subtitle, an unread count and
 * the int isShowUnReadCount. Each field is written and read only through its plain accessor, with
 * no checks and nothing derived. An unset int therefore reads as 0 and an unset String as null.
 */
package com.quavizo.app.core.data.model.message;

public class TabMessageVo {

    private int iconRes;
    private int isShowUnReadCount;
    private String subTitle;
    private int tabId;
    private String title;
    private int unReadCount;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIsShowUnReadCount(int isShowUnReadCount) {
        this.isShowUnReadCount = isShowUnReadCount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIsShowUnReadCount() {
        return isShowUnReadCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
