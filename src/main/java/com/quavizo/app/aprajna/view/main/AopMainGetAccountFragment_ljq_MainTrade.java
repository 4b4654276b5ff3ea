/*
 * Builds the sales home screen, filling five RecyclerViews with data from
 * AopMainGetAccountViewModel: a top list, a three-column grid of new goods, a horizontal row of
 * three tabs, a horizontal discount row and a vertical game list. initViews finds the views, wires
 * the clicks and creates every adapter when the view is created. onLazyLoad then requests the hot
 * and newest goods and builds the tabs, and building the tabs triggers refreshGameList. allGames
 * caches the full game list from the first non-empty fetch. selectedTypeId, which tab clicks
 * change, picks the slice of that cache the game list shows. Header taps open orders, transaction
 * records and the game hall; orders and records open only after checkLogin.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.MainGame;
import com.quavizo.app.aprajna.data.MainGameType;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoListVo1;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.aprajna.view.main.holder.AopGetAcc1topItemHolder_ljq_MainTrade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccDiscountItemHolder_ljq_MainTrade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccGenreHolder_ljq_MainTrade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccHotItemHolder_ljq_MainTrade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccRankingItemHolder_ljq_MainTrade;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment_main;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.DataCallback;
import com.quavizo.app.core.inner.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/*
        销售中心首页
 * */
public class AopMainGetAccountFragment_ljq_MainTrade extends BaseFragment<AopMainGetAccountViewModel> {

    // UI 组件
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutCompat orderLayout;
    private TextView gameCountText;
    private TextView goodsCountText;
    private Banner banner;
    private RecyclerView topRecyclerView;//热门账号
    private TextView rankingTitleText;
    private RecyclerView rankingRecyclerView;//热门新号
    private RecyclerView genreRecyclerView;//游戏类型
    private RecyclerView discountRecyclerView;//满减游戏
    private RecyclerView hotRecyclerView;//全部游戏

    // Adapter
    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter rankingAdapter;
    private BaseRecyclerAdapter genreAdapter;
    private BaseRecyclerAdapter discountAdapter;
    private BaseRecyclerAdapter hotAdapter;
    /**
     * Request code handed to startForResult when opening the transaction record screen.
     */
    private final int requestCode = 0x556;

    // 数据缓存
    public List<MainGame> allGames = new ArrayList<>();
    /**
     * The three tab items built in initGenreTabs. onGenreSelected indexes this list by adapter
     * position, so its order must match the genre adapter's items.
     */
    List<MainGameType> genreTypes = new ArrayList<>();
    int currentPage = 0;
    /**
     * Id of the selected tab, 1, 2 or 3 as set in initGenreTabs. It starts at 1 to match type1
     * being marked clicked there.
     */
    int selectedTypeId = 1;



    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static AopMainGetAccountFragment_ljq_MainTrade newInstance() {
        Bundle args = new Bundle();
        AopMainGetAccountFragment_ljq_MainTrade fragment = new AopMainGetAccountFragment_ljq_MainTrade();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getViewModelOrNull() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_get_account_ljq;
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        // 1. 刷新组件
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        // 2. 顶部信息
        orderLayout = (LinearLayoutCompat) findViewById(R.id.order_bttn_layout);
        gameCountText = (TextView) findViewById(R.id.tv_gamelibrary_count);
        goodsCountText = (TextView) findViewById(R.id.tv_commodity_count);
        rankingTitleText = (TextView) findViewById(R.id.tv_ranking_title);

        // 3. 轮播图
        banner = (Banner) findViewById(R.id.banner);

        // 4. 各区域 RecyclerView
        topRecyclerView = (RecyclerView) findViewById(R.id.rv_top);//热门账号
        discountRecyclerView = (RecyclerView) findViewById(R.id.rv_discount);
        rankingRecyclerView = (RecyclerView) findViewById(R.id.rv_ranking);
        genreRecyclerView = (RecyclerView) findViewById(R.id.rv_genre);
        hotRecyclerView = (RecyclerView) findViewById(R.id.rv_hot);
        // Orders and transaction records check login before opening; the two game-hall buttons
        // open their list without a check.
        orderLayout.setOnClickListener(this::openOrderList);
        findViewById(R.id.ll_transaction_record).setOnClickListener(this::openRecordList);
        findViewById(R.id.btn_bannerlist_detail).setOnClickListener(this::openGameListFromBanner);
        findViewById(R.id.btn_gamelib_detail).setOnClickListener(this::openGameListFromMore);
        // 设置刷新监听
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        // Pull-to-refresh only ends the spinner through stopRefreshing; it reloads no data.
        refreshLayout.setOnRefreshListener(this::stopRefreshing);

        // The adapters are created here so that the loads started in onLazyLoad have adapters to
        // write into.
        setupTopRecyclerView();
        setupGenreRecyclerView();
        setupDiscountRecyclerView();
        setupRankingRecyclerView();
        setupHotRecyclerView();
    }

