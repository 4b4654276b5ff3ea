/*
 * Same list-or-hall flow as the main game list fragment, but it renders rows with the _trade
 * holder variants on a #F5F5F5 background. A parent calls reloadGameList to page through filtered
 * games, or reloadHallData to load the recommend and collection rows in one response. onLoadMore
 * continues paging only in list mode, until a short page sets pageIndex to -1. Both loaders remove
 * the same fixed game ids before adding rows, and both fire the caller's ListLoadCallback around
 * each request.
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
import com.quavizo.app.aprajna.view.main.holder.AopGameCollectionItemHolder_trade;
import com.quavizo.app.aprajna.view.main.holder.AopGameNoMoreItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopGameReCommonedItemHolder_trade;
import com.quavizo.app.aprajna.view.main.holder.AopNewGameNormalItemHolder_trade;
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

public class AopMainGameChildListFragment_trade extends BaseListFragment<AopSearchViewModel> {
    /**
     * Page to fetch next. It starts at 1 on each reloadGameList, onLoadMore increments it, and -1
     * means paging has ended.
     */
    private int pageIndex = 1;
    /**
     * Sent as pagecount. A page returning fewer raw items than this is treated as the last page,
     * and getPageCount exposes the value to the base list.
     */
    private int pageSize = 12;

    /**
     * Listener stored by the last reload so that onLoadMore's page fetches notify the same caller.
     */
    private  ListLoadCallback callback;

    /**
     * Distinguishes hall mode from list mode; onLoadMore skips fetching while it is true.
     */
    private boolean hallMode = false;
    /**
     * Merges the stored params with page, pagecount and list_type into a sorted map and requests
     * that page. Example with pageSize 12: 12 items returned keeps paging open; 5 items returned
     * appends them, then sets pageIndex to -1 and no-more.
     */
    private void loadGameList(final ListLoadCallback loadListener) {
        // With no client, it returns before building the request, and the listener hears nothing.
        if (HttpClient == null) return;
        // The caller's map is copied rather than written to, so the keys added below stay out of
        // it.
        Map<String, String> targetMap = new TreeMap<>();

        Map<String, String> params = this.params;

        if (params != null) {
            for (String s : params.keySet()) {
                targetMap.put(s, params.get(s));
            }

        }
        // Added after the copy, so they replace any same-named entries coming from params.
        targetMap.put("page", String.valueOf(pageIndex));
        targetMap.put("pagecount", String.valueOf(pageSize));
        targetMap.put("list_type", "game_list");
        HttpClient.getGameList(targetMap, new ResultCallback<GameListVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // Only page 1 switches to the loading state; later pages load without it.
                if (pageIndex == 1) {
                    showLoading();
                }
                if (loadListener != null) {
                    loadListener.onStart();
                }
            }

            @Override
            public void onAfter() {
                // Loading is ended here, not in onSuccess, so every branch of onSuccess leaves it
                // to this hook together with the caller's onFinish.
                super.onAfter();
                if (loadListener != null) {
                    loadListener.onFinish();
                }
                showSuccess();
                finishLoading();
            }

            @Override
            public void onSuccess(GameListVo data) {
                // A null body does nothing. A non-OK state shows the server message as an error
                // toast and leaves the current rows in place.
                if (data != null) {
                    if (data.isStateOK()) {
                        List<GameInfoVo> gameInfoList = data.getData();
                        if (gameInfoList != null && !gameInfoList.isEmpty()) {
                            // Rows are cleared only after a non-empty first page arrives, so a
                            // reload does not blank the list while it waits.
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
                            // Uses the size before filtering, so excluded ids cannot make a full
                            // page look like the last one.
                            if (gameInfoList.size() < pageSize) {
                                pageIndex = -1;
                                setNoMore(true);
                            }
                            notifyAdapterChanged();
                        } else {
                            // If the first page is empty, the empty-data placeholder is shown. If
                            // a later page is empty, the rows stay and paging stops.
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
     * Requests the hall data with an empty parameter map and replaces the list with what comes
     * back.
     */
    private void loadHallData(final ListLoadCallback loadListener) {
        if (HttpClient == null) return;
        TreeMap<String, String> targetMap = new TreeMap<>();
        HttpClient.getGameHallData(targetMap,new ResultCallback<GameHallJxHomeVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // The loading state is shown on every hall fetch, since the result replaces every
                // row.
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
                            // For an OK response with data, all rows are rebuilt: the recommend
                            // row first, then each collection in server order.
                            clearAdapterData();
                            if (data.getData().getGame_recommend_list()!=null&& data.getData().getGame_recommend_list().size()>0){

                                // Wrapping the recommend games in one GameListVo makes the adapter
                                // draw them as a single row through the GameListVo binding.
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
                                    // Each collection gets its game list swapped in place for the
                                    // filtered copy, and then the collection is added as a row.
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
                            // An OK response with no data clears the list and adds the empty
                            // placeholder.
                            clearAdapterData();
                            addItem(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        }
                        // A hall response is complete in one request, so no-more is set whenever
                        // the state is OK.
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
     * Callback pair for callers: onStart runs from the request's onBefore and onFinish from its
     * onAfter.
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
     * Enters list mode, turns load-more on and fetches page 1. The params map is stored by
     * reference and reused for each later page.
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
     * Enters hall mode and disables load-more, because the hall response fills the list in one
     * request.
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
                .bind(GameInfoVo.class, new AopNewGameNormalItemHolder_trade(_mActivity,95))
                .bind(GameListVo.class,new AopGameReCommonedItemHolder_trade(_mActivity,95))
                .bind(GameHallJxHomeVo.CollectionListBean.class,new AopGameCollectionItemHolder_trade(_mActivity))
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
        setContainerColor(Color.parseColor("#F5F5F5"));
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
