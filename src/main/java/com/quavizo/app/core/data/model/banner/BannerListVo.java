package com.quavizo.app.core.data.model.banner;

import java.util.List;

public class BannerListVo {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

}
