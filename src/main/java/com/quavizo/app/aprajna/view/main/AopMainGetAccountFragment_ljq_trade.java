/*
 * Builds a trading home screen out of several lists: a banner carousel, a short top-games list, a
 * horizontal genre and search selector, a discount strip, a three-column ranking grid and a goods
 * list under the selector. Each section has its own loader that asks the view model for data and,
 * on success, replaces that section's adapter contents. The loaders start from onLazyLoad, after
 * onViewCreated has bound every view and adapter in initViews. The genre selector drives the goods
 * list through loadGoodsForSelection, which picks one of three loaders from the selected entry's
 * genre id. Those three loaders all write into the one hotAdapter. Clicks on discount, ranking and
 * goods items open the game detail fragment, and banner clicks go through JumpHelper.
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
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq_trade;
import com.quavizo.app.aprajna.view.main.holder.AopGetAcc1topItemHolder_ljq_trade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccDiscountItemHolder_ljq_trade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccGenreHolder_ljq_trade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccHotItemHolder_ljq_trade;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccRankingItemHolder_ljq_trade;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment;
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

/**
 * Fragment whose view model is AopMainGetAccountViewModel, reached through the inherited viewModel
 * field; every loader checks that field for null before building its request.
 */
public class AopMainGetAccountFragment_ljq_trade extends BaseFragment<AopMainGetAccountViewModel> {

    private LinearLayoutCompat toolbarLayout;
    private TextView titleText,subtitleText,moreText;
    private RecyclerView topRecyclerView;
    private RecyclerView hotRecyclerView;
    /**
     * Holds at most one item, a GameListVo wrapping the filtered top games, and not one item per
     * game.
     */
    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter hotAdapter;
    private RecyclerView rankingRecyclerView;
    private BaseRecyclerAdapter rankingAdapter;

    private RecyclerView genreRecyclerView;
    private BaseRecyclerAdapter genreAdapter;
    private RecyclerView discountRecyclerView;
    private BaseRecyclerAdapter discountAdapter;
    private Banner banner;
    /**
     * Rebuilt on each genre-list response from the search entries and the genre entries, before
     * they are appended to selectList.
     */
    ArrayList<AopSelectVo> genreList;
    /**
     * Request code passed to startForResult when the transaction record screen is opened.
     */
    private final int requestCode = 1366;
    /**
     * Backing list for the genre selector, in display order: the default entry at index 0, then
     * the search entries, then the genres. onGenreItemClick indexes it by adapter position, so it
     * must stay in step with genreAdapter's contents.
     */
    ArrayList<AopSelectVo> selectList = null;
    /**
     * Sent as the scene parameter by loadGoodsByGenre; because it starts as "normal" and is never
     * reassigned here, that parameter is always sent.
     */
    private String scene = "normal";
    private SwipeRefreshLayout refreshLayout;

    /**
     * Opens the transaction record screen for a result only when isLoggedIn() returns true;
     * otherwise the click does nothing here.
     */
    private void openTransactionRecord(View view) {

        if(isLoggedIn()){
            //查看交易记录
            startForResult(new AuditTransactionRecordFragment(), requestCode);
        }
    }

    /**
     * 打开更多游戏列表
     * @param view
     */
    private void openMoreGames(View view) {
        // Both "more" buttons open the same more-games fragment; the secondary handler differs
        // only in being bound to a different button.
        _mActivity.start(new AopMoreGamelFragment_trade());
    }
    private void openMoreGamesSecondary(View view) {
        _mActivity.start(new AopMoreGamelFragment_trade());
    }

    @Override
    public Object getStateView() {
        // Returns null, so this fragment supplies no state view of its own.
        return null;
    }

    public AopMainGetAccountFragment_ljq_trade(){ }

    @Override
    public int getRefreshLayoutId() {
        return R.id.swiperefresh_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_get_account;
    }

