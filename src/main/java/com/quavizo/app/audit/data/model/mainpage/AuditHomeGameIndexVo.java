package com.quavizo.app.audit.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditHomeGameIndexVo extends BaseVo {

    private AuditHomeGameIndexVo.DataBean data;

    public AuditHomeGameIndexVo.DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
