package com.quavizo.app.core.data.model.community.integral;

public class IntegralMallTitleVo {

    private String subTitle;
    private String title;

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

}
