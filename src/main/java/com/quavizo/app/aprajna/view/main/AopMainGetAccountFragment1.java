/*
 * Builds a scrolling page of account listings made of a banner, a top list, a genre selector, a
 * discount grid, a ranking list and a hot list, each backed by the Banner widget or its own
 * RecyclerView adapter. initViews, run from onViewCreated, finds the views, sets section titles
 * from AppConfig.rentMode and wires every adapter to a click handler. lazyLoad later fires one
 * request per section through mHttpClient, and each ResultCallback fills its own adapter on
 * success. The hot list is shared: the default selector entry, a genre id or a search word routes
 * to one of three loaders that all replace hotAdapter's items, so the last response to arrive is
 * what shows. selectList holds the selector entries and must exist before the navigation response
 * or a selector click touches it.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoListVo1;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.holder.AopGetAcc1topItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccDiscountItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccGenreHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccHotItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccRankingItemHolder;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.GameNavigationVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.mainpage.navigation.NewGameNavigationListVo;
import com.quavizo.app.core.data.model.user.AdSwiperListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.glide.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class AopMainGetAccountFragment1 extends BaseFragment<AopMainGetAccountViewModel> {
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayoutCompat headerLayout;
    private TextView goodAccountTitle,myAccountTitle,hotRankingTitle;
    private RecyclerView topRecycler,discountRecycler,rankingRecycler,genreRecycler,hotRecycler;
    private Banner banner;
    private BaseRecyclerAdapter topAdapter,genreAdapter, hotAdapter, discountAdapter,rankingAdapter;
    /**
     * Rebuilt from scratch on every navigation response: search-word entries with id 0 first, then
     * genre entries with their server ids.
     */
    ArrayList<AopSelectVo> genreList;
    /**
     * Stays null until lazyLoad runs. Holds the default entry at index 0, then the navigation
     * entries. onGenreItemClick indexes it by adapter position, so its order must match
     * genreAdapter's items.
     */
    ArrayList<AopSelectVo> selectList = null;

    /**
     * Sent as the "scene" parameter by loadGenreGames. It is non-empty, so that parameter is
     * always included.
     */
    private String scene = "normal";

    /**
     * The Bundle is empty, and no arguments are read back anywhere in this class.
     */
    public static AopMainGetAccountFragment1 newInstance(){
        AopMainGetAccountFragment1 fragment = new AopMainGetAccountFragment1();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null, so no view model instance is supplied from here.
     */
    @Override
    public Object getViewModelOrNull() {
        return null;
    }

    /**
     * The swipe-refresh container's id is reported as the title bar id.
     */
    @Override
    public int getTitleBarId() {
        return R.id.swipe_refresh;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_get_acc_1;
    }

    /**
     * Must run before any loader, because every callback writes to an adapter or to the banner. It
     * is called once from onViewCreated.
     */
    private void initViews(){
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        headerLayout = (LinearLayoutCompat) findViewById(R.id.layout_head);

        goodAccountTitle = (TextView) findViewById(R.id.tv_good_title);
        myAccountTitle = (TextView) findViewById(R.id.tv_my_account);

        hotRankingTitle = (TextView) findViewById(R.id.tv_ranking);

        topRecycler = (RecyclerView) findViewById(R.id.recyclerView_top);
        discountRecycler = (RecyclerView) findViewById(R.id.recyclerView_discount);
        rankingRecycler = (RecyclerView) findViewById(R.id.recyclerViewRanking);
        genreRecycler = (RecyclerView) findViewById(R.id.recyclerViewGenre);
        hotRecycler = (RecyclerView) findViewById(R.id.recyclerViewHot);

        // Section titles switch between rent and claim wording. The tv_super label is looked up on
        // the spot because it is not kept in a field.
        if(AppConfig.rentMode){
            goodAccountTitle.setText("好游租号");
            myAccountTitle.setText("我的租号");
            hotRankingTitle.setText("热门租号榜");
            TextView textView = (TextView) findViewById(R.id.tv_super);
            textView.setText("超值特惠租号");
        }else{
            goodAccountTitle.setText("好游领号");
            myAccountTitle.setText("我的领号");
            hotRankingTitle.setText("热门领号榜");
            TextView textView = (TextView) findViewById(R.id.tv_super);
            textView.setText("白嫖0.1折福利");
        }



        // Each lambda forwards the clicked View to a private handler further down.
        findViewById(R.id.iv_goto).setOnClickListener(v -> onMyAccountClick(v));
        findViewById(R.id.btn_top_more).setOnClickListener(v -> onTopMoreClick(v));
        findViewById(R.id.btn_hot_more).setOnClickListener(v -> onHotMoreClick(v));
        //轮播图
        banner = (Banner) findViewById(R.id.recycler_top_banner);

        // The first spinner color comes from the app's resources and the rest from the platform's
        // holo palette.
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The only refresh action is onRefreshGames, which stops the spinner without requesting
        // new data.
        swipeRefresh.setOnRefreshListener(() -> onRefreshGames());
     // With nested scrolling off, the list scrolls along with its outer scrolling parent instead
     // of on its own.
     topRecycler.setNestedScrollingEnabled(false);
        //热门游戏
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        topRecycler.setLayoutManager(linearLayoutManager);
        // loadTopGames fills this adapter with a single GameListVo item that wraps up to five
        // games. setTag stores this fragment under both item-root ids.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameListVo.class, new AopGetAcc1topItemHolder(_mActivity))
                .build()
                .setTag(R.id.itemRootView_more, this)
                .setTag(R.id.itemRootView,this);
        topRecycler.setAdapter(topAdapter);
        //选择
        genreRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(_mActivity);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager1.setSmoothScrollbarEnabled(true);
        genreRecycler.setLayoutManager(linearLayoutManager1);
        genreAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopSelectVo.class, new AopMainGetAccGenreHolder(_mActivity))
                .build()
                .setTag(R.id.itemRootView_more, this)
                .setTag(R.id.itemRootView,this);
        genreRecycler.setAdapter(genreAdapter);
        genreAdapter.setOnItemClickListener((view, position, data) -> onGenreItemClick(view, position, data));
        // The genre row starts hidden, and nothing in this class makes it visible again.
        genreRecycler.setVisibility(View.GONE);
        //超值折扣
        discountRecycler.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        discountAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopTradeGoodInfoVo1.class, new AopMainGetAccDiscountItemHolder(_mActivity))
                .build()
                .setTag(R.id.itemRootView_more, this)
                .setTag(R.id.itemRootView,this);
        discountRecycler.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener((view, position, data) -> onDiscountItemClick(view,position,data));
        //热门游戏
        LinearLayoutManager rankingLayoutManager = new LinearLayoutManager(_mActivity);
        rankingLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rankingLayoutManager.setSmoothScrollbarEnabled(true);
        rankingRecycler.setLayoutManager(rankingLayoutManager);
        rankingAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new AopMainGetAccRankingItemHolder(_mActivity))
                .build()
                .setTag(R.id.itemRootView_more, this)
                .setTag(R.id.itemRootView,this);
        rankingRecycler.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener((view, position, data) -> onRankingItemClick(view,position,data));

        hotRecycler.setNestedScrollingEnabled(false);
        //热门游戏
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(_mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        hotRecycler.setLayoutManager(linearLayoutManager2);
        AopMainGetAccHotItemHolder hotItemHolder = new AopMainGetAccHotItemHolder(_mActivity);
        hotAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopTradeGoodInfoVo1.class, hotItemHolder)
                .build()
                .setTag(R.id.itemRootView_more, this)
                .setTag(R.id.itemRootView,this);
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((view, position, data) -> onHotItemClick(view,position,data));
    }

    /**
     * Requests the newest accounts on page 1 and shows at most four of them in the discount grid.
     */
    private void loadNewGames() {
        if (mHttpClient == null){
            return;
        }
        // A TreeMap keeps the keys sorted, so the parameters iterate in alphabetical key order.
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(4));
        params.put("list_type", "game_list");
        // The "0.1" keyword filter is added only when this AppConfig flag is false. Otherwise the
        // request is not filtered by keyword.
        if (!AppConfig.reviewMode) {
            params.put("kw", "0.1");//0.1折查询
        }
        params.put("order", "new");
        mHttpClient.submitAccountSearch(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading indicator is hidden on start, on finish and on success alike.
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                hideLoading();
                // A null or empty list leaves the grid untouched, so the previous items stay on
                // screen.
                if (data.getData() != null && data.getData().size() > 0) {
                    //最多显示4条
                    List<AopTradeGoodInfoVo1> newAccounts;
                    // The list is capped at four entries. With 7 results, indexes 0 to 3 are
                    // copied. With 3 results, the server list is used as is.
                    if (data.getData().size() > 4) {
                        newAccounts = new ArrayList<>();
                        newAccounts.add(data.getData().get(0));
                        newAccounts.add(data.getData().get(1));
                        newAccounts.add(data.getData().get(2));
                        newAccounts.add(data.getData().get(3));
                    }else {
                        newAccounts = data.getData();
                    }
                    // Clear, add, then notify, so the grid is fully replaced rather than appended
                    // to.
                    discountAdapter.clearItems();
                    discountAdapter.addItems(newAccounts);
                    discountAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Runs for selector entries with id 0. The keyword comes from that entry's search word, and up
     * to 30 hot results replace the hot list.
     */
    private void searchHotGames(String keyword) {
        if (mHttpClient == null){
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(30));
        params.put("list_type", "game_list");
        // Entries that reach this method come from search_list and were kept only when their
        // search word was non-empty.
        params.put("kw", keyword);
        params.put("order","hot");
        mHttpClient.submitAccountSearch(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
            @Override
            public void onStart() {
                super.onStart();
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                hideLoading();
                // As in the other hot-list loaders, an empty result keeps whatever list is already
                // shown.
                if (data.getData() != null && data.getData().size() > 0) {
                    hotAdapter.clearItems();
                    hotAdapter.addItems(data.getData());
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }


  /**
   * Fetches games for the ranking list and trims the result to three entries. The three numeric
   * arguments are passed through unchanged.
   */
  private void loadRankingGames(){
        if (mHttpClient == null){
            return;
        }
        mHttpClient.queryAccountCount(0,1,3, new ResultCallback<GameListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(GameListVo data) {
                hideLoading();
                if (data.getData() != null && data.getData().size() > 0) {
                    List<GameInfoVo> hotAccounts ;
                    // With 10 results, only indexes 0, 1 and 2 are shown. With 3 or fewer, the
                    // list is used directly.
                    if (data.getData().size() > 3) {
                        hotAccounts = new ArrayList<>();
                        hotAccounts.add(data.getData().get(0));
                        hotAccounts.add(data.getData().get(1));
                        hotAccounts.add(data.getData().get(2));
                    }else {
                        hotAccounts = data.getData();
                    }
                    rankingAdapter.clearItems();
                    rankingAdapter.addItems(hotAccounts);
                    rankingAdapter.notifyDataSetChanged();
                }
            }
        });
  }

    /**
     * Routes by genre id. The default entry, with id -10, goes to loadHotGames. Server genres with
     * positive ids go to loadGenreGames. Search-word entries, which carry id 0, go to
     * searchHotGames.
     */
    private void selectGenre(AopSelectVo vo){
        //游戏类型id小于0时，直接加载热门
        if(vo.getGenre_id() > 0){
            loadGenreGames(""+vo.getGenre_id());
        }else if(vo.getGenre_id() < 0){
            loadHotGames();
        }else{
            searchHotGames(vo.getSearch_word());
        }
    }
    /**
     * Loads up to 30 records of one genre into the hot list. Unlike the other loaders, it checks
     * mHttpClient only after building the map, and it reports failure with a toast.
     */
    private void loadGenreGames(String id) {
        Map<String,String> map = new TreeMap<String,String>();
        map.clear();
        // The scene value is non-empty, so this branch always adds the parameter.
        if(!TextUtils.isEmpty(scene)){
            map.put("scene",scene);
        }
        // selectGenre passes the id as digits, so genre_id is omitted only for an empty string.
        if(!TextUtils.isEmpty(id)){
            map.put("genre_id",id);
        }
        map.put("pic","multiple");
        map.put("page","1");
        map.put("pagecount","30");
        if(mHttpClient != null){
            mHttpClient.submitAccountRecord(map, new ResultCallback<AopTradeGoodInfoListVo1>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(AopTradeGoodInfoListVo1 data) {
                    hideLoading();
                    if(data.getData()!=null && data.getData().size() > 0){
                        hotAdapter.clearItems();
                        hotAdapter.addItems(data.getData());
                        hotAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailure(String msg) {
                    // On failure the loading state is hidden and an error toast appears. The hot
                    // list keeps its current items.
                    super.onFailure(msg);
                    hideLoading();
                    ToastUtils.showError("请求数据失败!");
                }

            });
        }
    }

    /**
     * Builds the selector entries from the game hall response and appends them after the default
     * entry in selectList and genreAdapter.
     */
    private void loadGenreNavigation() {
        if (mHttpClient != null) {
            mHttpClient.getGameHallList(new ResultCallback<NewGameNavigationListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(NewGameNavigationListVo data) {
                    // The list is reset before the response is checked, so a null or failed
                    // response leaves it empty and adds nothing.
                    genreList = new ArrayList<>();
                    if (data != null && data.isStateOK() && data.getData() != null){
                        // Search entries get id 0, so selectGenre sends them to searchHotGames.
                        // Entries with an empty search word are dropped.
                        for(NewGameNavigationListVo.SearchListBean searchlist: data.getData().getSearch_list()){
                            AopSelectVo aopSelectVo = new AopSelectVo();
                            aopSelectVo.setGenre_name(searchlist.getVisible_word());
                            aopSelectVo.setSearch_word(searchlist.getSearch_word());
                            aopSelectVo.setGenre_id(0);
                            aopSelectVo.setClick(false);
                            if(!TextUtils.isEmpty(searchlist.getSearch_word())){
                                genreList.add(aopSelectVo);
                            }
                        }
                        // Genre entries keep the server's id. A positive id routes to
                        // loadGenreGames, while zero or a negative value would take the other
                        // branches.
                        for(GameNavigationVo gameNavigationVo : data.getData().getGenre_list()) {
                            AopSelectVo aopSelectVo = new AopSelectVo();
                            aopSelectVo.setGenre_name(gameNavigationVo.getGenre_name());
                            aopSelectVo.setGenre_id(gameNavigationVo.getGenre_id());
                            aopSelectVo.setClick(false);
                            genreList.add(aopSelectVo);
                        }
                        // addItems appends the whole selectList, including the default entry, so
                        // adapter position n maps to selectList index n when the adapter started
                        // empty.
                        selectList.addAll(genreList);
                        genreAdapter.addItems(selectList);
                        genreAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }


    /**
     * Used for the default selector entry. It requests up to 30 hot items with no keyword through
     * submitAccountPage.
     */
    private void loadHotGames() {
        if (mHttpClient == null){
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("order", "hot");
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(30));
        params.put("list_type", "game_list");
        mHttpClient.submitAccountPage(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
            @Override
            public void onStart() {
                super.onStart();
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                hideLoading();
                if (data.getData() != null && data.getData().size() > 0) {
                    hotAdapter.clearItems();
                    hotAdapter.addItems(data.getData());
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Fetches up to five hot games for the top section.
     */
    private void loadTopGames() {
        if (mHttpClient == null) {
            return;
        }

        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(5));
        params.put("list_type", "game_list");
        params.put("order","hot");
        mHttpClient.submitAccountCoupon(params, new ResultCallback<GameListVo>() {
            @Override
            public void onStart() {
                super.onStart();
                hideLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(GameListVo data) {
                hideLoading();
                if (data.getData() != null && data.getData().size() > 0) {
                    // A fresh GameListVo wraps the kept games and is added as the adapter's only
                    // item, so the top list renders one row that carries the whole list.
                    GameListVo mGameListVo = new GameListVo();
                    List<GameInfoVo> topAccounts;
                    // With 8 results, indexes 0 to 4 are kept. With 5 or fewer, the server list is
                    // used as is.
                    if (data.getData().size() > 5) {
                        topAccounts = new ArrayList<>();
                        topAccounts.add(data.getData().get(0));
                        topAccounts.add(data.getData().get(1));
                        topAccounts.add(data.getData().get(2));
                        topAccounts.add(data.getData().get(3));
                        topAccounts.add(data.getData().get(4));
                    }else {
                        topAccounts = data.getData();
                    }
                    mGameListVo.setData(topAccounts);
                    topAdapter.clearItems();
                    topAdapter.addItem(mGameListVo);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Loads the banner slides, or hides the banner when this AppConfig flag is set.
     */
    private void loadBanner() {
        if (mHttpClient == null) {
            return;
        }
        // When the flag is set, the banner is hidden and no request is sent.
        if(AppConfig.reviewMode){
            banner.setVisibility(View.GONE);
            return;
        }

        // The string "184" is passed unchanged as the name argument.
        mHttpClient.queryAccountByName("184", new ResultCallback<AdSwiperListVo>() {
            @Override
            public void onSuccess(AdSwiperListVo data) {
                // A null or empty list hides the banner. Otherwise it is shown, resized and
                // started.
                if (data.getData() != null && data.getData().size() != 0) {
                    banner.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                    if (layoutParams != null) {
                        // The height is the usable width scaled by 151/317, and the multiplication
                        // runs before the integer division. Example: a 1080 px screen at density 3
                        // loses 84 px for the 28 dp, giving 996 × 151 / 317 = 474 px.
                        int screenWidth = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 28f);
                        layoutParams.height = screenWidth * 151 / 317;
                        banner.setLayoutParams(layoutParams);
                    }
                    banner.setBannerStyle(1);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // setImages receives AdSwiperBean objects, so each path is cast back
                            // before Glide loads its picture. The load uses rounded corners and
                            // shows the placeholder while loading and on error.
                            AdSwiperListVo.AdSwiperBean adSwiperBean = (AdSwiperListVo.AdSwiperBean) path;
                            Glide.with(_mActivity)
                                    .asBitmap()
                                    .load(adSwiperBean.getPic())
                                    .placeholder(R.mipmap.img_placeholder_v_1)
                                    .error(R.mipmap.img_placeholder_v_1)
                                    .transform(new RoundedCornerTransform(_mActivity, 10))
                                    .into(imageView);
                        }
                    });
                    banner.setImages(data.getData());
                    banner.setBannerAnimation(Transformer.Default);
                    banner.isAutoPlay(true);
                    // Slides advance automatically every 2000 ms.
                    banner.setDelayTime(2000);
                    banner.setIndicatorGravity(6);
                    // The click position indexes the same data list that jumpToBanner reads from.
                    banner.setOnBannerListener(position -> jumpToBanner(data, position));
                    banner.start();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        initViews();
        hideLoading();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadBanner();
        loadTopGames();
        selectList = new ArrayList<>();
        AopSelectVo aopSelectVo = new AopSelectVo();
        aopSelectVo.setGenre_name("精品游戏");
        aopSelectVo.setGenre_id(-10);
        // The default entry starts selected, and its id of -10 makes selectGenre call
        // loadHotGames.
        aopSelectVo.setClick(true);
        selectList.add(aopSelectVo);
        loadGenreNavigation();
        selectGenre(aopSelectVo);
        loadNewGames();
        loadRankingGames();
    }
    /**
     * Opens the target of the banner slide at the given position.
     */
    private void jumpToBanner(AdSwiperListVo adSwiperListVo, int position) {
        AdSwiperListVo.AdSwiperBean adSwiperBean = adSwiperListVo.getData().get(position);
        if (adSwiperBean == null) {
            return;
        }
        if (_mActivity == null){
            return;
        }
        // The slide's page type and parameter are wrapped in a jump bean and handed to JumpHelper
        // for the actual navigation.
        AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(adSwiperBean.getPage_type(), adSwiperBean.getParam());
        JumpHelper jumpHelper = new JumpHelper(_mActivity);
        jumpHelper.jump(jumpInfoBean);
    }

    //我的账号
    private void onMyAccountClick(View v){
        // The account page opens only when isLogin() returns true.
        if (isLogin()) {
            AopMyAccountFragment aopMyAccountFragment = new AopMyAccountFragment();
            _mActivity.start(aopMyAccountFragment);
        }
    }
    /**
     * Both "more" buttons open the same fragment type.
     */
    private void onTopMoreClick(View v){
        AopMoreGamelFragment fragment = new AopMoreGamelFragment();
        _mActivity.start(fragment);
    }
    private void onHotMoreClick(View v){
        AopMoreGamelFragment fragment = new AopMoreGamelFragment();
        _mActivity.start(fragment);
    }
    /**
     * The spinner stops right away, and every section keeps its current data.
     */
    private void onRefreshGames() {
        //刷新  swipeRefresh
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    /**
     * Moves the selection mark to the tapped entry, redraws the row and loads the matching hot
     * list.
     */
    private void onGenreItemClick(View view, int position, Object data) {
        if (data instanceof AopSelectVo) {
            for (int i = 0; i < selectList.size(); i++) {
                selectList.get(i).setClick(false);
            }
            // This relies on genreAdapter's positions matching selectList's indexes.
            selectList.get(position).setClick(true);

            // The adapter is rebuilt from selectList so that the changed click flags are redrawn.
            genreAdapter.clearItems();
            genreAdapter.addItems(selectList);
            genreAdapter.notifyDataSetChanged();
            selectGenre((AopSelectVo) data);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException when the game id string is not a decimal
     * integer.
     */
    private void onDiscountItemClick(View view, int position, Object data) {//跳转详情
       if(data instanceof AopTradeGoodInfoVo1){

            AopTradeGoodInfoVo1 vo = (AopTradeGoodInfoVo1) data;
            BaseFragment gameDetailInfoFragment = AopGameDetailInfoFragment.newInstance(Integer.parseInt(vo.getGameid()),1);
            _mActivity.start(gameDetailInfoFragment);
        }

    }
    /**
     * GameInfoVo already carries an int game id, so no parsing is needed here.
     */
    private void onRankingItemClick(View view,int position,Object data){
        if(data instanceof  GameInfoVo){
            GameInfoVo vo = (GameInfoVo) data;
            BaseFragment gameDetailInfoFragment = AopGameDetailInfoFragment.newInstance(vo.getGameid(),1);
            _mActivity.start(gameDetailInfoFragment);
        }
    }
    /**
     * Parses the string game id, as the discount handler does, before opening the detail fragment.
     */
    private void onHotItemClick(View view, int position, Object data) {
        if (data instanceof AopTradeGoodInfoVo1) {
            AopTradeGoodInfoVo1 infoVo = (AopTradeGoodInfoVo1) data;

            BaseFragment aopGameDetailInfoFragment = AopGameDetailInfoFragment.newInstance(Integer.parseInt(infoVo.getGameid()),1);
            _mActivity.start(aopGameDetailInfoFragment);
        }
    }

    @Override
    protected void onReload() {
        super.onReload();
    }
}
