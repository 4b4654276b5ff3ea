/*
 * Game home tab for one game type, built from two requests. The first page comes from getGameList,
 * and bindHomeIndex lays it out as a banner, featured games, hot/newest tabs and a run of selected
 * entries. Every later page comes from getGameRank and only appends selected entries. page carries
 * the state between the two: it is reset to 1 on lazy load and refresh, raised before each
 * load-more request and rolled back when that request does not succeed. It is set to -1 once a
 * response has no selected entries, which stops further paging.
 */
package com.quavizo.app.audit.view.game;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.mainpage.AuditHomeGameIndexVo;
import com.quavizo.app.audit.data.model.mainpage.banner.AuditBannerListVo;
import com.quavizo.app.audit.data.model.mainpage.boutique.AuditBoutiqueGameListVo;
import com.quavizo.app.audit.data.model.mainpage.figurepush.AuditGameFigurePushVo;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumListVo;
import com.quavizo.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumVo;
import com.quavizo.app.audit.data.model.mainpage.tabgame.AuditTabGameInfoVo;
import com.quavizo.app.audit.view.game.mainholder.AuditBoutiqueGameItemHolder;
import com.quavizo.app.audit.view.game.mainholder.AuditGameAlbumItemHolder;
import com.quavizo.app.audit.view.game.mainholder.AuditGameAlbumListItemHolder;
import com.quavizo.app.audit.view.game.mainholder.AuditGameFigurePushItemHolder;
import com.quavizo.app.audit.view.game.mainholder.AuditGameNormalItemHolder;
import com.quavizo.app.audit.view.game.mainholder.AuditTabGameItemHolder;
import com.quavizo.app.audit.view.game.mainholder.GameBannerAdapter;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;

import config.PageConfig;

import app.util.ToastUtils;

/**
 * @Description: 游戏首页（BT/折扣/H5/单机 Tab页）
 */
public class AuditGameMainFragment extends BaseListFragment<AuditGameViewModel> {

    /**
     * 1 for the home-index page, above 1 for appended rank pages, and -1 once the end has been
     * reached.
     */
    protected int page = 1;
    /**
     * Page size, sent only with rank requests; the home-index request takes no size.
     */
    protected int pageCount = 10;
    /**
     * Values 1 to 4 pick the title in updateTitle; 2 also switches the featured block to the fuli
     * list.
     */
    protected int gameType;
    protected boolean hasActionBar;

    @Override
    public Object getPageType() {
        return PageConfig.PAGE_GAME_MAIN;
    }

