package com.quavizo.app.audit.data.model.qa;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AuditAnswerListVo extends BaseVo {

    private List<AuditAnswerInfoVo> data;

    public List<AuditAnswerInfoVo> getData() {
        return data;
    }

}
