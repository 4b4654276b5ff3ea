package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

public class GetCardInfoVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

}
