package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo3;

/** The recommendation tab: coupon games and illustration row of the main lists. */
public class MainRecommendGameItemHolder3 extends PlainItemHolder<MainGameRecommendItemVo3> {

    public MainRecommendGameItemHolder3(Context context) {
        super(context);
    }
}
