/*
 * Shows a paged game ranking list under a three-tab header, where the selected tab sets rankType
 * 1, 2 or 3 for GameViewModel.getRankingGameList. A tab click restyles the tabs, resets the page
 * to 1 and reloads. Refresh, page visibility and resume also reload page 1, while load more
 * requests the next page. On page 1 the first three games are grouped into one TopGameListVo card
 * and the rest are appended as normal rows; later pages are appended as received. A null data list
 * ends paging by setting pageNumber to -1 and, on the first page, shows an empty-state item.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.mainpage.TopGameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.main.holder.MainRankingItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

/**
 * @Description 游戏排行
 */
public class MainRankingFragment extends BaseListFragment<GameViewModel> {

    private RelativeLayout firstTabLayout;
    private TextView firstTabText;
    private View firstTabIndicator;

    private RelativeLayout secondTabLayout;
    private TextView secondTabText;
    private View secondTabIndicator;

    private RelativeLayout thirdTabLayout;
    private TextView thirdTabText;
    private View thirdTabIndicator;

    /**
     * Rank type sent with each request: 1, 2 or 3 for the first, second and third tab; starts at 1
     * to match the tab selected in onInitView.
     */
    private int rankType = 1;
    /**
     * Page to request; reset to 1 on every tab switch, refresh, visibility or resume, raised by one
     * on load more, and set to -1 once the server returns no data.
     */
    private int pageNumber = 1;
    /**
     * Items per request, also reported to the base list class through getPageSize.
     */
    private int pageSize = 12;

    /**
     * Inflates the tab header, caches its views for later restyling and wires the three click
     * handlers; returns early when headerContainer is null.
     */
    private void initHeaderView() {
        if (headerContainer == null) {
            return;
        }
        // Inflated without a parent; it is attached to headerContainer at the end of this method.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_main_rank_tab_view, null);

        firstTabLayout = headerView.findViewById(R.id.rl_first_layout);
        firstTabText = headerView.findViewById(R.id.tv_first_text);
        firstTabIndicator = headerView.findViewById(R.id.v_first_indicator);

        secondTabLayout = headerView.findViewById(R.id.rl_second_layout);
        secondTabText = headerView.findViewById(R.id.tv_second_text);
        secondTabIndicator = headerView.findViewById(R.id.v_second_indicator);

        thirdTabLayout = headerView.findViewById(R.id.rl_third_layout);
        thirdTabText = headerView.findViewById(R.id.tv_third_text);
        thirdTabIndicator = headerView.findViewById(R.id.v_third_indicator);

        firstTabLayout.setOnClickListener(this::onFirstTabClick);
        secondTabLayout.setOnClickListener(this::onSecondTabClick);
        thirdTabLayout.setOnClickListener(this::onThirdTabClick);

        headerContainer.addView(headerView);
    }

