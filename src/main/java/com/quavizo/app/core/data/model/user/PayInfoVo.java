package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

public class PayInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

}
