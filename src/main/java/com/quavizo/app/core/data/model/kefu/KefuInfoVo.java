package com.quavizo.app.core.data.model.kefu;

public class KefuInfoVo {

    public static class ItemsBean {
    }

    public static class DataBean {
    }
}
