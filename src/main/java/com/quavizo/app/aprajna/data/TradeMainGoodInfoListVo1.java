/*
 * Wraps a BaseVo response whose data is a list of TradeMainGoodInfoVo1 records.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TradeMainGoodInfoListVo1 extends BaseVo {
    private List<TradeMainGoodInfoVo1> data;

    public List<TradeMainGoodInfoVo1> getData() {
        // Stores null in place of an empty list, so "data": [] and a missing key both reach
        // callers as null.
        if(data != null && data.size() == 0) {
            data = null;
        }
        return data;
    }
}
