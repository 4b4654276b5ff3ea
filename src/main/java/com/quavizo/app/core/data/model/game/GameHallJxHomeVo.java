package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

public class GameHallJxHomeVo extends BaseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class CollectionListBean {
    }
}
