package com.quavizo.app.audit.data.model.kefu;

public class AuditKefuInfoVo {

}
