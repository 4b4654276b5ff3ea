/*
 * Pairs a title with a subtitle. Both are set only by the constructor, which takes the title
 * first, and are read through getters afterwards.
 */
package com.quavizo.app.core.data.model.community.integral;

public class IntegralMallTitleVo {

    private String subTitle;
    private String title;

    public IntegralMallTitleVo(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

}
