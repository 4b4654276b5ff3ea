/*
 * Wraps a single TradeMainGoodInfoVo1 record as the data of a BaseVo response.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

public class TradeMainGoodFindVo extends BaseVo {
    private TradeMainGoodInfoVo1 data;

    public TradeMainGoodInfoVo1 getData() {
        return data;
    }

    public void setData(TradeMainGoodInfoVo1 data) {
        this.data = data;
    }
}