    private void openRecordList(View view) {
        if(checkLogin()){
            // Opens transaction records for a result under requestCode, only when checkLogin
            // returns true.
            startForResult(new AuditTransactionRecordFragment_main(), requestCode);
        }

    }
    /** 我的订单: the user's rent orders, once checkLogin passes. */
    private void openOrderList(View view) {
        if (checkLogin()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_lease", true);
            OYMyRentListFragment fragment = new OYMyRentListFragment();
            fragment.setArguments(bundle);
            startFragment(fragment);
        }
    }

    private void openGameListFromBanner(View view) {
        // Uses the same arguments as openGameListFromMore, so both buttons lead to the same
        // screen.
        _mActivity.start(OYMainGameListFragment.newInstance(
                1,
                "游戏大厅"
        ));

    }

    private void openGameListFromMore(View view) {
        _mActivity.start(OYMainGameListFragment.newInstance(
                1,
                "游戏大厅"
        ));
    }


    /**
     * 停止刷新
     */
    private void stopRefreshing() {
        // Guards against a call before initViews has set refreshLayout, and against clearing a
        // spinner that is not showing.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Views and adapters are set up here; data is loaded later, in onLazyLoad.
        initViews();
        showSuccess();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // 初始化数据 - 不输出Toast
        loadHotGoods();
        loadNewestGoods();
        initGenreTabs();
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();

    }

    @Override
    public int getTitleBarId() {
        return R.id.swipe_refresh_layout;
    }

    /*****************************RecyclerView 初始化 ***************************************************/
    /**
     * 热门推荐 RecyclerView 初始化
     */
    private void setupTopRecyclerView() {
        topRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        topRecyclerView.setLayoutManager(layoutManager);

        // Binds only TradeMainGoodInfoListVo1 items to the top holder; loadHotGoods adds the whole
        // response as one such item.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(TradeMainGoodInfoListVo1.class, new AopGetAcc1topItemHolder_ljq_MainTrade(_mActivity))
                .build()
                .setTag(R.id.btn_error_layout,this)
                .setTag(R.id.btn_network_layout,this);
        topRecyclerView.setAdapter(topAdapter);

    }


    /*****************************RecyclerView 初始化 ***************************************************/
    /**
     * 游戏类型 RecyclerView 初始化
     */
    private void setupGenreRecyclerView() {

        // Horizontal row for the three tab items from initGenreTabs; taps go to onGenreSelected.
        genreRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutLinearManager = new LinearLayoutManager(_mActivity);
        layoutLinearManager.setOrientation(LinearLayoutManager.HORIZONTAL);      //可设置水平或竖直方向
        layoutLinearManager.setSmoothScrollbarEnabled(true);         // 设置为true使滚动条更加平滑
        genreRecyclerView.setLayoutManager(layoutLinearManager);
        genreAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(MainGameType.class, new AopMainGetAccGenreHolder_ljq_MainTrade(_mActivity))
                .build()
                .setTag(R.id.btn_error_layout,this)
                .setTag(R.id.btn_network_layout,this);
        genreRecyclerView.setAdapter(genreAdapter);
        genreAdapter.setOnItemClickListener((view, position, data) -> onGenreSelected(view, position, data));
    }

