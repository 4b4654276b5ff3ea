/*
 * Response model on top of BaseVo whose getter returns the AopTradeGoodInfoVo1 list, with an empty
 * list turned into null.
 */
package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TradeGoodInfoListVo1 extends BaseVo{

    private List<AopTradeGoodInfoVo1> data;

    public List<AopTradeGoodInfoVo1> getData() {
        // The field is overwritten, so once it is empty every later call returns null and callers
        // need only a null check.
        if(data != null){
            if(data.size() == 0){
                data = null;
            }
        }
        return data;
    }
}
