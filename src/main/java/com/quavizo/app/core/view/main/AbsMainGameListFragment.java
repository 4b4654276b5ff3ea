package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.core.data.model.mainpage.HomeBTGameIndexVo;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.core.data.model.splash.SplashVo;
import com.quavizo.app.utils.cache.CacheManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collection;

import config.PageConfig;
import app.cache.CacheDirManager;

/**
 * Shared base for the main page game list tabs.
 * Provides helpers for building GameFigurePushVo, a collection check,
 * scroll forwarding and the cached interstitial.
 */
public abstract class AbsMainGameListFragment<T extends AbsViewModel> extends BaseListFragment<T> {

    protected int pageType;

    @Override
    public Object getExtraConfig() {
        return PageConfig.DEFAULT;
    }

    @Override
    protected String getPageKey() {
        // The page key is the numeric pageType as text, e.g. 3 becomes "3".
        return String.valueOf(pageType);
    }

    // ---- Scroll stubs — overridden by subclasses that need scroll hooks ----

    /** Called on every RecyclerView scroll. Override for custom behavior. */
    protected void onListScrolled() {
    }

    // ---- Utility: collection helpers ----

    protected boolean isCollectionNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    // ---- Utility: GameFigurePushVo builders ----

    /** Maps a table plaque item to a GameFigurePushVo. */
    protected GameFigurePushVo buildFigurePush(HomeBTGameIndexVo.TablePlaque.DataBean item) {
        return buildFigurePushWithFlag(item, false);
    }

    /** Maps a table plaque item to a GameFigurePushVo with the given showAllGameText flag. */
    protected GameFigurePushVo buildFigurePushWithFlag(HomeBTGameIndexVo.TablePlaque.DataBean item,
                                                       boolean showAllGameText) {
        GameFigurePushVo vo = new GameFigurePushVo();
        vo.setPage_type(item.getPage_type());
        vo.setParam(item.getParam());
        vo.setPic(item.getPic());
        vo.setTitle(item.getTitle());
        vo.setTitle2(item.getSubtitle());
        // The subtitle colour is fixed for every plaque item; the item's own data does not set it.
        vo.setTitle2_color("#FF4E5E");
        vo.setShowAllGameText(showAllGameText);
        return vo;
    }

    // ---- Shared setup ----

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // recyclerView is the list's RecyclerView, so it must already exist once super.onViewCreated
        // returns; calling this before the super call would add the listener to nothing.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll frame runs onListScrolled first, then handleScroll, then
                // the direction hook, so subclasses overriding several hooks see them in that
                // order.
                onListScrolled();
                recyclerView.getScrollState();
                handleScroll(recyclerView, dx, dy);
                // A purely horizontal scroll (dy == 0) fires no direction hook;
                // only the generic hooks run for it.
                if (dy > 0) {
                    dispatchScroll(recyclerView, 0, dy);
                }
                if (dy < 0) {
                    dispatchScroll(recyclerView, 0, dy);
                }
            }
        });
    }

    public void notifyMainTab(int tabIndex) {
        // Tab updates only go out when this fragment sits inside MainFragment and the activity is
        // a MainActivity; anywhere else the call does nothing.
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            if (_mActivity instanceof MainActivity) {
                ((MainActivity) _mActivity).updateTab(tabIndex);
            }
        }
    }

    public void notifyMainTabWithIndex(int tabIndex, int index) {
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            if (_mActivity instanceof MainActivity) {
                ((MainActivity) _mActivity).updateTabPosition(tabIndex, index);
            }
        }
    }

    /** Shows the interstitial from the cached app style config, if any. */
    protected void showCachedInterstitial() {
        File cacheDir = CacheDirManager.getCacheDir(_mActivity);
        // Without a cache directory there is nothing to read, so no interstitial is shown.
        if (cacheDir == null) return;
        if (!cacheDir.exists()) cacheDir.mkdirs();
        try {
            String cacheStr = CacheManager.get(cacheDir).getAsString("APP_STYLE_CONFIGS_JSON_KEY");
            Type type = new TypeToken<SplashVo.AppStyleVo.DataBean>() {}.getType();
            // Gson returns null for a null or empty cached string, which the null check below
            // turns into "show nothing".
            SplashVo.AppStyleVo.DataBean vo = new Gson().fromJson(cacheStr, type);
            if (vo != null && vo.getInterstitial() != null) {
                showInterstitial(vo.getInterstitial());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
