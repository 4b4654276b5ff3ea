package com.quavizo.app.core.view.strategy;

import com.quavizo.app.core.view.TextPageFragment;

/**
 * "省钱攻略": how to play for less (rebates, coupons, discounted games).
 */
public class DiscountStrategyFragment extends TextPageFragment {

    /**
     * Fixed title and text; nothing on this page is loaded.
     */
    public DiscountStrategyFragment() {
        super("省钱攻略", "充值返利、代金券和折扣游戏都能让你少花钱，详情请看各游戏的活动页。");
    }
}
