/*
 * Shows one vertical list of games in two modes. In paged game-list mode, reloadGameList sends
 * filter parameters plus page fields through the view model and appends each page. In hall mode,
 * reloadHallList loads a single response of recommendations and collections. After every request
 * ends, a posted check records whether the content fills the screen. That flag, with the drag
 * direction seen by the touch listener, decides when the scroll listener calls the external
 * LoadMoreListener at the list's end.
 */
package com.quavizo.app.core.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NextTabDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNextTabItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.main.holder.NewGameNormalItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopGameCollectionItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopGameReCommonedItemHolder;
import com.quavizo.app.aprajna.view.main.model.AopSearchViewModel;
import com.quavizo.app.utils.RecyclerViewUtils;

import java.util.Map;
import java.util.TreeMap;

public class MainGameChildListFragment extends BaseListFragment<AopSearchViewModel> {

    /**
     * Supplied through newInstance and called only from the scroll listener when the user reaches
     * the last row; it is separate from the base class's own onLoadMore paging.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * Written by the touch listener: true after the finger last moved up by more than 10 pixels.
     * Only then can reaching the bottom notify loadMoreListener.
     */
    private boolean isScrollingUp = false;

    /**
     * The next page to request, starting at 1. It becomes -1 when a page comes back empty or
     * short, which stops onLoadMore. Only reloadGameList sets it back to 1.
     */
    private int page = 1;
    /**
     * Sent as "pagecount" and compared with each page's size. For example, a reply of 7 items is
     * less than 12, so paging ends there.
     */
    private int pageCount = 12;
    /**
     * True in hall mode. onLoadMore then still advances page but sends no request.
     */
    private boolean isPagingDisabled = false;
    /**
     * Set after each load by checkContentFill. When false, one arrival at the bottom notifies the
     * listener; when true, two arrivals are needed.
     */
    private boolean isContentFilled = false;

    /**
     * The caller's map is held by reference and copied into every game-list request.
     */
    Map<String, String> filterParams;

    /**
     * Kept so that later pages requested from onLoadMore report start and end to the same caller
     * that started the reload.
     */
    private LoadCallback loadCallback;