    @Override
    protected String getCacheKey() {
        // A cache key per game type keeps the cached lists of the different tabs apart.
        return String.valueOf(gameType);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Selected entries are turned into different row classes by tp_type, and each of those
        // classes has its own holder here.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditBannerListVo.class, new GameBannerAdapter(_mActivity))
                .bind(AuditBoutiqueGameListVo.class, new AuditBoutiqueGameItemHolder(_mActivity))
                .bind(AuditTabGameInfoVo.class, new AuditTabGameItemHolder(_mActivity))
                .bind(AuditGameInfoVo.class, new AuditGameNormalItemHolder(_mActivity))
                .bind(AuditGameAlbumVo.class, new AuditGameAlbumItemHolder(_mActivity))
                .bind(AuditGameFigurePushVo.class, new AuditGameFigurePushItemHolder(_mActivity))
                .bind(AuditGameAlbumListVo.class, new AuditGameAlbumListItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_pagename, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    public static AuditGameMainFragment newInstance(int gameType) {
        // The plain factory always shows the action bar.
        return newInstanceWithActionBar(gameType, true);
    }

    public static AuditGameMainFragment newInstanceWithActionBar(int gameType, boolean hasActionBar) {
        AuditGameMainFragment fragment = new AuditGameMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", gameType);
        bundle.putBoolean("hasActionBar", hasActionBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // page is -1 once the end is reached, so load-more stays off until a refresh resets it.
        if (page < 0) {
            return;
        }
        loadNextPage();
    }

    @Override
    protected boolean isActionBarShown() {
        return hasActionBar;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Arguments are read after super.initViews, so gameType and hasActionBar still hold their
        // defaults during that call.
        super.initViews(savedInstanceState);
        if (getArguments() != null) {
            gameType = getArguments().getInt("game_type");
            hasActionBar = getArguments().getBoolean("hasActionBar");
        }

        updateTitle();
        initRecyclerView();
        // Hides the floating layout if the layout contains one; a missing view is ignored.
        hideFloatingLayout();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        reloadFirstPage();
    }

    private void hideFloatingLayout() {
        FrameLayout flFloatingLayout = (FrameLayout) findViewById(R.id.fl_floating_layout);
        if (flFloatingLayout != null) {
            flFloatingLayout.setVisibility(View.GONE);
        }
    }

    private void updateTitle() {
        String title = "";
        // Any other game type leaves the title empty.
        switch (gameType) {
            case 1: title = "BT游戏"; break;
            case 2: title = "折扣手游"; break;
            case 3: title = "H5游戏"; break;
            case 4: title = "单机游戏"; break;
        }
        initActionBar(title);
    }

    private void loadHomeIndex() {
        viewModel.getGameList(gameType, page, new ResultCallback<AuditHomeGameIndexVo>() {
            @Override
            public void onAfter() {
                // The success view and the end of loading are set here rather than in onSuccess,
                // so they do not depend on what the response contains.
                showSuccess();
                finishLoading();
            }

            @Override
            public void onSuccess(AuditHomeGameIndexVo data) {
                bindHomeIndex(data);
            }
        });
    }

    private void loadGameList() {
        viewModel.getGameRank(gameType, page, pageCount, new ResultCallback<AuditHomeGameIndexVo>() {
            // Set once the response state is OK; onAfter reads it to decide whether to roll the
            // page back.
            private boolean loaded;

            @Override
            public void onAfter() {
                // Example: on page 1, load-more raises page to 2; if the response is null or not
                // OK, loaded stays false and page goes back to 1. Page 1 itself is never rolled
                // back. A response that ends the list sets loaded, so its -1 is kept.
                if (!loaded && page > 1) {
                    page--;
                }
                finishLoading();
            }

            @Override
            public void onSuccess(AuditHomeGameIndexVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        loaded = true;
                        if (data.getData() != null
                                && data.getData().getSelected_list() != null
                                && !data.getData().getSelected_list().isEmpty()) {
                            for (AuditGameInfoVo info : data.getData().getSelected_list()) {
                                // tp_type 1, 2 and 3 swap the entry for its figure-push, album or
                                // album-list row; any other value adds the game itself.
                                if (info.getTp_type() == 1) {
                                    addItem(info.getGameFigurePushVo());
                                } else if (info.getTp_type() == 2) {
                                    addItem(info.getGameAlbumVo());
                                } else if (info.getTp_type() == 3) {
                                    addItem(info.getGameAlbumListVo());
                                } else {
                                    addItem(info);
                                }
                            }
                        } else {
                            // An OK response with no selected entries ends paging and adds the
                            // no-more footer row.
                            page = -1;
                            setNoMore(true);
                            addItem(new NoMoreDataVo());
                        }
                        // One change notification after all rows of the page have been added.
                        notifyAdapterChanged();
                    } else {
                        // Shows the server message; the page is rolled back in onAfter because
                        // loaded stays false.
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        if (viewModel != null) {
            // The page is bumped before the request and rolled back if it fails, so the
            // next load-more asks for the same page again.
            page++;
            loadGameList();
        }
    }

    private void reloadFirstPage() {
        if (viewModel != null) {
            page = 1;
            loadHomeIndex();
        }
    }

    private void bindHomeIndex(@Nullable AuditHomeGameIndexVo data) {
        if (data != null) {
            if (data.isStateOK()) {
                AuditHomeGameIndexVo.DataBean dataBean = data.getData();
                if (dataBean != null) {
                    // The whole list is rebuilt from the home index, so a refresh also drops rank
                    // pages appended earlier.
                    clearAdapterData();
                    // The banner row always comes first and wraps whatever slider list came back.
                    addItem(new AuditBannerListVo(dataBean.getSlider_list()));

                    // Type 2 features the fuli list, and every other type features the recommend
                    // list.
                    if (gameType == 2) {
                        AuditBoutiqueGameListVo vo = new AuditBoutiqueGameListVo(dataBean.getFuli_list());
                        vo.setGame_type(gameType);
                        addItem(vo);
                    } else {
                        AuditBoutiqueGameListVo vo = new AuditBoutiqueGameListVo(dataBean.getRecommend_list());
                        vo.setGame_type(gameType);
                        addItem(vo);
                    }

                    // The hot and newest lists share one tabbed row, together with max_gameid from
                    // the response.
                    AuditTabGameInfoVo tabVo = new AuditTabGameInfoVo(
                            dataBean.getHot_list(),
                            dataBean.getNewest_list(),
                            dataBean.getMax_gameid()
                    );
                    tabVo.setGame_type(gameType);
                    addItem(tabVo);

                    if (dataBean.getSelected_list() != null && !dataBean.getSelected_list().isEmpty()) {
                        for (AuditGameInfoVo info : dataBean.getSelected_list()) {
                            if (info.getTp_type() == 1) {
                                addItem(info.getGameFigurePushVo());
                            } else if (info.getTp_type() == 2) {
                                addItem(info.getGameAlbumVo());
                            } else if (info.getTp_type() == 3) {
                                addItem(info.getGameAlbumListVo());
                            } else {
                                addItem(info);
                            }
                        }
                    } else {
                        // No selected entries on the first page means there is nothing to page
                        // through, and page -1 blocks load-more.
                        page = -1;
                        addItem(new NoMoreDataVo());
                        setNoMore(true);
                    }
                    notifyAdapterChanged();
                }
            } else {
                ToastUtils.showError(_mActivity, data.getMsg());
            }
        }
    }
}
