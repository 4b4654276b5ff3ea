package com.quavizo.app.core.data.model.banner;

public class BannerVo {

    private String jumpInfo;
    private String pic;

    public String getJumpInfo() {
        return jumpInfo;
    }

    public String getPic() {
        return pic;
    }

}
