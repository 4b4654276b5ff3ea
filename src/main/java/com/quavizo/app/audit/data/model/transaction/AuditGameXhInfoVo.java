package com.quavizo.app.audit.data.model.transaction;

public class AuditGameXhInfoVo {

    public static class DataBean {
    }
}
