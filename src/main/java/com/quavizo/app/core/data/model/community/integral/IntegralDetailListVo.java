package com.quavizo.app.core.data.model.community.integral;

import com.quavizo.app.core.data.model.BaseVo;

public class IntegralDetailListVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
