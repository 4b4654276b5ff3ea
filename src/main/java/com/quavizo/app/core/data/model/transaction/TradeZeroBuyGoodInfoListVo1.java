package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TradeZeroBuyGoodInfoListVo1 extends BaseVo {

    private List<TradeZeroBuyGoodInfo> data;

    public List<TradeZeroBuyGoodInfo> getData() {
        return data;
    }

    public static class TradeZeroBuyGoodInfo {
    }
}
