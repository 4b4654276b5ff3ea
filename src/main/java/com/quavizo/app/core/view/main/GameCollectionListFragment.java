/*
 * Shows the detail list of one game collection, identified by an integer id passed through the
 * fragment arguments. The id is read in onCreateData, and loadCollection asks the GameViewModel
 * for the collection on first visibility, on each later visibility and on pull-to-refresh. Each
 * successful response replaces the whole list with a header card followed by the collection's
 * games, or with a single empty-data placeholder. All data comes in one request, so paging is
 * switched off.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameCollectionHeader2Vo;
import com.quavizo.app.core.data.model.game.GameCollectionHeaderVo;
import com.quavizo.app.core.data.model.game.GameCollectionVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.game.holder.GameCollectionHeader2ItemHolder;
import com.quavizo.app.core.view.game.holder.GameCollectionHeaderItemHolder;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import config.PageConfig;

public class GameCollectionListFragment extends BaseListFragment<GameViewModel> {

    /**
     * Collection id taken from the "container_id" argument; it stays 0 when no arguments were set,
     * and is both sent to the view model and reported as the container id text.
     */
    int containerId;

    @Override
    public Object getPageTag() {
        return PageConfig.GAME_COLLECTION_DETAIL;
    }

    @Override
    protected String getContainerIdText() {
        return String.valueOf(containerId);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class is mapped to its holder, so the list may mix game rows, empty
        // placeholders and the two collection header kinds; the fragment is attached as a tag
        // under the loading footer id.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(GameCollectionHeaderVo.class, new GameCollectionHeaderItemHolder(_mActivity))
                .bind(GameCollectionHeader2Vo.class, new GameCollectionHeader2ItemHolder(_mActivity))
                .build()
                .setTag(com.zalradex.tsgame.R.id.layout_loading_footer, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected String getTitle2() {
        return "合集详情页";
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCollection();
    }

    /**
     * Does nothing while the view model is null; the callback's onAfter ends the loading state
     * through finishLoading.
     */
    private void loadCollection() {
        AbsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            ((GameViewModel) viewModel).getGameCollection(containerId, new ResultCallback<GameCollectionVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    finishLoading();
                }

                @Override
                public void onSuccess(GameCollectionVo data) {
                    // A null response leaves the current items untouched; otherwise the list is
                    // cleared first, so repeated loads replace items instead of stacking them.
                    if (data != null) {
                        clearAdapterData();

                        // A bad state, missing data or a missing game list each end with exactly
                        // one empty-data item, so the list is never left blank.
                        if (data.isStateOK() && data.getData() != null) {
                            if (data.getData().getList() != null) {

                                GameCollectionHeaderVo header = new GameCollectionHeaderVo();
                                header.setDescription(data.getData().getDescription());

                                GameCollectionHeader2Vo header2 = new GameCollectionHeader2Vo();
                                header2.setImage(data.getData().getPic());
                                header2.setTitle(data.getData().getTitle());
                                header2.setDescription(data.getData().getDescription());

                                // Added before appendData so the header card sits at position 0,
                                // above every game row.
                                addItem(header2);

                                appendData(data.getData().getList());
                            } else {
                                addItem(new EmptyDataVo(com.zalradex.tsgame.R.mipmap.img_empty_data_2));
                            }

                        } else {
                            addItem(new EmptyDataVo(com.zalradex.tsgame.R.mipmap.img_empty_data_2));
                        }

                    }
                }
            });
        }
    }

    /**
     * The base list header is not used; the collection header is added as an ordinary list item
     * instead.
     */
    @Override
    protected boolean hasHeader() {
        return false;
    }

    /**
     * The id travels in the arguments bundle under "container_id", the same key onCreateData reads
     * back.
     */
    public static GameCollectionListFragment newInstance(int containerId) {
        GameCollectionListFragment fragment = new GameCollectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("container_id", containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            containerId = getArguments().getInt("container_id");
        }
        // The id is assigned before the superclass setup runs.
        super.onCreateData(savedInstanceState);

        setLoadMoreEnabled(false);
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        // Together with onVisible, the collection is fetched again every time the fragment becomes
        // visible.
        loadCollection();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        loadCollection();
    }
}
