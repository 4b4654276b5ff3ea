/*
 * Base for recommendation-tab rows that stack several sections inside one LinearLayout item.
 * bindData empties the item view and then calls the subclass's addSections. addSections builds its
 * sections with addGames and addBanners. Each of these wraps one model in its own nested
 * RecyclerView through MainPageTuiJianCreator.addHolderRow, with mFragment as the host.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.view.main.new0809.creator.MainPageTuiJianCreator;
import com.quavizo.app.core.view.main.new0809.holder.GameNormalListItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.MainBannerItemView;
import com.zalradex.tsgame.R;

/**
 * A row of the recommendation tab: its sections one under another, each shown by the main page
 * holder of its kind (game lists by GameNormalListItemHolder, banners by MainBannerItemView).
 */
public abstract class RecommendSectionItemHolder<T> extends BaseItemHolder<T, AbsHolder> {

    public RecommendSectionItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_recommend_section;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void bindData(@NonNull AbsHolder holder, @NonNull T data) {
        // The item view itself is cast and used as the section container, so the layout's root
        // view must be a LinearLayout.
        LinearLayout container = (LinearLayout) holder.itemView;
        // Clearing first stops a recycled row from keeping the sections of the item it showed
        // before.
        container.removeAllViews();
        addSections(container, data);
    }

    /** Adds the row's sections, in their on-screen order. */
    protected abstract void addSections(LinearLayout container, T data);

    /**
     * A new GameNormalListItemHolder is made on each call, so every game section gets its own
     * holder. A null games model adds nothing.
     */
    protected void addGames(LinearLayout container, GameListVo games) {
        MainPageTuiJianCreator.addHolderRow(container, games, GameListVo.class, new GameNormalListItemHolder(mContext), mFragment);
    }

    /**
     * This works like addGames but with a new MainBannerItemView; a null banners model adds
     * nothing.
     */
    protected void addBanners(LinearLayout container, BannerListVo banners) {
        MainPageTuiJianCreator.addHolderRow(container, banners, BannerListVo.class, new MainBannerItemView(mContext), mFragment);
    }
}
