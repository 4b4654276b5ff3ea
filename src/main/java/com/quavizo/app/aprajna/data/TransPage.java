package com.quavizo.app.aprajna.data;

import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.core.vm.main.data.MainPageData;

import java.util.List;

/**
 * Trading home page (marketv2_trading_page): banners, hot goods and new goods; each list is null
 * when its key is absent.
 */
public class TransPage {
    /**
     * tutui holds the banners. The field names are the reply's keys, so renaming one stops it
     * being filled.
     */
    public List<MainPageData.BannerData> tutui;
    public List<AuditTradeGoodInfoVo> hotlist;
    public List<AuditTradeGoodInfoVo> newList;
}
