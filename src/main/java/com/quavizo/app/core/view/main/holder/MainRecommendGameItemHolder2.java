/*
 * Recommendation-tab row with a single section, the hot recommended games, drawn as a game list by
 * the base class's addGames. A null hot-recommend list leaves the row empty.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.widget.LinearLayout;

import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo2;

/** The recommendation tab: hot recommendations row of the main lists. */
public class MainRecommendGameItemHolder2 extends RecommendSectionItemHolder<MainGameRecommendItemVo2> {

    public MainRecommendGameItemHolder2(Context context) {
        super(context);
    }

    @Override
    protected void addSections(LinearLayout container, MainGameRecommendItemVo2 data) {
        addGames(container, data.getHotRecommend());
    }
}
