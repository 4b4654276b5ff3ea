package com.quavizo.app.audit.data.model;

import com.quavizo.app.core.data.model.BaseVo;

public class MainData extends BaseVo {

    public static class BuyData {
    }
}
