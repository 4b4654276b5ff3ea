/*
 * Wraps a list whose getter turns an empty list into null and stores that null back in the field.
 */
package com.quavizo.app.aprajna.data;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

public class NewTradeGoodInfoListVo1 extends BaseVo {

    private List<NewTradeGoodInfoVo1> data;

    public List<NewTradeGoodInfoVo1> getData() {
        if (data != null && data.size() == 0) {
            data = null;
        }
        return data;
    }
}
