/*
 * Shows either a paged game list or a single game-hall page in one RecyclerView, depending on
 * which public reload method the parent calls. reloadGameList stores the query parameters and
 * listener, resets to page 1 and fetches through loadGameList. Each later onLoadMore advances
 * pageIndex and fetches the next page, until a short or empty page sets pageIndex to -1.
 * reloadHallData turns load-more off and fetches one hall response through loadHallData, which
 * adds a GameListVo row for the recommend list and one row per collection. Both paths drop the
 * same fixed set of game ids before adding rows, and both report start and finish to the caller's
 * ListLoadCallback.
 */
package com.quavizo.app.aprajna.view.main;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.view.main.holder.AopGameCollectionItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopGameNoMoreItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopGameReCommonedItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopNewGameNormalItemHolder;
import com.quavizo.app.aprajna.view.main.model.AopSearchViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameHallJxHomeVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;

public class AopMainGameChildListFragment extends BaseListFragment<AopSearchViewModel> {
    /**
     * Next page to request. reloadGameList resets it to 1 and onLoadMore increments it; -1 marks
     * that no further page exists, and onLoadMore then returns early.
     */
    private int pageIndex = 1;
    /**
     * Sent to the server as pagecount. It is also the threshold: a page with fewer raw items than
     * this ends paging. getPageCount reports it to the base list.
     */
    private int pageSize = 12;

    /**
     * Listener from the last reload call, kept so that onLoadMore can pass it to later page
     * fetches.
     */
    private  ListLoadCallback callback;

