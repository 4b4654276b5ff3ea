package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo4;

/** The recommendation tab: new and hot BT games row of the main lists. */
public class MainRecommendGameItemHolder4 extends PlainItemHolder<MainGameRecommendItemVo4> {

    public MainRecommendGameItemHolder4(Context context) {
        super(context);
    }
}
