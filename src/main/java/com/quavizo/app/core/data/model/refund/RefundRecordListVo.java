package com.quavizo.app.core.data.model.refund;

import com.quavizo.app.core.data.model.BaseVo;

public class RefundRecordListVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
