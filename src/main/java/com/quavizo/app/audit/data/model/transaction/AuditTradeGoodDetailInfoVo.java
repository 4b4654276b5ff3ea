package com.quavizo.app.audit.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditTradeGoodDetailInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }

    public static class PicListBean {
    }
}
