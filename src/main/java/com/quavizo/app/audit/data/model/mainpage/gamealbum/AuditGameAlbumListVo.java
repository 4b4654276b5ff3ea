package com.quavizo.app.audit.data.model.mainpage.gamealbum;

public class AuditGameAlbumListVo {
}
