package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo1;

/** The recommendation tab: icon menu and slider row of the main lists. */
public class MainRecommendGameItemHolder1 extends PlainItemHolder<MainGameRecommendItemVo1> {

    public MainRecommendGameItemHolder1(Context context) {
        super(context);
    }
}
