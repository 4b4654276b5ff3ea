/*
 * Pairs BaseVo's reply state and message (isStateOK, getMsg, as used elsewhere) with the goods
 * list. getData returns the list itself, or null when none was set.
 */
package com.quavizo.app.audit.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Reply carrying a list of AuditTradeGoodInfoVo.
 */
public class AuditTradeGoodInfoListVo extends BaseVo {

    private List<AuditTradeGoodInfoVo> data;

    public List<AuditTradeGoodInfoVo> getData() {
        return data;
    }
}