    /*****************************RecyclerView 初始化 ***************************************************/
    /**
     * 满减折扣游戏 RecyclerView 初始化
     */
    private void setupDiscountRecyclerView() {

        // Horizontal row that refreshGameList fills with up to five games picked at random.
        LinearLayoutManager layoutLinearManager = new LinearLayoutManager(_mActivity);
        layoutLinearManager.setOrientation(LinearLayoutManager.HORIZONTAL);      //可设置水平或竖直方向
        discountRecyclerView.setLayoutManager(layoutLinearManager);

        discountAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(MainGame.class, new AopMainGetAccDiscountItemHolder_ljq_MainTrade(_mActivity))
                .build()
                .setTag(R.id.btn_error_layout,this)
                .setTag(R.id.btn_network_layout,this);
        discountRecyclerView.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener((view, position, data) -> onDiscountGameClick(view, position, data));

    }

    private void onDiscountGameClick(View view, int position, Object data) {
        // Opens the transaction list for the tapped game by its name and id; items that are not
        // MainGame are ignored.
        if (data instanceof MainGame) {
            MainGame item = (MainGame) data;
            startFragment(OYTransactionMainListFragment.newInstance(1, item.getGamename(), item.getGameid()));
        }
    }


    /*****************************RecyclerView 初始化 ***************************************************/
    /**
     * 热门新号RecyclerView 初始化
     */
    private void setupRankingRecyclerView() {

        // Three columns, so ten new goods fill four rows, with one item in the last.
        GridLayoutManager layoutGridManager = new GridLayoutManager(_mActivity, 3);
        rankingRecyclerView.setLayoutManager(layoutGridManager);

        rankingAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(TradeMainGoodInfoVo1.class, new AopMainGetAccRankingItemHolder_ljq_MainTrade(_mActivity))
                .build()
                .setTag(R.id.btn_error_layout,this)
                .setTag(R.id.btn_network_layout,this);
        rankingRecyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener((view, position, data) -> onRankingItemClick(view, position, data));
    }
    private void onRankingItemClick(View view, int position, Object data) {
        // Opens the detail screen with the tapped goods item itself.
        if (data instanceof TradeMainGoodInfoVo1) {
            TradeMainGoodInfoVo1 tradeMainGoodInfoVo1 = (TradeMainGoodInfoVo1) data;
            startFragment(OYTransactionMainDetailsFragment.newInstance(tradeMainGoodInfoVo1));
        }
    }

    /*****************************RecyclerView 初始化 ***************************************************/
    /**
     * 热门交易RecyclerView 初始化
     */
    private void setupHotRecyclerView() {
        // Vertical list whose contents are the slice of allGames chosen by selectedTypeId.
        hotRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutLinearManager = new LinearLayoutManager(_mActivity);
        layoutLinearManager.setOrientation(LinearLayoutManager.VERTICAL);      //可设置水平或竖直方向
        layoutLinearManager.setSmoothScrollbarEnabled(true);         // 设置为true使滚动条更加平滑
        hotRecyclerView.setLayoutManager(layoutLinearManager);
        AopMainGetAccHotItemHolder_ljq_MainTrade hot_holder = new AopMainGetAccHotItemHolder_ljq_MainTrade(_mActivity);
        hotAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(MainGame.class, hot_holder)
                .build()
                .setTag(R.id.btn_error_layout,this)
                .setTag(R.id.btn_network_layout,this);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((view, position, data) -> onHotGameClick(view, position, data));
    }
    private void onHotGameClick(View view, int position, Object data) {
        // Same target as onDiscountGameClick: the transaction list for the tapped game.
        if (data instanceof MainGame) {
            MainGame item = (MainGame) data;
            startFragment(OYTransactionMainListFragment.newInstance(1, item.getGamename(), item.getGameid()));
        }
    }


