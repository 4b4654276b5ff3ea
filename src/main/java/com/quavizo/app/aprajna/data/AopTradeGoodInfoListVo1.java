/*
 * Holds a list of AopTradeGoodInfoVo1 entries in data on top of BaseVo, with a getter and no
 * setter.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class AopTradeGoodInfoListVo1 extends BaseVo {
    private List<AopTradeGoodInfoVo1> data;

    public List<AopTradeGoodInfoVo1> getData() {
        return data;
    }
}
