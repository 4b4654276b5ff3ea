/*
 * Recommendation-tab row with two sections in this order: the coupon games as a game list, then
 * the illustration banners below it. Either section is left out when its model is null.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.widget.LinearLayout;

import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo3;

/** The recommendation tab: coupon games and illustration row of the main lists. */
public class MainRecommendGameItemHolder3 extends RecommendSectionItemHolder<MainGameRecommendItemVo3> {

    public MainRecommendGameItemHolder3(Context context) {
        super(context);
    }

    @Override
    protected void addSections(LinearLayout container, MainGameRecommendItemVo3 data) {
        addGames(container, data.getCouponGame());
        addBanners(container, data.getIllustration());
    }
}
