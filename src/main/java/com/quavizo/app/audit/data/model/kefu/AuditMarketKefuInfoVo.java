package com.quavizo.app.audit.data.model.kefu;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditMarketKefuInfoVo extends BaseVo {

    private AuditMarketKefuInfoVo.DataBean data;

    public AuditMarketKefuInfoVo.DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
