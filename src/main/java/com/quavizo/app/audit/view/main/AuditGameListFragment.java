/*
 * Shows the game-circle tab as a four-column staggered grid: one item holding all game types,
 * followed by one item per genre. Pull-to-refresh and state refreshes both call
 * loadMarketGroupData, which fetches the page through AuditMainViewModel, rebuilds the adapter
 * contents from the reply and stops loading in onAfter. Tapping a genre opens
 * AuditGameItemListFragment with a sorted parameter map, and start sends that page through the
 * parent fragment when one exists.
 */
package com.quavizo.app.audit.view.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.circle.GameTypeVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleDataVo;
import com.quavizo.app.audit.data.model.recommended.ReGameCircleVo;
import com.quavizo.app.audit.view.game.AuditGameItemListFragment;
import com.quavizo.app.audit.view.main.holder.GameGenreItemHolder;
import com.quavizo.app.audit.view.main.holder.GameTypeItemHolder;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.ResultCallback;

import java.util.List;
import java.util.TreeMap;

import me.yokeyword.fragmentation.ISupportFragment;

import config.PageConfig;

public class AuditGameListFragment extends BaseListFragment<AuditMainViewModel> {

    @Override
    public Object getStateEventKey() {
        return PageConfig.AUDIT_GAME_LIST_TAG;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        // The parent fragment, cast to BaseFragment, is attached to the adapter under
        // tag_fragment; with no parent the tag holds null.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameTypeVo.class, new GameTypeItemHolder(_mActivity))
                .bind(ReGameCircleVo.GenreDataBean.class, new GameGenreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, parentFragment);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four vertical columns; the staggered layout lets items of different heights sit side by
        // side without a shared row height.
        return new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        loadMarketGroupData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMarketGroupData();
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setRefreshEnabled(true);
        // Load-more stays off: each load replaces the whole list and asks for no further pages.
        setLoadMoreEnabled(false);
        startRefresh();

        // Clicks on any item reach onGenreClick, which ignores everything except genre items.
        setOnItemClickListener(this::onGenreClick);
    }

    private void loadMarketGroupData() {
        if (mViewModel != null) {
            mViewModel.getMarketGroupPageData(new ResultCallback<ReGameCircleDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    // finishLoading sits in onAfter rather than onSuccess, so stopping the
                    // indicator does not depend on the reply being usable.
                    finishLoading();
                }

                @Override
                public void onSuccess(ReGameCircleDataVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                List<ReGameCircleVo.GameTypeDataBean> gameTypeData = data.getData().getGame_type_data();
                                List<ReGameCircleVo.GenreDataBean> genreData = data.getData().getGenre_data();
                                // The list is cleared only once a payload is present; a failed
                                // state shows the message as an error toast, and a null payload
                                // leaves the old list on screen.
                                clearAdapterData();
                                if (gameTypeData != null && !gameTypeData.isEmpty()) {
                                    // All game types go into one GameTypeVo item, while each genre
                                    // becomes its own item: 3 types and 5 genres give 6 adapter
                                    // items, and an empty type list gives only the 5 genres.
                                    GameTypeVo gameTypeVo = new GameTypeVo(gameTypeData);
                                    addItem(gameTypeVo);
                                }
                                if (genreData != null) {
                                    appendData(genreData);
                                }
                                notifyAdapterChanged();
                            }
                        } else {
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }


    private void onGenreClick(View view, int position, Object item) {
        if (item == null) {
            return;
        }
        if (item instanceof ReGameCircleVo.GenreDataBean) {
            ReGameCircleVo.GenreDataBean data = (ReGameCircleVo.GenreDataBean) item;
            // TreeMap keeps the keys sorted by name, so api comes before genre_id when the map is
            // iterated.
            TreeMap<String, String> aParams = new TreeMap<>();
            aParams.put("api", "gamelist");
            aParams.put("genre_id", data.getGanere_id());

            start(AuditGameItemListFragment.newInstanceWithParams(data.getGenre_name(), aParams));
        }
    }


    @Override
    public void start(ISupportFragment toFragment) {
        // When this list is hosted inside another fragment, new pages are pushed from the parent's
        // stack; otherwise this fragment's own start is used.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.start(toFragment);
        } else {
            super.start(toFragment);
        }
    }
}
