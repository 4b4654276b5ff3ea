/*
 * Screen that shows one game collection, identified by containerId, as a single list without
 * paging. The id arrives in the fragment arguments and is read in initViews. It then serves both
 * as the cache key and as the request id. The first lazy load and every pull-to-refresh call
 * loadCollection. That method replaces the adapter content with a description header followed by
 * the games and sets the action-bar title from the response, or shows an empty placeholder
 * instead.
 */
package com.quavizo.app.audit.view.game;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.game.AuditGameCollectionHeaderVo;
import com.quavizo.app.audit.data.model.game.AuditGameCollectionVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.view.game.holder.AuditGameCollectionHeaderItemHolder;
import com.quavizo.app.audit.view.game.mainholder.AuditGameNormalItemHolder;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import config.PageConfig;

/**
 * @Description: 合集游戏列表页
 */
public class AuditGameCollectionListFragment extends BaseListFragment<AuditGameViewModel> {

    /**
     * Collection id from the "container_id" argument; stays 0 when the fragment has no arguments.
     */
    int containerId;

    @Override
    public Object getPageType() {
        return PageConfig.PAGE_GAME_COLLECTION_LIST;
    }

    @Override
    protected String getCacheKey() {
        // Keying the cache by collection id keeps the cached lists of different collections apart.
        return String.valueOf(containerId);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Rows are matched to holders by class: game entries, the empty placeholder and the
        // description header each have their own holder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, new AuditGameNormalItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditGameCollectionHeaderVo.class, new AuditGameCollectionHeaderItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_pagename, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCollection();
    }

    public static AuditGameCollectionListFragment newInstance(int containerId) {
        AuditGameCollectionListFragment fragment = new AuditGameCollectionListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read back in initViews.
        bundle.putInt("container_id", containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            containerId = getArguments().getInt("container_id");
        }
        super.initViews(savedInstanceState);

        // The title starts empty and is filled in from the response in loadCollection.
        initActionBar("");
        // The whole collection arrives in one response, so paging is turned off.
        setLoadMoreEnabled(false);
        initRecyclerView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadCollection();
    }

    @Override
    protected boolean isActionBarShown() {
        return true;
    }

    private void loadCollection() {
        if (viewModel != null) {
            viewModel.getGameInfo(containerId, new ResultCallback<AuditGameCollectionVo>() {
                @Override
                public void onAfter() {
                    // The success view and the end of loading are set here rather than in
                    // onSuccess, so they do not depend on what the response contains.
                    super.onAfter();
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditGameCollectionVo data) {
                    if (data != null) {
                        // Old rows are cleared only once a non-null response arrives, so a null
                        // response leaves the previous list on screen.
                        clearAdapterData();
                        if (data.isStateOK() && data.getData() != null) {
                            if (data.getData().getList() != null) {
                                String title = data.getData().getTitle();
                                setTitleText(title);
                                // The header row is added before the games so the description sits
                                // above them.
                                AuditGameCollectionHeaderVo header = new AuditGameCollectionHeaderVo();
                                header.setDescription(data.getData().getDescription());
                                addItem(header);
                                appendData(data.getData().getList());
                            } else {
                                // An OK state without a list, a bad state, or missing data all end
                                // the same way, as a single empty-data row.
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }
                        } else {
                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        }
                    }
                }
            });
        }
    }
}
