package com.quavizo.app.audit.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditServerListVo extends BaseVo {

    private List<AuditServerListVo.DataBean> data;

    public List<AuditServerListVo.DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