    /**
     * @return 组装好的当前实例对象
     */
    public static AopMainGetAccountFragment_ljq_trade newInstance() {
        // Attaches an empty Bundle, so the fragment reads no creation arguments.
        AopMainGetAccountFragment_ljq_trade fragment = new AopMainGetAccountFragment_ljq_trade();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Looks up every view and sets each RecyclerView's layout manager, adapter and click listener.
     * It must run before any loader, because all the response callbacks write into these fields.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.swiperefresh_layout);
        toolbarLayout = findViewById(R.id.recycler_toolbar);
        titleText = findViewById(R.id.title_text);
        subtitleText = findViewById(R.id.subtitle_text);
        moreText = findViewById(R.id.more_text);
        topRecyclerView = findViewById(R.id.top_recyclerview);
        discountRecyclerView = findViewById(R.id.discount_recyclerview);
        rankingRecyclerView = findViewById(R.id.ranking_recyclerview);
        genreRecyclerView = findViewById(R.id.genre_recyclerview);
        hotRecyclerView =  findViewById(R.id.hot_recyclerview);
        // Method references route the three header buttons to their handlers; each handler ignores
        // the View it receives.
        findViewById(R.id.btn_trade).setOnClickListener(this::openTransactionRecord);
        findViewById(R.id.btn_more).setOnClickListener(this::openMoreGames);
        findViewById(R.id.btn_more_secondary).setOnClickListener(this::openMoreGamesSecondary);
        banner =  findViewById(R.id.banner);
        //刷新控件
        refreshLayout.setColorSchemeResources(R.color.user_scoll_line,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // A pull to refresh only hides the spinner through stopRefresh; no section is reloaded by
        // the gesture.
        refreshLayout.setOnRefreshListener(this::stopRefresh);
        // Turning nested scrolling off keeps this list from taking part in nested scrolls with its
        // parent.
        topRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置滑动的时候平滑的滑动，而不是瞬时改变
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        topRecyclerView.setLayoutManager(linearLayoutManager);

        // Bound to GameListVo rather than GameInfoVo, matching loadTopGames, which adds a single
        // wrapper object holding the whole list.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameListVo.class, new AopGetAcc1topItemHolder_ljq_trade(_mActivity))
                .build()
                .setTag(R.id.btn_adv,this)
                .setTag(R.id.tag_sub_item,this);

        topRecyclerView.setAdapter(topAdapter);

        genreRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(_mActivity);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        //设置滑动的时候平滑的滑动，而不是瞬时改变
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        genreRecyclerView.setLayoutManager(linearLayoutManager2);

        genreAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopSelectVo.class, new AopMainGetAccGenreHolder_ljq_trade(_mActivity))
                .build()
                .setTag(R.id.btn_adv,this)
                .setTag(R.id.tag_sub_item,this);

        genreRecyclerView.setAdapter(genreAdapter);

        // The position passed here is used directly as an index into selectList in
        // onGenreItemClick.
        genreAdapter.setOnItemClickListener((view, position, data) -> {
            onGenreItemClick(view, position, data);
        });

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(_mActivity);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        discountRecyclerView.setLayoutManager(linearLayoutManager3);

        discountAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopTradeGoodInfoVo1.class, new AopMainGetAccDiscountItemHolder_ljq_trade(_mActivity))
                .build()
                .setTag(R.id.btn_adv,this)
                .setTag(R.id.tag_sub_item,this);

        discountRecyclerView.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener((view, position, data) -> {
            onDiscountItemClick(view, position, data);
        });

        //Ranking GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity,3);
        rankingRecyclerView.setLayoutManager(gridLayoutManager);

        rankingAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new AopMainGetAccRankingItemHolder_ljq_trade(_mActivity))
                .build()
                .setTag(R.id.btn_adv,this)
                .setTag(R.id.tag_sub_item,this);

        rankingRecyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnItemClickListener((view, position, data) -> {
            onRankingItemClick(view, position, data);
        });

        //Hot
        hotRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(_mActivity);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        //设置滑动的时候平滑的滑动，而不是瞬时改变
        linearLayoutManager4.setSmoothScrollbarEnabled(true);
        hotRecyclerView.setLayoutManager(linearLayoutManager4);

        // Goods from all three goods loaders are shown through this one holder, since
        // loadHotGoods, searchGoods and loadGoodsByGenre all fill hotAdapter.
        AopMainGetAccHotItemHolder_ljq_trade hotItemBuilder = new AopMainGetAccHotItemHolder_ljq_trade(_mActivity);
        hotAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopTradeGoodInfoVo1.class, hotItemBuilder)
                .build()
                .setTag(R.id.btn_adv,this)
                .setTag(R.id.tag_sub_item,this);

        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((view, position, data) -> {
            onHotItemClick(view, position, data);
        });


    }
    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Views are bound before the loading indicator is hidden, and before onLazyLoad can
        // trigger any request.
        initViews();
        hideLoading();
    }
    @Override
    protected void onLazyLoad() {
        // Starts every section's request. The responses arrive through callbacks in no fixed
        // order, and each one touches only its own adapter.
        super.onLazyLoad();
        loadBanners();
        loadTopGames();
        // selectList is created and seeded before loadGenreList starts, because that callback
        // appends to it and would otherwise find it null.
        selectList = new ArrayList<>();
        AopSelectVo defaultSelectVo = new AopSelectVo();
        // The default entry gets a negative genre id (-10), so loadGoodsForSelection sends it to
        // loadHotGoods; it is marked clicked so the selector shows it as selected.
        defaultSelectVo.setGenre_name("精品游戏");
        defaultSelectVo.setGenre_id(-10);
        defaultSelectVo.setClick(true);
        selectList.add(defaultSelectVo);
        loadGenreList();
        // Fills the goods list for the default entry right away, without waiting for the genre
        // list to arrive.
        loadGoodsForSelection(defaultSelectVo);
        loadDiscountGoods();
        loadRankingGames();

    }
    @Override
    protected void onVisible() {
        super.onVisible();
    }
    /**
     * Turns the navigation response into selector entries and appends them after the default
     * entry. A null or non-OK response, or one with no data, leaves the selector showing nothing
     * new.
     */
    private void loadGenreList() {
        if (viewModel != null) {
            viewModel.getGameHallList(new ResultCallback<NewGameNavigationListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                }
                @Override
                public void onSuccess(NewGameNavigationListVo data) {
                    // genreList is reset before the validity check, so a failed response still
                    // leaves it as an empty list rather than the previous one.
                    genreList = new ArrayList<>();
                    if(data == null || !data.isStateOK() || data.getData() == null){
                        return;
                    }

                    // Search entries come first and get genre id 0; that 0 is what makes
                    // loadGoodsForSelection choose searchGoods for them.
                    for (NewGameNavigationListVo.SearchListBean item : data.getData().getSearch_list()) {
                        AopSelectVo gameNavigationBean = new AopSelectVo();
                        gameNavigationBean.setGenre_name(item.getVisible_word());
                        gameNavigationBean.setSearch_word(item.getSearch_word());
                        gameNavigationBean.setGenre_id(0);//search
                        gameNavigationBean.setClick(false);
                        // An entry with an empty visible word or an empty search word is dropped,
                        // so every kept search entry has both a label and a keyword.
                        if (gameNavigationBean.getGenre_name().isEmpty() || gameNavigationBean.getSearch_word().isEmpty()) {
                            // Skip adding this item to the genreList
                            continue;
                        }
                        genreList.add(gameNavigationBean);
                    }

                    // Genre entries keep the server's genre id; a positive id later routes a click
                    // to loadGoodsByGenre.
                    for (GameNavigationVo item : data.getData().getGenre_list()) {
                        AopSelectVo gameNavigationBean = new AopSelectVo();
                        gameNavigationBean.setGenre_name(item.getGenre_name());
                        gameNavigationBean.setGenre_id(item.getGenre_id());
                        gameNavigationBean.setClick(false);
                        genreList.add(gameNavigationBean);
                    }
                    // Appends to selectList, which keeps the default entry at index 0 ahead of the
                    // new ones.
                    selectList.addAll(genreList);
                    // Adds all of selectList, the default entry included, to genreAdapter without
                    // clearing it first.
                    genreAdapter.addAll(selectList);
                    genreAdapter.notifyDataSetChanged();
                }

            });
        }
    }

    /**
     * Requests page 1 with five entries ordered by hot, filters them and shows the result as a
     * single wrapped item in topAdapter.
     */
    private void loadTopGames(){
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(5));
        params.put("list_type", "game_list");
        params.put("order", "hot");
        // The callback hides the loading indicator in onBefore, onAfter and onSuccess, so no
        // loading state is left showing for this section.
        viewModel.submitAccountCoupon(params, new ResultCallback<GameListVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                hideLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(GameListVo data) {
                hideLoading();
                // An empty or null list leaves topAdapter's previous contents in place.
                if(data.getData() != null && data.getData().size() > 0){

                    GameListVo customGameListVo = new GameListVo();
                    List<GameInfoVo> filterdtopList = new ArrayList<>();
                    List<GameInfoVo> topList = data.getData();
                    for(GameInfoVo item:topList){
                        // Skips any game whose id is one of these four fixed values. For example,
                        // five entries with one matching id yield four kept entries.
                        if(item.getGameid() ==  14792 ||
                                item.getGameid() ==  14817 ||
                                item.getGameid() ==  15025 ||
                                item.getGameid() ==  15042)
                            continue;
                        filterdtopList.add(item);
                        // Caps the kept list at five. Since the request asks for only five, the
                        // cap matters only if the server returns more.
                        if(filterdtopList.size() >= 5)
                            break;
                    }
                    customGameListVo.setData(filterdtopList);
                    topAdapter.clearItems();
                    // The whole filtered list is added as one GameListVo, which the top holder
                    // renders as a block.
                    topAdapter.addItem(customGameListVo);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Loads up to four goods into the horizontal discount strip and replaces its contents only
     * when the response is non-empty.
     */
    private void loadDiscountGoods() {
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(4));
        params.put("list_type", "game_list");
        // The "kw" value "0.1" is added only when AppConfig.M is false; with it true, the request
        // goes out with no keyword.
        if(!AppConfig.M){
            params.put("kw", "0.1");
        }
        viewModel.submitAccountSearch(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
            @Override
            public void onBefore() {
                super.onBefore();
                hideLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                hideLoading();
                if(data.getData() != null && data.getData().size() > 0){
                    discountAdapter.clearItems();
                    discountAdapter.addAll(data.getData());
                    discountAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Fills the ranking grid, replacing its contents only when the response list is non-empty.
     */
    private void loadRankingGames(){
        if (viewModel == null) {
            return;
        }

        // The arguments 0, 1 and 3 go to the view model unchanged; the 3 matches one row of the
        // three-column grid.
        viewModel.queryAccountCount(0, 1, 3, new ResultCallback<GameListVo>() {
            @Override
            public void onBefore() {
                super.onBefore();
                hideLoading();
            }
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
            @Override
            public void onSuccess(GameListVo data) {
                hideLoading();
                if(data.getData() != null && data.getData().size() > 0){
                    rankingAdapter.clearItems();
                    rankingAdapter.addAll(data.getData());
                    rankingAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Shown for the default selector entry: requests 30 goods ordered by hot and replaces the
     * goods list with the filtered result.
     */
    private void loadHotGoods() {
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("order","hot");
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(30));
        params.put("list_type","game_list");
        viewModel.submitAccountPage(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
            @Override
            public void onBefore() {
                super.onBefore();
                hideLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                hideLoading();
                // An empty or null list keeps whatever an earlier selection left in hotAdapter, so
                // the list can still show goods for the previous entry.
                if(data.getData() != null && data.getData().size() > 0){
                    hotAdapter.clearItems();
                    List<AopTradeGoodInfoVo1> dataList = data.getData();
                    List<AopTradeGoodInfoVo1> filterdDataList = new ArrayList<>();
                    for(AopTradeGoodInfoVo1 item:dataList){
                        // The game id is a String here, so it is compared against string
                        // constants; items matching either of the two values are left out. The
                        // same filter is repeated in searchGoods and loadGoodsByGenre.
                        if("14792".equals(item.getGameid()) ||
                                "14364".equals(item.getGameid()) )
                            continue;
                        filterdDataList.add(item);
                    }
                    hotAdapter.addAll(filterdDataList);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * When AppConfig.M is true, the banner is hidden and nothing is requested. Otherwise the ads
     * for slot "184" are fetched and the carousel is set up only when at least one ad comes back.
     */
    private void loadBanners() {
        if(viewModel != null){
            if(AppConfig.M ){
                banner.setVisibility(View.GONE);
                return;
            }
            viewModel.queryAccountByName("184", new ResultCallback<AdSwiperListVo>() {
                @Override
                public void onSuccess(AdSwiperListVo data) {
                    // A null or empty ad list hides the banner in the else branch instead of
                    // showing an empty carousel.
                    if (data.getData() != null && data.getData().size()!= 0) {
                        banner.setVisibility(View.VISIBLE);
                        //设置 banner高度
                        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                        if (layoutParams != null) {
                            // Height follows the usable width at a 151:317 ratio. For example, a
                            // 1080 px wide screen at density 3 gives 1080 - 84 = 996, and 996 *
                            // 151 / 317 = 474 px after integer division.
                            layoutParams.height = (DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, 28.0f)) * 151 / 317;
                            banner.setLayoutParams(layoutParams);
                        }

                        //设置样式
                        banner.setBannerStyle(1);
                        //设置图片加载器
                        banner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // The banner passes back each element given to setImages, so the
                                // cast holds because setImages receives data.getData() from this
                                // same response.
                                AdSwiperListVo.AdSwiperBean bus = (AdSwiperListVo.AdSwiperBean) path;
                                Glide.with(_mActivity)
                                        .asBitmap()
                                        .load(bus.getPic())
                                        .placeholder(R.mipmap.img_placeholder_v_1)
                                        .error(R.mipmap.img_placeholder_v_1)
                                        .transform(new RoundedCornerTransform(_mActivity, 10))
                                        .into(imageView);
                            }
                        });
                        //设置图片集合
                        banner.setImages(data.getData());
                        //设置banner动画效果
                        banner.setBannerAnimation(Transformer.Default);
                        //设置自动轮播
                        banner.isAutoPlay(true);
                        //设置轮播时间
                        banner.setDelayTime(2000);
                        //设置指示器位置（当banner模式中有指示器时）
                        banner.setIndicatorGravity(6);
                        // The listener captures this response's data, so a click resolves its
                        // position against the list the carousel was built from.
                        banner.setOnBannerListener(position -> onBannerClick(data, position));
                        //banner设置方法全部调用完毕时最后调用
                        banner.start();
                    } else {
                        banner.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    /**
     * Clears the spinner only while it is showing; calling it before initViews has run is harmless
     * because of the null check.
     */
    private void stopRefresh() {
        if(refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
    /**
     * Builds a jump description from the clicked ad's page type and parameter, and lets JumpHelper
     * carry out the navigation. It does nothing if the ad is null or the fragment has no activity.
     */
    private void onBannerClick(AdSwiperListVo data,int position) {
        // The position comes from the banner listener and indexes the same list that was passed to
        // setImages.
        AdSwiperListVo.AdSwiperBean bean = (AdSwiperListVo.AdSwiperBean) data.getData().get(position);
        if (bean == null || _mActivity == null) {
            return;
        }

        AppBaseJumpInfoBean jumpInfoBean = new AppBaseJumpInfoBean(bean
                .getPage_type(), bean.getParam());
        JumpHelper jumpHelper = new JumpHelper(_mActivity);
        jumpHelper.jump(jumpInfoBean);
    }
    /**
     * Makes the clicked entry the only selected one, redraws the selector from selectList and
     * reloads the goods list for that entry.
     */
    private void onGenreItemClick( View view,  int position,  Object data) {
        if (data instanceof AopSelectVo) {
            for (int i = 0 ;i < selectList.size();i++) {
                selectList.get(i).setClick(false);
            }
            // Relies on selectList and genreAdapter holding the same entries in the same order; a
            // position beyond selectList would throw IndexOutOfBoundsException.
            selectList.get(position).setClick(true);
            genreAdapter.clearItems();
            genreAdapter.addAll(selectList);
            genreAdapter.notifyDataSetChanged();

            // The goods list then reloads asynchronously. A quick second click can let an older
            // response overwrite the newer one, since all the loaders share hotAdapter.
            loadGoodsForSelection((AopSelectVo) data);
        }
    }
    /**
     * Routes by the sign of the genre id: positive goes to loadGoodsByGenre, negative (the -10
     * default) goes to loadHotGoods, and zero (a search entry) goes to searchGoods with its
     * keyword.
     */
    private void loadGoodsForSelection(AopSelectVo data){
        if (data.getGenre_id() > 0){
            loadGoodsByGenre("" + data.getGenre_id());
        }else if (data.getGenre_id() < 0){
            loadHotGoods();
        }else {
            searchGoods(data.getSearch_word());
        }
    }

    private void onDiscountItemClick( View view,  int position,  Object data){
        if (data instanceof AopTradeGoodInfoVo1) {
            AopTradeGoodInfoVo1 itemData = (AopTradeGoodInfoVo1) data;
            String title = itemData.getGamename();
            // The discount item's game id is a String, so Integer.parseInt expects digits; a
            // non-numeric id would throw NumberFormatException. The trailing 1 is passed unchanged
            // to the detail fragment.
            _mActivity.start(AopGameDetailInfoFragment_ljq_trade.newInstance(Integer.parseInt(itemData.getGameid()), title, 1));
        }
    }
    private void onRankingItemClick( View view,  int position,  Object data){
        if (data instanceof GameInfoVo) {
            GameInfoVo itemData = (GameInfoVo) data;
            String title = itemData.getGamename();
            // GameInfoVo already carries an int game id, so no parsing is needed on this path.
            _mActivity.start(AopGameDetailInfoFragment_ljq_trade.newInstance(itemData.getGameid(), title, 1));
        }
    }
    private void onHotItemClick( View view,  int position,  Object data){
        if (data instanceof AopTradeGoodInfoVo1) {
            AopTradeGoodInfoVo1 itemData = (AopTradeGoodInfoVo1) data;
            String title = itemData.getGamename();
            // The same parsing as the discount click applies to goods-list items, which share the
            // AopTradeGoodInfoVo1 type.
            _mActivity.start(AopGameDetailInfoFragment_ljq_trade.newInstance(Integer.parseInt(itemData.getGameid()), title, 1));
        }
    }

    /**
     * Loads 30 goods matching a search entry's keyword, ordered by hot, into the shared goods
     * list, with the same two-id filter as loadHotGoods.
     */
    private void searchGoods(String keyword) {
        if (viewModel == null) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(30));
        params.put("list_type","game_list");
        // The keyword comes from the entry's search word, which loadGenreList guarantees is
        // non-empty.
        params.put("kw",keyword);
        params.put("order","hot");
        viewModel.submitAccountSearch(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
            @Override
            public void onBefore() {
                super.onBefore();
                hideLoading();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                hideLoading();
                if(data.getData() != null && data.getData().size() > 0){
                    hotAdapter.clearItems();
                    List<AopTradeGoodInfoVo1> dataList = data.getData();
                    List<AopTradeGoodInfoVo1> filterdDataList = new ArrayList<>();
                    for(AopTradeGoodInfoVo1 item:dataList){
                        if("14792".equals(item.getGameid()) ||
                                "14364".equals(item.getGameid()) )
                            continue;
                        filterdDataList.add(item);
                    }
                    hotAdapter.addAll(filterdDataList);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Loads 30 goods for a genre into the shared goods list. Unlike the other loaders, it builds
     * the parameters before checking viewModel, and it reports failures with a toast.
     */
    private void loadGoodsByGenre(String genreId) {
        Map<String, String> params = new TreeMap<>();
        params.clear();
        // scene and genreId are each added only when non-empty. Since loadGoodsForSelection passes
        // a positive id, genre_id is always present when it comes through that path.
        if (scene != null && !TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        if(genreId != null && !TextUtils.isEmpty(genreId)){
            params.put("genre_id",genreId);
        }
        // "pic" is always set to "multiple" for this request; the other goods loaders don't send
        // it.
        params.put("pic", "multiple");


        //分页
        params.put("page", "1");
        params.put("pagecount", "30");

        if (viewModel != null) {
            viewModel.submitAccountRecord(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onSuccess(AopTradeGoodInfoListVo1 data) {
                    hideLoading();
                    if(data.getData() != null && data.getData().size() > 0){
                        hotAdapter.clearItems();
                        List<AopTradeGoodInfoVo1> dataList = data.getData();
                        List<AopTradeGoodInfoVo1> filterdDataList = new ArrayList<>();
                        for(AopTradeGoodInfoVo1 item:dataList){
                            if("14792".equals(item.getGameid()) ||
                                    "14364".equals(item.getGameid()) )
                                continue;
                            filterdDataList.add(item);
                        }
                        hotAdapter.addAll(filterdDataList);
                        hotAdapter.notifyDataSetChanged();
                    }
                }

                // This is the only loader here that overrides onFailure; it hides the loading
                // indicator and shows an error toast, and leaves the previous goods list in place.
                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    hideLoading();
                    ToastUtils.showError("请求数据失败!");
                }

            });
        }
    }
}
