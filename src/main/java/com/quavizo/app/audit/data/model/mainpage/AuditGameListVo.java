package com.quavizo.app.audit.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;

public class AuditGameListVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

}
