package com.quavizo.app.audit.data.model.mainpage.figurepush;

public class AuditGameFigurePushVo {
}
