package com.quavizo.app.audit.data.model.transaction;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Trade home reply: the "normal" goods (shown as 最新推荐) and the "trends" goods (成交动态),
 * merged by TransactionRepository.getMainData from two trade_goods_list calls.
 */
public class MainPageVo extends BaseVo {

    private MainData2 data;

    public MainData2 getData() {
        return data;
    }

    public void setData(MainData2 data) {
        this.data = data;
    }

    /**
     * Filled through the setters after the two calls rather than parsed.
     */
    public static class MainData2 {
        private List<AuditTradeGoodInfoVo> normalGoods;
        private List<AuditTradeGoodInfoVo> trendsGoods;

        public void setNormalGoods(List<AuditTradeGoodInfoVo> normalGoods) {
            this.normalGoods = normalGoods;
        }

        public void setTrendsGoods(List<AuditTradeGoodInfoVo> trendsGoods) {
            this.trendsGoods = trendsGoods;
        }

        /**
         * The getters rename the lists: the recommend list reads normalGoods and the deal list
         * reads trendsGoods. Keep setters and getters paired this way.
         */
        public List<AuditTradeGoodInfoVo> getRecommendList() {
            return normalGoods;
        }

        public List<AuditTradeGoodInfoVo> getDealList() {
            return trendsGoods;
        }
    }
}
