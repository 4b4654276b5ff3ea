/*
 * Builds RecyclerView adapters for the app's list screens, each mapping item classes to the holder
 * that renders them. Every create method starts a fresh BaseRecyclerAdapter.Builder, pairs each
 * data class with a newly constructed holder given the caller's context, and returns the built
 * adapter. No state is shared between adapters, because each call creates its own holders. The
 * factory instance itself holds nothing beyond the singleton reference, so the methods can be
 * called in any order.
 */
package app.main.adapter;

import android.content.Context;

import com.quavizo.app.audit.data.model.game.AuditServerListVo;
import com.quavizo.app.audit.view.server.holder.AuditServerListHolder;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameMainPageTodayVo;
import com.quavizo.app.core.data.model.game.GameSearchVo;
import com.quavizo.app.core.data.model.game.bt.MainBTPageGameVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.quavizo.app.core.data.model.mainpage.AntiAddictionVo;
import com.quavizo.app.core.data.model.mainpage.ChoiceListVo;
import com.quavizo.app.core.data.model.mainpage.GameTagVo;
import com.quavizo.app.core.data.model.mainpage.H5PlayedVo;
import com.quavizo.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.quavizo.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.data.model.video.GameVideoInfoVo;
import com.quavizo.app.core.view.kefu.holder.KefuMainHolder;
import com.quavizo.app.core.view.kefu.holder.KefuProItemHolder;
import com.quavizo.app.core.view.main.holder.AdBannerItemHolder;
import com.quavizo.app.core.view.main.holder.BoutiqueGameItemHolder;
import com.quavizo.app.core.view.main.holder.GameAlbumItemHolder;
import com.quavizo.app.core.view.main.holder.GameAlbumListItemHolder;
import com.quavizo.app.core.view.main.holder.GameAntiAddictionItemHolder;
import com.quavizo.app.core.view.main.holder.GameChoiceItemHolder;
import com.quavizo.app.core.view.main.holder.GameFigurePushItemHolder;
import com.quavizo.app.core.view.main.holder.GameH5PlayedItemHolder;
import com.quavizo.app.core.view.main.holder.GameMainPageTodayItemHolder;
import com.quavizo.app.core.view.main.holder.GameNavigationItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.main.holder.GameSearchItemHolder;
import com.quavizo.app.core.view.main.holder.GameTagItemHolder;
import com.quavizo.app.core.view.main.holder.GameVideoJZItemHolder;
import com.quavizo.app.core.view.main.holder.MainPagerMoreGameItemHolder;
import com.quavizo.app.core.view.main.holder.TabGameItemHolder;
import com.quavizo.app.core.view.main.holder.TryGameItemHolder;
import com.quavizo.app.core.view.main.holder.bt.NewJXGameBTPageItemHolder;
import com.quavizo.app.core.view.message.holder.MessageItemInfoHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

public class MainAdapterFactory {
    /**
     * Created lazily by getInstance, which stores it here on first use.
     */
    private static MainAdapterFactory instance;

    /**
     * The outer null check skips locking once the instance exists. The inner check, run under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static MainAdapterFactory getInstance() {
        if (instance == null) {
            synchronized (MainAdapterFactory.class) {
                if (instance == null) {
                    instance = new MainAdapterFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Plain game list: ordinary game rows, a no-more-data footer row and an empty-state row. Each
     * row type is picked by the class of the item placed in the list.
     */
    public BaseRecyclerAdapter createGameListAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameNormalItemHolder(context))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

    /**
     * Binds only KefuInfoVo.DataBean items. Items of any other class in this list have no holder
     * registered here.
     */
    public BaseRecyclerAdapter createKefuMainAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(KefuInfoVo.DataBean.class, new KefuMainHolder(context))
                .build();
    }

    /**
     * Same shape as createKefuMainAdapter, but for the nested ItemsBean class of KefuInfoVo.
     */
    public BaseRecyclerAdapter createKefuProAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(KefuInfoVo.ItemsBean.class, new KefuProItemHolder(context))
                .build();
    }

    /**
     * The widest mapping in the factory, with twenty item classes covering banners, albums,
     * videos, tags and other page sections. A search result list can therefore mix any of these
     * section types in one RecyclerView. Unlike the other list adapters here, it registers no
     * EmptyDataVo holder.
     */
    public BaseRecyclerAdapter createSearchAdapter(Context context) {
        // GameInfoVo uses the two-argument GameNormalItemHolder constructor here with true, while
        // createGameListAdapter uses the one-argument form for the same class.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameSearchVo.class, new GameSearchItemHolder(context))
                .bind(BannerListVo.class ,new com.quavizo.app.core.view.main.new0809.holder.MainBannerItemView(context))
                .bind(BoutiqueGameListVo.class, new BoutiqueGameItemHolder(context))
                .bind(TabGameInfoVo.class, new TabGameItemHolder(context))
                .bind(GameInfoVo.class, new GameNormalItemHolder(context, true))
                .bind(AppJumpInfoBean.class, new AdBannerItemHolder(context))
                .bind(GameAlbumVo.class, new GameAlbumItemHolder(context))
                .bind(GameFigurePushVo.class, new GameFigurePushItemHolder(context))
                .bind(GameNavigationListVo.class, new GameNavigationItemHolder(context))
                .bind(GameAlbumListVo.class, new GameAlbumListItemHolder(context))
                .bind(H5PlayedVo.class, new GameH5PlayedItemHolder(context))
                .bind(TryGameItemVo.class, new TryGameItemHolder(context))
                .bind(GameVideoInfoVo.class, new GameVideoJZItemHolder(context))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(context))
                .bind(AntiAddictionVo.class, new GameAntiAddictionItemHolder(context))
                .bind(ChoiceListVo.class, new GameChoiceItemHolder(context))
                .bind(MoreGameDataVo.class, new MainPagerMoreGameItemHolder(context))
                .bind(GameTagVo.class, new GameTagItemHolder(context))
                .bind(MainBTPageGameVo.class, new NewJXGameBTPageItemHolder(context))
                .bind(GameMainPageTodayVo.class, new GameMainPageTodayItemHolder(context))
                .build();
    }

    /**
     * Message list rows, plus the shared empty-state holder for when there are no messages.
     */
    public BaseRecyclerAdapter createMessageAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(com.quavizo.app.core.data.model.message.MessageInfoVo.class, new MessageItemInfoHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

    /**
     * Server list rows from AuditServerListVo.DataBean, plus an empty-state row.
     */
    public BaseRecyclerAdapter createServerListAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditServerListVo.DataBean.class, new AuditServerListHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }
}