    /**
     * 游戏分类tab点击事件
     */
    private void onGenreSelected(View view, int position, Object data) {

        // Clears every tab's click flag, then marks the tab at position, so exactly one tab shows
        // as selected. The item is read from genreTypes by position, not taken from data.
        if (data instanceof MainGameType) {
            for (MainGameType item : genreTypes) {
                item.setClick(false);
            }
            MainGameType choose = genreTypes.get(position);
            // Storing the id before refreshGameList makes the new filter apply to the list it
            // rebuilds.
            selectedTypeId = choose.getTypeid();
            choose.setClick(true);
            genreAdapter.notifyDataSetChanged();
            refreshGameList();
        }
    }

    /**
     * 根据当前 GameType 刷新游戏列表
     * 1-精品，2-最新上架，3-热门交易
     */
    public void refreshGameList() {
        // Fetches the full list only while the cache is empty; otherwise the else branch
        // re-filters the cache without a request.
        if (allGames.isEmpty()) {
            // The request is sent with an empty parameter map.
            TreeMap<String, String> treeMap = new TreeMap<>();
            ((AopMainGetAccountViewModel) mViewModel).submitAccountBind(treeMap, new DataCallback<MainGame>() {
                @Override
                public void onSuccess(MainGame data) {
                    // An empty response leaves allGames empty and both lists untouched, so the
                    // next tab click asks again.
                    if (!data.getData().isEmpty()) {
                        // Clearing before addAll makes the cache hold only this response.
                        allGames.clear();
                        allGames.addAll(data.getData());
                        List<MainGame> filteredGames = new ArrayList<>();

                        // Filter example with 20 games: tab 1 takes indices 0-7, tab 2 takes
                        // 12-19, and tab 3 takes the ten odd indices 1, 3, ..., 19. Any other id
                        // yields an empty list.
                        if (selectedTypeId == 1) {
                            // 1-精品推荐 - 显示前8个
                            int maxCount = Math.min(8, allGames.size());
                            // With fewer than 8 games, maxCount is the size; 5 games give indices
                            // 0-4.
                            for (int i = 0; i < maxCount; i++) {
                                filteredGames.add(allGames.get(i));
                            }
                        } else if (selectedTypeId == 2) {
                            // 2-最新上架 - 显示后8个
                            int startIndex = Math.max(0, allGames.size() - 8);
                            // With 5 games, 5 - 8 is negative, so the start clamps to 0 and all
                            // five games show.
                            for (int i = startIndex; i < allGames.size(); i++) {
                                filteredGames.add(allGames.get(i));
                            }
                        } else if (selectedTypeId == 3) {
                            // 3-热门交易 - 显示奇数位置的游戏
                            for (int i = 0; i < allGames.size(); i++) {
                                if (i % 2 == 1) {
                                    filteredGames.add(allGames.get(i));
                                }
                            }
                        }

                        // 更新适配器并通知数据变化
                        hotAdapter.clearItems();
                        // The hot list is emptied and refilled, never appended to.
                        hotAdapter.addAll(filteredGames);
                        hotAdapter.notifyDataSetChanged();


                        // 满减游戏：在全部游戏中随机挑选5个
                        List<MainGame> discount_games = new ArrayList<>();
                        // The discount row is drawn only on this fetch path; re-filtering from the
                        // cache leaves it as it was.
                        int totalGames = allGames.size();

                        // With five or fewer games, all of them are shown in list order.
                        if (totalGames <= 5) {
                            // 游戏少于5个，全部显示
                            discount_games.addAll(allGames);
                        } else {
                            // 随机选择5个不同的游戏
                            List<Integer> selectedIndices = new ArrayList<>();
                            Random random = new Random();

                            // Draws indices until five distinct ones are found, skipping repeats.
                            // totalGames is at least 6 here, so the loop ends.
                            while (selectedIndices.size() < 5) {
                                int index = random.nextInt(totalGames);
                                if (!selectedIndices.contains(index)) {
                                    selectedIndices.add(index);
                                }
                            }

                            // 按选中的索引顺序填充 discount_games
                            for (int index : selectedIndices) {
                                // Games appear in the order their indices were drawn, not in list
                                // order.
                                discount_games.add(allGames.get(index));
                            }
                        }

                        // 更新适配器并通知数据变化
                        discountAdapter.setDataList(discount_games);
                        discountAdapter.notifyDataSetChanged();
                    }
                }

                // onBefore, onAfter and onFailure do nothing, so a failed fetch leaves allGames
                // empty and the lists unchanged.
                @Override
                public void onBefore() {

                }

                @Override
                public void onAfter() {

                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {

            // 刷新数据 - 不输出Toast
            List<MainGame> filteredGames = new ArrayList<>();

            // Same filtering as in the fetch path, applied to the cached list.
            if (selectedTypeId == 1) {
                // 1-精品推荐 - 显示前8个
                int maxCount = Math.min(8, allGames.size());
                for (int i = 0; i < maxCount; i++) {
                    filteredGames.add(allGames.get(i));
                }
            } else if (selectedTypeId == 2) {
                // 2-最新上架 - 显示后8个
                int startIndex = Math.max(0, allGames.size() - 8);
                for (int i = startIndex; i < allGames.size(); i++) {
                    filteredGames.add(allGames.get(i));
                }
            } else if (selectedTypeId == 3) {
                // 3-热门交易 - 显示奇数位置的游戏
                for (int i = 0; i < allGames.size(); i++) {
                    if (i % 2 == 1) {
                        filteredGames.add(allGames.get(i));
                    }
                }
            }

            // 更新适配器并通知数据变化
            hotAdapter.clearItems();
            hotAdapter.addAll(filteredGames);
            hotAdapter.notifyDataSetChanged();

        }
    }


    /**
     * 加载热门账号滚动图
     */
    public void loadHotGoods() {
        // Sends mod 1 with orderby hot; loadNewestGoods sends the same map with orderby newest.
        Map<String, String> map = new HashMap<>();
        map.put("mod", "1");
        map.put("orderby", "hot");
        ((AopMainGetAccountViewModel) mViewModel).submitAccountUnbind(map, new ResultCallback<TradeMainGoodInfoListVo1>() {

            @Override
            public void onAfter() {
                super.onAfter();
                // 加载完成 - 不输出Toast
            }

            @Override
            public void onSuccess(TradeMainGoodInfoListVo1 data) {
                // Only a non-null response whose isStateOK is true is shown.
                if (data != null && data.isStateOK()) {
                    // Adds the whole response as one item of the top list. Each successful call
                    // appends another item without clearing earlier ones.
                    topAdapter.addItem(data);
                    topAdapter.notifyDataSetChanged();
                }
            }


        });
    }

    /**
     * 热门上架账号
     */
    public void loadNewestGoods() {
        Map<String, String> map = new HashMap<>();
        map.put("mod", "1");
        map.put("orderby", "newest");

        ((AopMainGetAccountViewModel) mViewModel).submitAccountUnbind(map, new ResultCallback<TradeMainGoodInfoListVo1>() {

            @Override
            public void onAfter() {
                super.onAfter();
                // 加载完成 - 不输出Toast
            }


            @Override
            public void onSuccess(TradeMainGoodInfoListVo1 data) {
                if (data != null && data.isStateOK()) {
                    // Replaces the grid's items with the response's list instead of appending.
                    rankingAdapter.setDataList(data.getData());
                    rankingAdapter.notifyDataSetChanged();
                }
            }

        });
    }

    /**
     * 初始化游戏类型Tab
     */
    public void initGenreTabs() {
        // Builds the tabs in id order, so position 0 holds typeid 1, position 1 holds 2 and
        // position 2 holds 3.
        MainGameType type1 = new MainGameType();
        type1.setGame_type("精品游戏");
        type1.setTypeid(1);
        // Only type1 starts selected, matching the default selectedTypeId of 1.
        type1.setClick(true);
        MainGameType type2 = new MainGameType();
        type2.setGame_type("最新上线");
        type2.setTypeid(2);
        MainGameType type3 = new MainGameType();
        type3.setGame_type("热门交易");
        type3.setTypeid(3);

        // These items are appended to genreTypes, which onGenreSelected reads by position.
        genreTypes.add(type1);
        genreTypes.add(type2);
        genreTypes.add(type3);


        genreAdapter.setDataList(genreTypes);
        genreAdapter.notifyDataSetChanged();

        // Loads or filters the game list for tab 1.
        refreshGameList();
    }


}