    /**
     * Does nothing, and fires no callbacks, while viewModel is null. The TreeMap sends the keys in
     * sorted order.
     */
    private void loadGameList(LoadCallback loadCallback) {
        if (viewModel == null) {
            return;
        }

        Map<String, String> params = new TreeMap<>();

        if (filterParams != null) {
            for (String key : filterParams.keySet()) {
                params.put(key, filterParams.get(key));
            }
        }

        // These puts come after the filter copy, so they overwrite any filter entry with the same
        // key.
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));
        params.put("list_type", "game_list");

        viewModel.getGameList(params, new ResultCallback<GameListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The full loading view appears only for the first page; later pages rely on the
                // base class's load-more state.
                if (page == 1) {
                    showLoading();
                }
                if (loadCallback != null) {
                    loadCallback.onStart();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();

                if (loadCallback != null) {
                    loadCallback.onEnd();
                }
                // End handling hides loading, closes the base refresh or load-more state, then
                // posts the fill check. The check is posted so it measures after the adapter
                // change has been laid out.
                hideLoading();
                finishLoading();
                postFillCheck();
            }

            @Override
            public void onSuccess(GameListVo response) {
                if (response != null) {
                    if (response.isStateOK()) {

                        // An empty first page clears the old rows so nothing stale stays visible.
                        // Any empty page sets page to -1 to stop paging. Unlike a short page, no
                        // NextTabDataVo footer is added here.
                        if(response.getData() == null || response.getData().isEmpty()){
                            if (page == 1) {
                                clearAdapterData();
                            }
                            page = -1;
                            setNoMore(true);
                            notifyAdapterChanged();
                            return;
                        }

                        // A new first page replaces the old rows and jumps back to the top.
                        if (page == 1) {
                            clearAdapterData();
                            recyclerView.scrollToPosition(0);
                        }

                        // A reply that arrives while page is negative is dropped without
                        // appending.
                        if (page < 0) {
                            return;
                        }

                        appendData(response.getData());
                        // A short page is the last one: append it, add the footer row, and stop. A
                        // full page of exactly 12 leaves page as is, so the next onLoadMore asks
                        // again and may end in the empty branch above.
                        if (response.getData().size() < pageCount) {
                            page = -1;
                            addItem(new NextTabDataVo());
                            setNoMore(true);
                        }

                        notifyAdapterChanged();

                    } else {
                        ToastUtils.showError(_mActivity, response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Sends an empty parameter map, so filterParams has no effect in hall mode. Unlike the game
     * list, it always shows the loading view.
     */
    private void loadHallData(LoadCallback loadCallback) {
        if (viewModel == null) {
            return;
        }

        TreeMap<String, String> params = new TreeMap<>();

        viewModel.getGameHallData(params, new ResultCallback<GameHallJxHomeVo>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoading();
                if (loadCallback != null) {
                    loadCallback.onStart();
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                if (loadCallback != null) {
                    loadCallback.onEnd();
                }
                hideLoading();
                finishLoading();
                postFillCheck();
            }

            @Override
            public void onSuccess(GameHallJxHomeVo response) {
                if (response != null) {
                    if (response.isStateOK()) {

                        // The recommendation list is wrapped in one GameListVo, so it renders as a
                        // single row. Each collection becomes its own row. Null data shows an
                        // empty-state image instead.
                        if (response.getData() != null) {
                            clearAdapterData();

                            if (response.getData().getGame_recommend_list() != null && response.getData().getGame_recommend_list().size() > 0) {
                                GameListVo gameListVo = new GameListVo();
                                gameListVo.setData(response.getData().getGame_recommend_list());

                                addItem(gameListVo);
                            }

                            if (response.getData().getCollection_list() != null && response.getData().getCollection_list().size() > 0) {
                                for (int i = 0; i < response.getData().getCollection_list().size(); i++) {
                                    addItem(response.getData().getCollection_list().get(i));
                                }
                            }

                        } else {
                            clearAdapterData();

                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }

                        // The hall is a single page: a footer row is always appended and no-more
                        // is set, whether data was present or not.
                        addItem(new NextTabDataVo());
                        setNoMore(true);

                        notifyAdapterChanged();

                        recyclerView.scrollToPosition(0);

                    } else {
                        ToastUtils.showError(_mActivity, response.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Posting to the RecyclerView's queue delays the measurement until pending layout has run.
     */
    private void postFillCheck(){
        recyclerView.post(this::checkContentFill);
    }

    /**
     * Only records the result and logs it. It starts no loading.
     */
    private void setContentFilled(boolean isFilled) {
        if (isFilled) {
            Log.d("isFullScreen", "RecyclerView内容已充满一屏（可以滚动）");
            isContentFilled = true;
        } else {
            Log.d("isFullScreen", "RecyclerView内容未充满一屏（不能滚动）");
            isContentFilled = false;
        }
    }

    /**
     * RecyclerViewUtils decides whether the list can scroll and reports back through
     * setContentFilled.
     */
    private void checkContentFill(){
        RecyclerViewUtils.checkContentFilled(recyclerView, this::setContentFilled);
    }


    /**
     * The listener is stored in a field, not in the fragment's arguments Bundle.
     */
    public static MainGameChildListFragment newInstance(LoadMoreListener loadMoreListener) {
        MainGameChildListFragment fragment = new MainGameChildListFragment();
        fragment.setOnChangeListener(loadMoreListener);
        return fragment;
    }

    private void setOnChangeListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Called when the user drags to the end of the list; the receiver decides what that means.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Brackets each request: onStart when it begins, onEnd when it finishes.
     */
    public interface LoadCallback {
        void onStart();

        void onEnd();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Row types follow the classes of the added items. For example, a GameListVo renders as
        // the recommendation block and NextTabDataVo as the footer. The parent fragment and this
        // fragment are attached as tags so holders can reach them.
        return new BaseRecyclerAdapter.Builder<>().
                bind(GameInfoVo.class, new NewGameNormalItemHolder(_mActivity, 95)).
                bind(GameListVo.class, new AopGameReCommonedItemHolder(_mActivity, 95)).
                bind(GameHallJxHomeVo.CollectionListBean.class, new AopGameCollectionItemHolder(_mActivity)).
                bind(NextTabDataVo.class, new GameNextTabItemHolder(_mActivity)).
                bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity)).
                bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity)).
                        build()
                .setTag(R.id.holder_id_open_hall, getParentFragment())
                .setTag(R.id.holder_id_open_detail, this)
                ;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    /**
     * The base class receives the same 12 used in requests.
     */
    @Override
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Base paging hook. A negative page means the list has ended. In hall mode the counter still
     * grows, but no request is sent.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (page < 0) {
            return;
        }
        page += 1;
        if (!isPagingDisabled) {
            loadGameList(loadCallback);
        }
    }

    /**
     * Switches to paged mode: back to page 1, paging and pull-to-refresh enabled. The parameters
     * and callback are kept for later pages.
     */
    public void reloadGameList(Map<String, String> requestParams, LoadCallback loadCallback) {
        this.filterParams = requestParams;
        this.loadCallback = loadCallback;
        this.page = 1;
        this.isPagingDisabled = false;
        setRefreshEnabled(true);

        loadGameList(loadCallback);
    }

    /**
     * Switches to hall mode without resetting page. Paging and pull-to-refresh are turned off.
     */
    public void reloadHallList(Map<String, String> requestParams, LoadCallback loadCallback) {
        this.filterParams = requestParams;
        this.loadCallback = loadCallback;
        this.isPagingDisabled = true;
        setRefreshEnabled(false);

        loadHallData(loadCallback);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The base loading view is hidden until a reload starts.
        hideLoading();

        setBackgroundColor(Color.parseColor("#FFFFFF"));

        LinearLayout titleBar = findView(R.id.common_title_bar);

        setToolbarVisible(false);

        setRefreshEnabled(true);

        if (recyclerView != null) {
            DividerItemDecoration decoration = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(_mActivity.getResources().getDrawable(R.drawable.divider_transparent_10dp));

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                // set on the first arrival at the bottom of a full screen, the second arrival notifies the listener
                private boolean hasTriggered = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // The check runs only when scrolling stops. The last item must be completely
                    // visible for the list to count as at its end.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//0
                        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
                        int itemCount = layoutManager.getItemCount();

                        // Both the base list's load-more switch and an upward last drag are
                        // required.
                        if (MainGameChildListFragment.this.recyclerView.loadingMoreEnabled && isScrollingUp) {

                            // With a scrollable list, the first idle stop at the end only arms
                            // hasTriggered; the next one notifies and disarms. For example, a
                            // fling to the bottom arms it, and a further upward drag there fires.
                            // Both branches behave the same in either mode.
                            if (isContentFilled) {
                                if (isPagingDisabled && lastPos == itemCount - 1) {

                                    if (hasTriggered) {
                                        if (loadMoreListener != null) {
                                            loadMoreListener.onLoadMore();
                                            hasTriggered = false;
                                        }
                                    } else {
                                        hasTriggered = true;
                                    }

                                } else if (!isPagingDisabled && lastPos == itemCount - 1) {

                                    if (hasTriggered) {
                                        if (loadMoreListener != null) {
                                            loadMoreListener.onLoadMore();
                                            hasTriggered = false;
                                        }
                                    } else {
                                        hasTriggered = true;
                                    }

                                }
                            } else {
                                // A list shorter than the screen cannot produce two stops at the
                                // end, so a single upward drag that ends there notifies at once.
                                if (isPagingDisabled && lastPos == itemCount - 1) {
                                    if (loadMoreListener != null) {
                                        loadMoreListener.onLoadMore();
                                    }
                                } else if (!isPagingDisabled && lastPos == itemCount - 1) {
                                    if (loadMoreListener != null) {
                                        loadMoreListener.onLoadMore();
                                    }
                                }
                            }

                        }

                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Only nonzero vertical movement is forwarded, with the horizontal delta
                    // passed as 0.
                    handleScroll(recyclerView, dx, dy);

                    if (dy > 0) {
                        dispatchScroll(recyclerView, 0, dy);
                    }
                    if (dy < 0) {
                        dispatchScroll(recyclerView, 0, dy);
                    }
                }
            });

            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                private float lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // lastY moves only after a change larger than 10 pixels, so slow drags build
                    // up until they cross it. Returning false leaves the touch for the
                    // RecyclerView's own scrolling.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastY = event.getY();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            float currentY = event.getY();
                            float deltaY = currentY - lastY;

                            if (Math.abs(deltaY) > 10) {  // 避免误触
                                if (deltaY < 0) {
                                    Log.d("ScrollDir", "上滑");
                                    isScrollingUp = true;
                                } else {
                                    Log.d("ScrollDir", "下滑");
                                    isScrollingUp = false;
                                }
                                lastY = currentY;
                            }
                            break;
                    }
                    return false;
                }
            });



        }
    }


}
