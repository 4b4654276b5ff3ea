package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.BaseVo;

public class MainCommonDataVo extends BaseVo {

    public static class DataBean {
    }
}
