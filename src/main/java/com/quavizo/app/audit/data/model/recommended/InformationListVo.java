package com.quavizo.app.audit.data.model.recommended;

import com.quavizo.app.core.data.model.BaseVo;

public class InformationListVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

}
