/*
 * Shows one game collection, chosen by a container id passed in the fragment arguments, as a
 * single list with no paging. onInitView reads the id before the base setup runs. Both the first
 * load and each pull-to-refresh call loadCollection, which asks the view model for the collection
 * and rebuilds the adapter. The result is either a header holding the collection description
 * followed by the game entries, or an empty-data placeholder, and the adapter binds one holder to
 * each of those item types.
 */
package com.quavizo.app.aprajna.view.game;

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

public class AopGameCollectionListFragment extends BaseListFragment<AuditGameViewModel> {

    /**
     * Set from the "container_id" argument in onInitView and left at 0 when there are no
     * arguments; it is used both as the request key and as the page key.
     */
    int containerId;

    /**
     * Rebuilds the whole list on each successful response; nothing is paged, so every call fetches
     * the complete collection.
     */
    private void loadCollection() {
        if (viewModel != null) {
            viewModel.getGameInfo(containerId, new ResultCallback<AuditGameCollectionVo>() {
                // Runs after the request ends, so the loading state is cleared and the content
                // shown even when onSuccess adds nothing.
                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                    finishLoading();
                }

                @Override
                public void onSuccess(AuditGameCollectionVo data) {
                    // A null response leaves the current items untouched; any other response
                    // clears them first, so a refresh does not duplicate entries.
                    if (data != null) {
                        clearAdapterData();
                        if (data.isStateOK() && data.getData() != null) {
                            // The title and header are set only when a game list exists; an OK
                            // response without a list and a non-OK response both end with the
                            // placeholder image.
                            if (data.getData().getList() != null) {

                                setTitleText(data.getData().getTitle());

                                AuditGameCollectionHeaderVo headerVo = new AuditGameCollectionHeaderVo();
                                headerVo.setDescription(data.getData().getDescription());
                                addItem(headerVo);

                                appendData(data.getData().getList());
                            } else {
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

    /**
     * 游戏合集列表
     */
    public static AopGameCollectionListFragment newInstance(int containerId) {
        AopGameCollectionListFragment fragmentGameCollection = new AopGameCollectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("container_id", containerId);
        fragmentGameCollection.setArguments(bundle);
        return fragmentGameCollection;
    }

    @Override
    public Object getStatId() {
        return PageConfig.GAME_COLLECTION_LIST;
    }

    @Override
    protected String getPageKey() {
        // Uses the container id as the key, so each collection gets its own page key; for example,
        // id 15 gives "15".
        return String.valueOf(containerId);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder()
                .bind(AuditGameInfoVo.class, new AuditGameNormalItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(AuditGameCollectionHeaderVo.class, new AuditGameCollectionHeaderItemHolder(_mActivity))
                .build()
                .setTag(R.id.cv_main, this);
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

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The id is read before super.onInitView so that it is already set when the base setup
        // runs.
        if (getArguments() != null) {
            containerId = getArguments().getInt("container_id");
        }
        super.onInitView(savedInstanceState);
        initActionBackBarAndTitle("");
        // Load-more is turned off, since loadCollection fetches the full collection in one
        // request.
        setLoadMoreEnabled(false);
        showLoading();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        loadCollection();
    }


    @Override
    protected boolean hasLoadMore() {
        return true;
    }

}