    /**
     * Puts all three tabs in the unselected look (grey, normal weight, hidden indicator), so each
     * select method only has to highlight its own tab.
     */
    private void resetTabStyles() {
        firstTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_999999));
        firstTabText.getPaint().setFakeBoldText(false);
        firstTabIndicator.setVisibility(View.INVISIBLE);

        secondTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_999999));
        secondTabText.getPaint().setFakeBoldText(false);
        secondTabIndicator.setVisibility(View.INVISIBLE);

        thirdTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_999999));
        thirdTabText.getPaint().setFakeBoldText(false);
        thirdTabIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Highlights the first tab and sets rankType 1 with page 1; it does not load, so callers
     * follow it with loadRanking when data is needed.
     */
    private void selectFirstTab() {
        resetTabStyles();
        firstTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_333333));
        firstTabText.getPaint().setFakeBoldText(true);
        firstTabIndicator.setVisibility(View.VISIBLE);
        pageNumber = 1;
        rankType = 1;
    }

    /**
     * Same as selectFirstTab but for the second tab and rankType 2.
     */
    private void selectSecondTab() {
        resetTabStyles();
        secondTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_333333));
        secondTabText.getPaint().setFakeBoldText(true);
        secondTabIndicator.setVisibility(View.VISIBLE);
        pageNumber = 1;
        rankType = 2;
    }

    /**
     * Same as selectFirstTab but for the third tab and rankType 3.
     */
    private void selectThirdTab() {
        resetTabStyles();
        thirdTabText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_333333));
        thirdTabText.getPaint().setFakeBoldText(true);
        thirdTabIndicator.setVisibility(View.VISIBLE);
        pageNumber = 1;
        rankType = 3;
    }

    /**
     * Requests the current rankType and pageNumber; does nothing while mViewModel is null, and
     * results reach the adapter only through this callback.
     */
    private void loadRanking() {
        if (mViewModel != null) {
            mViewModel.getRankingGameList(rankType, pageNumber, pageSize, new ResultCallback<GameListVo>() {
                @Override
                public void onAfter() {
                    // Ends the loading state and switches the page to its content state.
                    super.onAfter();
                    MainRankingFragment.this.finishLoading();
                    MainRankingFragment.this.showSuccess();
                }

                @Override
                public void onSuccess(GameListVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // First page replaces the list: with 10 games, indices 0-2 go into
                                // the top card and 3-9 become normal rows, each keeping its index
                                // 0-9 through setIndexPosition.
                                if (MainRankingFragment.this.pageNumber == 1) {
                                    MainRankingFragment.this.clearAdapterData();
                                    TopGameListVo topGameListVo = new TopGameListVo();
                                    List<GameInfoVo> list = new ArrayList<>();
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        GameInfoVo gameInfoVo = data.getData().get(i);
                                        gameInfoVo.setIndexPosition(i);
                                        // the first three games go into the top ranking card
                                        if (i < 3) {
                                            topGameListVo.addGameInfoVo(gameInfoVo);
                                        } else {
                                            list.add(gameInfoVo);
                                        }
                                    }
                                    MainRankingFragment.this.addItem(topGameListVo);
                                    MainRankingFragment.this.appendData(list);
                                } else {
                                    // Later pages are appended as they come, without grouping or
                                    // setIndexPosition.
                                    MainRankingFragment.this.appendData(data.getData());
                                }
                            } else {
                                // A null data list means no more results; on page 1 the list is
                                // replaced by the empty-state image.
                                if (MainRankingFragment.this.pageNumber == 1) {
                                    MainRankingFragment.this.clearAdapterData();
                                    MainRankingFragment.this.addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                                }
                                // -1 makes onLoadMore return early until a tab switch, refresh,
                                // visibility or resume resets it to 1.
                                MainRankingFragment.this.pageNumber = -1;
                                MainRankingFragment.this.setNoMore(true);
                                MainRankingFragment.this.notifyAdapterChanged();
                            }
                        } else {
                            // On an error status only a toast is shown; the list and pageNumber
                            // keep their current values.
                            ToastUtils.showError(_mActivity, data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Each tab handler selects its tab and then reloads page 1 of that rank type.
     */
    private void onFirstTabClick(View view) {
        selectFirstTab();
        loadRanking();
    }

    private void onSecondTabClick(View view) {
        selectSecondTab();
        loadRanking();
    }

    private void onThirdTabClick(View view) {
        selectThirdTab();
        loadRanking();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Maps each item class to its holder: plain GameInfoVo rows, the TopGameListVo card for
        // the top three, and EmptyDataVo for the empty state; the fragment is stored as a tag
        // under both button ids.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameNormalItemHolder(_mActivity))
                .bind(TopGameListVo.class, new MainRankingItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_btn, this)
                .setTag(R.id.tv_btn2, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Back to page 1 so the callback clears the list before showing fresh data.
        pageNumber = 1;
        loadRanking();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // -1 means the last page has been reached, so nothing more is loaded.
        if (pageNumber < 0) {
            return;
        }
        // Moves to the next page, for example from 1 to 2, before requesting it.
        pageNumber++;
        loadRanking();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // Every scroll goes to handleScroll, and any vertical movement is also passed to
        // dispatchScroll with the horizontal delta set to 0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MainRankingFragment.this.handleScroll(recyclerView, dx, dy);

                if (dy > 0) {
                    MainRankingFragment.this.dispatchScroll(recyclerView, 0, dy);
                }
                if (dy < 0) {
                    MainRankingFragment.this.dispatchScroll(recyclerView, 0, dy);
                }
            }
        });

        // Pull-to-refresh is turned off for this list.
        setRefreshEnabled(false);

        // The header must exist before selectFirstTab restyles its views; no request is made here,
        // loading is left to onPageVisible, onPageResume or a tab click.
        initHeaderView();
        selectFirstTab();
    }

    @Override
    protected void onPageVisible() {
        // Reloads the current tab from page 1 each time the page becomes visible.
        super.onPageVisible();
        pageNumber = 1;
        loadRanking();
    }

    @Override
    protected void onPageResume() {
        // Reloads the current tab from page 1 each time the page resumes.
        super.onPageResume();
        pageNumber = 1;
        loadRanking();
    }

    @Override
    public Object getPlaceholder() {
        return null;
    }
}
