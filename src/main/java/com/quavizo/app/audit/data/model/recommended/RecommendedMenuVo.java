package com.quavizo.app.audit.data.model.recommended;

import java.util.List;

public class RecommendedMenuVo {

    private List<RecommendedMenuVo.DataBean> data;

    public List<RecommendedMenuVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
