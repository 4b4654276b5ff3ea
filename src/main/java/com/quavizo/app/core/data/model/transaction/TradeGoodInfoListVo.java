/*
 * Response model on top of BaseVo whose getter returns the AopTradeGoodInfoVo list, with an empty
 * list turned into null.
 */
package com.quavizo.app.core.data.model.transaction;

import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo;
import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class TradeGoodInfoListVo extends BaseVo {

    private List<AopTradeGoodInfoVo> data;

    public List<AopTradeGoodInfoVo> getData() {
        // The field itself is set to null, so a list of size 0 returns null now and on every later
        // call.
        if(data != null){
            if(data.size() == 0){
                data = null;
            }
        }
        return data;
    }
}
