/*
 * Recommendation-tab row made of two stacked sections: the icon menu, drawn by an
 * IconMenuItemHolder, then the slider banners. On each bind the base class clears the row and
 * calls addSections. A null model for either section makes addHolderRow skip it.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.widget.LinearLayout;

import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo1;
import com.quavizo.app.core.view.main.new0809.creator.MainPageTuiJianCreator;
import com.quavizo.app.core.view.main.new0809.holder.IconMenuItemHolder;

/** The recommendation tab: icon menu and slider row of the main lists. */
public class MainRecommendGameItemHolder1 extends RecommendSectionItemHolder<MainGameRecommendItemVo1> {

    public MainRecommendGameItemHolder1(Context context) {
        super(context);
    }

    @Override
    protected void addSections(LinearLayout container, MainGameRecommendItemVo1 data) {
        // The menu is added before addBanners because sections stack in the order they are added.
        MainPageTuiJianCreator.addHolderRow(container, data.getIconMenu(), IconMenuVo.class, new IconMenuItemHolder(mContext, 3), mFragment);
        addBanners(container, data.getSlider());
    }
}