    /**
     * Set true by reloadHallData and false by reloadGameList; onLoadMore only fetches a page while
     * this is false.
     */
    private boolean hallMode = false;
    /**
     * Builds the request from the stored params plus paging keys, then fills the adapter from the
     * callback. Example with pageSize 12: a page of 12 appends its filtered items and leaves
     * paging open, while a page of 7 appends its items, sets pageIndex to -1 and marks no-more.
     */
    private void loadGameList(final ListLoadCallback loadListener) {
        // Returns before any callback exists, so the listener's onStart and onFinish are not fired
        // when there is no client.
        if (HttpClient == null) return;
        // The caller's params are copied into a new sorted map, so the paging keys added below do
        // not go into the caller's map.
        Map<String, String> targetMap = new TreeMap<>();

        Map<String, String> params = this.params;

        if (params != null) {
            for (String s : params.keySet()) {
                targetMap.put(s, params.get(s));
            }

        }
        // These are put after the copy, so they override any same-named key in params.
        targetMap.put("page", String.valueOf(pageIndex));
        targetMap.put("pagecount", String.valueOf(pageSize));
        targetMap.put("list_type", "game_list");
        HttpClient.getGameList(targetMap, new ResultCallback<GameListVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Only the first page shows the full loading state; later pages load without it.
                if (pageIndex == 1) {
                    showLoading();
                }
                if (loadListener != null) {
                    loadListener.onStart();
                }
            }

            @Override
            public void onAfter() {
                // onSuccess never clears the loading state itself; this hook notifies the caller
                // and returns the list to its content and idle state.
                super.onAfter();
                if (loadListener != null) {
                    loadListener.onFinish();
                }
                showSuccess();
                finishLoading();
            }

            @Override
            public void onSuccess(GameListVo data) {
                // A null response is ignored. A response whose state is not OK shows its message
                // as an error toast and leaves the rows unchanged.
                if (data != null) {
                    if (data.isStateOK()) {
                        List<GameInfoVo> gameInfoList = data.getData();
                        if (gameInfoList != null && !gameInfoList.isEmpty()) {
                            // Clearing waits until a non-empty page arrives, so on a reload the
                            // old rows stay until new ones replace them.
                            if (pageIndex == 1) {
                                clearAdapterData();
                            }
                            List<GameInfoVo> temp = new ArrayList<>();
                            // leave out the excluded game ids
                            for (GameInfoVo infoVo : gameInfoList){
                                if (infoVo.getGameid() !=14792
                                        &&infoVo.getGameid()!=14447
                                        &&infoVo.getGameid()!=15042
                                        &&infoVo.getGameid()!=14795
                                        &&infoVo.getGameid()!=15140
                                        &&infoVo.getGameid()!=15464){
                                    temp.add(infoVo);
                                }
                            }
                            appendData(temp);
                            // Compares the unfiltered size, so filtering out ids never ends paging
                            // by itself.
                            if (gameInfoList.size() < pageSize) {
                                pageIndex = -1;
                                setNoMore(true);
                            }
                            notifyAdapterChanged();
                        } else {
                            // An empty first page shows the empty-data placeholder. An empty later
                            // page keeps the existing rows and only stops paging.
                            if (pageIndex == 1) {
                                clearAdapterData();
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                            }
                            pageIndex = -1;
                            setNoMore(true);
                            notifyAdapterChanged();
                        }
                    } else {
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }
    /**
     * Fetches the hall with an empty parameter map and rebuilds the whole list from the single
     * response.
     */
    private void loadHallData(final ListLoadCallback loadListener) {
        if (HttpClient == null) return;
        TreeMap<String, String> targetMap = new TreeMap<>();
        HttpClient.getGameHallData(targetMap,new ResultCallback<GameHallJxHomeVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Unlike the page list, this always shows the loading state, because the response
                // replaces every row.
                showLoading();
                if (loadListener != null) {
                    loadListener.onStart();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (loadListener != null) {
                    loadListener.onFinish();
                }
                showSuccess();
                finishLoading();
            }

            @Override
            public void onSuccess(GameHallJxHomeVo data) {

                if (data != null) {
                    if (data.isStateOK()) {
                        if (data.getData()!=null){
                            // Every OK response that has data replaces all rows: the recommend row
                            // comes first, then one row per collection in the order the server
                            // sent them.
                            clearAdapterData();
                            if (data.getData().getGame_recommend_list()!=null&& data.getData().getGame_recommend_list().size()>0){

                                // The recommend games are wrapped in one GameListVo so that the
                                // adapter draws them as a single row through its GameListVo
                                // binding, not as separate GameInfoVo rows.
                                GameListVo gameListVo=new GameListVo();
                                List<GameInfoVo> gameInfoList =data.getData().getGame_recommend_list();
                                List<GameInfoVo> temp = new ArrayList<>();
                                // leave out the excluded game ids
                                for (GameInfoVo infoVo : gameInfoList){
                                    if (infoVo.getGameid() !=14792
                                            &&infoVo.getGameid()!=14447
                                            &&infoVo.getGameid()!=15042
                                            &&infoVo.getGameid()!=14795
                                            &&infoVo.getGameid()!=15140
                                            &&infoVo.getGameid()!=15464){
                                        temp.add(infoVo);
                                    }
                                }
                                gameListVo.setData(temp);
                                addItem(gameListVo);
                            }
                            if (data.getData().getCollection_list()!=null&& data.getData().getCollection_list().size()>0){
                                for (int i=0;i<data.getData().getCollection_list().size();i++){
                                    // Each collection's game list is replaced in place by its
                                    // filtered copy before the collection object itself is added
                                    // as a row.
                                    GameHallJxHomeVo.CollectionListBean c=data.getData().getCollection_list().get(i);

                                    List<GameInfoVo> gameInfoList=c.getGame_list();
                                    List<GameInfoVo> temp = new ArrayList<>();
                                    // leave out the excluded game ids
                                    for (GameInfoVo infoVo : gameInfoList){
                                        if (infoVo.getGameid() !=14792
                                                &&infoVo.getGameid()!=14447
                                                &&infoVo.getGameid()!=15042
                                                &&infoVo.getGameid()!=14795
                                                &&infoVo.getGameid()!=15140
                                                &&infoVo.getGameid()!=15464){
                                            temp.add(infoVo);
                                        }
                                    }
                                    c.setGame_list(temp);
                                    addItem(data.getData().getCollection_list().get(i));
                                }
                            }
                        }else {
                            // An OK response with no data clears the list and shows the empty
                            // placeholder.
                            clearAdapterData();
                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }
                        // The hall is one page, so no-more is set after every OK response, whether
                        // it had data or not.
                        setNoMore(true);
                        notifyAdapterChanged();
                    } else {
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }
    /**
     * Lets the caller follow each request: onStart is called from the request's onBefore and
     * onFinish from its onAfter.
     */
    public interface ListLoadCallback {
        void onStart();
        void onFinish();
    }
    @Override
    public int getPageCount() {
        return pageSize;
    }
    Map<String, String> params;
    /**
     * Switches to paged mode and fetches page 1 with the given filters. The params map is kept by
     * reference and sent again with every later page.
     */
    public void reloadGameList(Map<String, String> params, ListLoadCallback callback) {
        this.params = params;
        this.callback=callback;
        pageIndex = 1;
        hallMode =false;
        setLoadMoreEnabled(true);
        loadGameList(callback);
    }

    /**
     * Switches to hall mode and turns off load-more, because the hall response fills the list in
     * one request.
     */
    public void reloadHallData(Map<String, String> params, ListLoadCallback callback) {
        this.params = params;
        this.callback=callback;
        hallMode =true;
        setLoadMoreEnabled(false);
        loadHallData(callback);
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder()
                .bind(GameInfoVo.class, new AopNewGameNormalItemHolder(_mActivity,95))
                .bind(GameListVo.class,new AopGameReCommonedItemHolder(_mActivity,95))
                .bind(GameHallJxHomeVo.CollectionListBean.class,new AopGameCollectionItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new AopGameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_game_detail, getParentFragment())
                .setTag(R.id.tv_more, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        if (pageIndex < 0) {
            return;
        }
        pageIndex++;
        if (!hallMode){
            loadGameList(callback);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setContainerColor(Color.parseColor("#FFFFFF"));
        LinearLayout llContainer = (LinearLayout) findViewById(R.id.ll_container);
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
        if (recyclerView != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(_mActivity.getResources().getDrawable(R.drawable.divider_recycler_view_line2_style));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    dispatchScroll(recyclerView, dx, dy);
                    if (dy > 0) {
                        dispatchScroll(recyclerView, 0, dy);
                    }
                    if (dy < 0) {
                        dispatchScroll(recyclerView, 0, dy);
                    }
                }
            });
        }
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

}
