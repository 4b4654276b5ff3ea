package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.widget.LinearLayout;

import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo4;

/** The recommendation tab: new and hot BT games row of the main lists. */
public class MainRecommendGameItemHolder4 extends RecommendSectionItemHolder<MainGameRecommendItemVo4> {

    public MainRecommendGameItemHolder4(Context context) {
        super(context);
    }

    @Override
    protected void addSections(LinearLayout container, MainGameRecommendItemVo4 data) {
        // New BT games sit above hot BT games. Swapping the calls swaps them on screen.
        addGames(container, data.getBtNew());
        addGames(container, data.getBtHot());
    }
}
