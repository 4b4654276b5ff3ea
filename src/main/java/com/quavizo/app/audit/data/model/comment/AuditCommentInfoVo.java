package com.quavizo.app.audit.data.model.comment;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditCommentInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean {
    }
}
