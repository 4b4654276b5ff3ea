package com.quavizo.app.audit.data.model.qa;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditQAInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
