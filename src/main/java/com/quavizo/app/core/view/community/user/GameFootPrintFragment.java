/*
 * Shows a user's game footprint list under a title bar, fetching pages through the view model's
 * getRankingList. initView reads the "uid" argument, sets the title and loads page 1 straight
 * away; load-more increments page and refresh resets it to 1, both calling requestFootprints. The
 * callback clears rows on page 1 and appends any returned list, shows a placeholder on an empty
 * first page and turns load-more off on a later one. Loading is ended in onAfter.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.community.user.holder.GameFootPrintItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;

import app.util.ToastUtils;

public class GameFootPrintFragment extends BaseListFragment<CommunityViewModel> {

    /**
     * Read from the "uid" argument in initView; stays 0 without arguments.
     */
    private int userId;
    private int page = 1;
    private int pageSize = 12;

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Only one tag is set here: this fragment, with no parent lookup.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(GameInfoVo.class, new GameFootPrintItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
    }

    @Override
    protected boolean isShowingTitle() {
        return true;
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();

        if (page < 0) {
            return;
        }
        // The page is incremented before the request, so the callback sees the new number.
        page++;
        requestFootprints();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reloadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (null != getArguments()) {
            userId = getArguments().getInt("uid");
        }
        super.initView(savedInstanceState);
        // The title is set after super.initView, which the title view needs in place first.
        setTitleText("游戏足迹");
        // The first load happens here, not on a lazy or visible event.
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        page = 1;
        requestFootprints();
    }


    public static GameFootPrintFragment newInstance(int userId) {
        GameFootPrintFragment fragment = new GameFootPrintFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void requestFootprints() {
        if (null != mViewModel) {
            // The current page, page size and userId are sent to getRankingList.
            mViewModel.getRankingList(userId, page, pageSize, new ResultCallback<GameListVo>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Ending the loading state here covers every response that reaches onAfter.
                    finishLoading();
                    showSuccess();
                }

                @Override
                public void onSuccess(GameListVo data) {
                    if (null != data) {
                        if (data.isStateOK()) {
                            // A non-null but empty list also takes this branch, so page 1 is
                            // cleared and nothing is added.
                            if (data.getData() != null) {
                                if (page == 1) {
                                    clearAdapterData();
                                }
                                appendData(data.getData());
                            } else {
                                if (page == 1) {
                                    clearAdapterData();
                                    // A null list on page 1 leaves a single placeholder row.
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                } else {
                                    // A null list on a later page turns load-more off; page itself
                                    // is not changed.
                                    setNoMore(true);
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
}
