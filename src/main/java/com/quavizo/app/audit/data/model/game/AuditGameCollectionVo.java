package com.quavizo.app.audit.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditGameCollectionVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

}
