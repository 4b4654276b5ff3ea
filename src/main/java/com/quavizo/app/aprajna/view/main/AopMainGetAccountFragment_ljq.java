/*
 * Builds a home screen for game accounts with an ad banner, a top-games block, genre tabs, a
 * discount row, a ranking row and a hot list, and fills each section from its own view-model
 * request. initViews finds the views, sets the titles for rent or claim mode, and binds one
 * adapter and item holder to each RecyclerView. initData then starts every section's request once.
 * Each callback replaces its adapter's items only when the response carries a non-empty list, so
 * an empty reply leaves the old rows in place. The genre tabs share genreList, and a tab click
 * reloads the one hot adapter that three different loaders write into.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoListVo1;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopGetAcc1topItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccDiscountItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccGenreHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccHotItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAccRankingItemHolder_ljq;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.quavizo.app.core.data.model.user.AdSwiperListVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.glide.RoundedCornerTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;
import app.util.ToastUtils;

public class AopMainGetAccountFragment_ljq extends BaseFragment<AopMainGetAccountViewModel> {

    private Banner banner;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView topRecycler;
    private RecyclerView discountRecycler;
    private RecyclerView rankingRecycler;
    private RecyclerView genreRecycler;
    private RecyclerView hotRecycler;
    /**
     * Holds a single GameListVo item that wraps the whole filtered game list, so its holder draws
     * every top game from that one item.
     */
    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter genreAdapter;
    /**
     * Shared by loadGenreGoods, loadHotGoods and loadGoodsByKeyword, so the newest successful
     * response of the three decides what the hot list shows.
     */
    private BaseRecyclerAdapter hotAdapter;
    /**
     * Stays null until initData fills it. onGenreItemClick indexes it by the clicked adapter
     * position, so its order must match the items in genreAdapter.
     */
    ArrayList<AopSelectVo> genreList = null;
    private BaseRecyclerAdapter discountAdapter;
    private BaseRecyclerAdapter rankingAdapter;
    private LinearLayoutCompat headerLayout;
    private TextView gameSectionTitle;
    private TextView myAccountTitle;
    private TextView hotRankTitle;
    /**
     * Always non-empty as set here, so loadGenreGoods always sends a scene parameter.
     */
    private String sceneType = "normal";

    /**
     * The arguments Bundle is empty; the fragment reads no arguments.
     */
    public static AopMainGetAccountFragment_ljq newInstance() {
        Bundle args = new Bundle();
        AopMainGetAccountFragment_ljq fragment = new AopMainGetAccountFragment_ljq();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getViewModelOrNull() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        // The swipe refresh layout's id is reported as the title bar id to the base fragment.
        return R.id.common_swipe_refresh_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_account_layout;
    }

    /**
     * The load methods and click handlers use these views and adapters with no null checks, so
     * this must run before any request is started or any callback arrives.
     */
    private void initViews() {
        refreshLayout = findViewById(R.id.common_swipe_refresh_layout);
        headerLayout = findViewById(R.id.header_layout);
        gameSectionTitle = findViewById(R.id.tv_recommend_games_left);
        myAccountTitle = findViewById(R.id.mzs_fragment_layout_myaccount);
        hotRankTitle = findViewById(R.id.hot_fragment_header_title);
        topRecycler = findViewById(R.id.top_fragment_recommend_rv);
        discountRecycler = findViewById(R.id.discount_fragment_title);
        rankingRecycler = findViewById(R.id.ranking_fragment_title);
        genreRecycler = findViewById(R.id.hot_zs_fragment_gift_recyclerview);
        hotRecycler = findViewById(R.id.top_fragment_hot_rv);

        // The section titles change with the app mode. The discount title outside rent mode
        // matches the 0.1 keyword that loadNewGoods sends when audit mode is off.
        if (AppConfig.isRentMode) {
            gameSectionTitle.setText("好游租号");
            myAccountTitle.setText("我的租号");
            hotRankTitle.setText("热门租号榜");
            TextView discountTitle = findViewById(R.id.top_fragment_discount_title);
            discountTitle.setText("超值特惠租号");
        } else {
            gameSectionTitle.setText("好游领号");
            myAccountTitle.setText("我的领号");
            hotRankTitle.setText("热门领号榜");
            TextView discountTitle = findViewById(R.id.top_fragment_discount_title);
            discountTitle.setText("白嫖0.1折福利");
        }

        // Both "more" links open the same more-games screen. Only the my-account link is gated on
        // login.
        findViewById(R.id.mzs_fragment_layout_myaccount_all).setOnClickListener(v -> onMyAccountClick(v));
        findViewById(R.id.top_fragment_recommend_more).setOnClickListener(v -> onGameMoreClick(v));
        findViewById(R.id.top_fragment_hot_more).setOnClickListener(v -> onHotMoreClick(v));


        banner = findViewById(R.id.hot_fragment_header_banner);

        refreshLayout.setColorSchemeResources(
                R.color.theme_color_main,
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A pull gesture only calls hideRefreshing, which stops the spinner; this listener
        // requests no section again.
        refreshLayout.setOnRefreshListener(() -> hideRefreshing());

        // 顶部推荐游戏RecyclerView初始化
        topRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(_mActivity);
        topLayoutManager.setOrientation(RecyclerView.VERTICAL);
        topLayoutManager.setSmoothScrollbarEnabled(true);
        topRecycler.setLayoutManager(topLayoutManager);
        // The empty and network-error tag keys hold this fragment on every adapter built here.
        topAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameListVo.class, new AopGetAcc1topItemHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.layout_empty, this)
                .setTag(R.id.layout_network_error, this);
        topRecycler.setAdapter(topAdapter);


        // 游戏类型标签RecyclerView初始化
        genreRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager genreLayoutManager = new LinearLayoutManager(_mActivity);
        genreLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        genreLayoutManager.setSmoothScrollbarEnabled(true);
        genreRecycler.setLayoutManager(genreLayoutManager);
        // Laid out horizontally, so the genre tabs scroll sideways inside the outer page.
        genreAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopSelectVo.class, new AopMainGetAccGenreHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.layout_empty, this)
                .setTag(R.id.layout_network_error, this);
        genreRecycler.setAdapter(genreAdapter);

        // A tab click marks the selected tab and reloads the hot list for that genre.
        genreAdapter.setOnItemClickListener((view, position, data) -> onGenreItemClick(view, position, data));

        // 折扣商品RecyclerView初始化
        LinearLayoutManager discountLayoutManager = new LinearLayoutManager(_mActivity);
        discountLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        discountRecycler.setLayoutManager(discountLayoutManager);
        discountAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopTradeGoodInfoVo1.class, new AopMainGetAccDiscountItemHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.layout_empty, this)
                .setTag(R.id.layout_network_error, this);
        discountRecycler.setAdapter(discountAdapter);

        discountAdapter.setOnItemClickListener((view, position, data) -> onDiscountItemClick(view, position, data));

        // 租号排行榜RecyclerView初始化
        LinearLayoutManager rankingLayoutManager = new LinearLayoutManager(_mActivity);
        rankingLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rankingLayoutManager.setSmoothScrollbarEnabled(true);
        rankingRecycler.setLayoutManager(rankingLayoutManager);
        // Unlike the discount and hot adapters, which bind AopTradeGoodInfoVo1, this one binds
        // GameInfoVo. That is why onRankingItemClick reads an int game id.
        rankingAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new AopMainGetAccRankingItemHolder_ljq(_mActivity))
                .build()
                .setTag(R.id.layout_empty, this)
                .setTag(R.id.layout_network_error, this);
        rankingRecycler.setAdapter(rankingAdapter);

        rankingAdapter.setOnItemClickListener((view, position, data) -> onRankingItemClick(view, position, data));

        // 推荐热号RecyclerView初始化
        hotRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(_mActivity);
        hotLayoutManager.setOrientation(RecyclerView.VERTICAL);
        hotLayoutManager.setSmoothScrollbarEnabled(true);
        hotRecycler.setLayoutManager(hotLayoutManager);
        // A single holder instance renders every row of the hot list, whichever of the three
        // loaders filled it.
        AopMainGetAccHotItemHolder_ljq holderAopMainGetAccHotItemHolder = new AopMainGetAccHotItemHolder_ljq(_mActivity);
        hotAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopTradeGoodInfoVo1.class, holderAopMainGetAccHotItemHolder)
                .build()
                .setTag(R.id.layout_empty, this)
                .setTag(R.id.layout_network_error, this);
        hotRecycler.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((view, position, data) -> onHotItemClick(view, position, data));
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // Views are bound before showSuccess, so the page shows its content layout even while
        // every section is still empty.
        initViews();
        showSuccess();
    }

    @Override
    protected void initData() {
        // Each section request runs once, in order. The default tab is built before
        // loadByGenreSelection, because that call and later tab clicks need genreList.
        super.initData();
        loadBanner();
        loadTopGames();
        // 默认选中的类型标签
        genreList = new ArrayList<>();
        AopSelectVo aopSelectVo = new AopSelectVo();
        aopSelectVo.setGenre_name("精品游戏");
        aopSelectVo.setGenre_id(-10);
        aopSelectVo.setClick(true);

        genreList.add(aopSelectVo);

        // genreList keeps the same objects the adapter shows, so changing their click flag in
        // onGenreItemClick changes what the adapter draws once it is notified.
        genreAdapter.addAll(genreList);
        genreAdapter.notifyDataSetChanged();
        /*热门*/
        loadByGenreSelection(aopSelectVo);
        // The discount row and the ranking row load on their own, apart from the tab selection.
        loadNewGoods();
        loadRankingGames();
    }

    @Override
    protected void onReload() {
        super.onReload();
    }

    /**
     * With no view model nothing happens and the banner keeps its layout visibility. In audit mode
     * the banner is hidden with no request made.
     */
    private void loadBanner() {
        if (mViewModel != null) {
            if (AppConfig.isAuditMode) {
                banner.setVisibility(View.GONE);
            } else {
                // The first argument is a fixed string key passed through to the view model. Only
                // the success path is handled here.
                mViewModel.queryAccountByName("184", new ResultCallback<AdSwiperListVo>() {
                    @Override
                    public void onSuccess(AdSwiperListVo data) {
                        // A null or empty list hides the banner, so no blank slider takes up
                        // space.
                        if (data.getData() == null || data.getData().size() == 0) {
                            banner.setVisibility(View.GONE);
                        } else {
                            banner.setVisibility(View.VISIBLE);

                            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                            if (null != layoutParams) {
                                // The height keeps a 151:317 ratio to the width left after 28dp of
                                // margins. On a 1080px-wide screen at density 3, 28dp is 84px, and
                                // (1080-84)*151/317 = 150396/317 = 474px. Multiplying before
                                // dividing keeps the integer result from losing precision early.
                                layoutParams.height = (DensityUtils.getScreenWidth(_mActivity)
                                        - DensityUtils.dp2px(_mActivity, 28)) * 151 / 317;
                                banner.setLayoutParams(layoutParams);
                            }
                            banner.setBannerStyle(1);
                            // The banner hands back each element given to setImages, so path is
                            // always an AdSwiperBean here and its pic is loaded with rounded
                            // corners.
                            banner.setImageLoader(new ImageLoader() {
                                @Override
                                public void displayImage(Context context, Object path, ImageView imageView) {
                                    AdSwiperListVo.AdSwiperBean data = (AdSwiperListVo.AdSwiperBean) path;
                                    Glide.with(_mActivity)
                                            .asBitmap()
                                            .load(data.getPic())
                                            .placeholder(R.mipmap.img_placeholder_v_1)
                                            .error(R.mipmap.img_placeholder_v_1)
                                            .transform(new RoundedCornerTransform(_mActivity, 10))
                                            .into(imageView);
                                }
                            });
                            banner.setImages(data.getData());
                            banner.setBannerAnimation(Transformer.Default);
                            banner.isAutoPlay(true);
                            banner.setDelayTime(2000);
                            banner.setIndicatorGravity(6);
                            // The click index is looked up again in data's list, which is the same
                            // list given to setImages.
                            banner.setOnBannerListener(index -> onBannerClick(data, index));
                            banner.start();
                        }
                    }

                    // Builds a jump target from the bean's page type and parameter. It returns
                    // without doing anything when the bean is null or the fragment has no
                    // activity.
                    private void onBannerClick(AdSwiperListVo data, int index) {
                        AdSwiperListVo.AdSwiperBean bean = data.getData().get(index);
                        if (bean != null && _mActivity != null) {
                            AppBaseJumpInfoBean infoBean = new AppBaseJumpInfoBean(bean.getPage_type(), bean.getParam());
                            JumpHelper jumpHelper = new JumpHelper(_mActivity);
                            jumpHelper.jump(infoBean);
                        }
                    }
                });
            }

        }
    }

    /**
     * Asks for page 1 with five games sorted by heat. Excluded ids are dropped after the reply, so
     * fewer than five may show.
     */
    private void loadTopGames() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(5)); // 推荐游戏数量
        map.put("list_type", "game_list");
        map.put("order", "hot"); // 按热度排序

        // Every callback path calls showSuccess, so the page state is set whether the call
        // succeeds, finishes or is cancelled.
        mViewModel.submitAccountCoupon(map, new ResultCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    List<GameInfoVo> originalList = data.getData();
                    GameListVo gameListVo = new GameListVo();

                    // 限制游戏列表大小为5个，并移除不需要显示的游戏ID
                    List<GameInfoVo> list = new ArrayList<>();
                    // Keeps the order the server sent, skips the four listed ids and stops at five
                    // kept games. For example, six replies with one excluded id give five games.
                    for (GameInfoVo vo : originalList) {
                        if (vo.getGameid() != 14792 && vo.getGameid() != 14817 && vo.getGameid() != 15025 && vo.getGameid() != 15042) {
                            list.add(vo);
                            if (list.size() >= 5) break;
                        }
                    }

                    // The adapter is cleared and given this one wrapper, so a new result replaces
                    // the old block and never adds to it.
                    gameListVo.setData(list);
                    topAdapter.clearItems();
                    topAdapter.addItem(gameListVo);
                    topAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showSuccess();
            }
        });
    }

    /**
     * checkLogin decides whether the my-account screen opens. When it returns false nothing is
     * started here.
     */
    private void onMyAccountClick(View view) {
        if (checkLogin()) {
            _mActivity.start(new AopMyAccountFragment());
        }
    }

    private void onGameMoreClick(View view) {
        _mActivity.start(new AopMoreGamelFragment());
    }

    private void onHotMoreClick(View view) {
        _mActivity.start(new AopMoreGamelFragment());
    }

    /**
     * Checks isRefreshing first, so calling this when no refresh is running does nothing.
     */
    private void hideRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


    /**
     * Asks for four of the newest goods. The keyword filter is sent only when audit mode is off.
     */
    private void loadNewGoods() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(4)); // 折扣租号数量4个
        map.put("list_type", "game_list");
        if (!AppConfig.isAuditMode) {
            map.put("kw", "0.1"); // 搜索0.1折商品
        }
        map.put("order", "new"); // 按最近新号排序

        // Uses the same search call as loadGoodsByKeyword, but the result goes to the discount
        // adapter and not the hot adapter.
        mViewModel.submitAccountSearch(map, new ResultCallback<AopTradeGoodInfoListVo1>() {

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showSuccess();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                showSuccess();
                // A null or empty reply leaves the discount row as it was, because clearItems is
                // reached only inside this branch.
                if (data.getData() != null && data.getData().size() > 0) {
                    List<AopTradeGoodInfoVo1> originalList = data.getData();
                    // 取前五个商品
                    List<AopTradeGoodInfoVo1> list = new ArrayList<>();
                    // At most five items are copied in order, so a shorter page still fills the
                    // discount row with what arrived.
                    for (int i = 0; i < originalList.size() && i < 5; i++) {
                        list.add(originalList.get(i));
                    }
                    discountAdapter.clearItems();
                    discountAdapter.addAll(list);
                    discountAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Non-AopSelectVo data is ignored. The position must be a valid index into genreList, which
     * holds the same tab objects the adapter shows.
     */
    private void onGenreItemClick(View view, int position, Object data) {
        if (data instanceof AopSelectVo) {
            AopSelectVo selectVo = (AopSelectVo) data;
            // 更新选中状态
            for (int i = 0; i < genreList.size(); i++) {
                // Every tab is cleared first, so exactly one tab is marked once the clicked one is
                // set.
                genreList.get(i).setClick(false);
            }
            genreList.get(position).setClick(true);
            // The adapter is refilled from genreList so the changed flags are redrawn.
            genreAdapter.clearItems();
            genreAdapter.addAll(genreList);
            genreAdapter.notifyDataSetChanged();

            // 加载相应类型的热门游戏
            loadByGenreSelection(selectVo);
        }
    }

    /**
     * The sign of the genre id picks the source. A positive id loads by genre, a negative id such
     * as the default -10 loads the hot list, and zero searches by the tab's search word.
     */
    private void loadByGenreSelection(AopSelectVo selectVo) {
        if (selectVo.getGenre_id() > 0) {
            loadGenreGoods("" + selectVo.getGenre_id());
        } else if (selectVo.getGenre_id() < 0) {
            loadHotGoods();
        } else {
            loadGoodsByKeyword(selectVo.getSearch_word());
        }
    }

    /**
     * Builds a 30-item genre query and sends the genre id as a string. An empty id is left out of
     * the query.
     */
    private void loadGenreGoods(String genre_id) {
        Map<String, String> map = new TreeMap<>();
        map.clear();
        if (!TextUtils.isEmpty(sceneType)) {
            map.put("scene", sceneType);
        }
        if (!TextUtils.isEmpty(genre_id)) {
            map.put("genre_id", genre_id);
        }
        map.put("pic", "multiple");
        map.put("page", "1");
        map.put("pagecount", "30");

        // The map is built before this check, so with no view model the method only discards the
        // map.
        if (mViewModel != null) {
            mViewModel.submitAccountRecord(map, new ResultCallback<AopTradeGoodInfoListVo1>() {
                @Override
                public void onSuccess(AopTradeGoodInfoListVo1 data) {
                    showSuccess();
                    if (data.getData() != null && data.getData().size() > 0) {
                        // The old rows are cleared before filtering, so a reply in which every
                        // item is excluded still empties the hot list.
                        hotAdapter.clearItems();
                        List<AopTradeGoodInfoVo1> originalList = data.getData();
                        // 移除特定游戏ID
                        List<AopTradeGoodInfoVo1> list = new ArrayList<>();
                        for (AopTradeGoodInfoVo1 vo : originalList) {
                            // The game ids are compared as strings with the literal first, so an
                            // item with a null id is kept and does not throw.
                            if (!"14792".equals(vo.getGameid()) && !"14364".equals(vo.getGameid())) {
                                list.add(vo);
                            }
                        }
                        hotAdapter.addAll(list);
                        hotAdapter.notifyDataSetChanged();
                    }
                }

                // Unlike the other loaders, cancel and finish do not call showSuccess here; only
                // success and failure do.
                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showSuccess();
                    ToastUtils.showError("请求数据失败!");
                }
            });
        }
    }

    /**
     * Asks for 30 goods sorted by heat through submitAccountPage. It filters the same two ids as
     * the genre and keyword loaders.
     */
    private void loadHotGoods() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("order", "hot");
        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(30));
        map.put("list_type", "game_list");
        mViewModel.submitAccountPage(map, new ResultCallback<AopTradeGoodInfoListVo1>() {

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showSuccess();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                showSuccess();
                // On a non-empty reply the hot list is replaced with the filtered items. On an
                // empty or null reply the list is left unchanged.
                if (data.getData() != null && data.getData().size() > 0) {
                    hotAdapter.clearItems();
                    List<AopTradeGoodInfoVo1> originalList = data.getData();
                    // 移除特定游戏ID
                    List<AopTradeGoodInfoVo1> list = new ArrayList<>();
                    for (AopTradeGoodInfoVo1 vo : originalList) {
                        if (!"14792".equals(vo.getGameid()) && !"14364".equals(vo.getGameid())) {
                            list.add(vo);
                        }
                    }
                    hotAdapter.addAll(list);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sorts by heat and passes the tab's search word through as kw. It writes to the same hot
     * adapter as the genre and hot loaders.
     */
    private void loadGoodsByKeyword(String kw) {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> map = new TreeMap<>();
        map.put("page", String.valueOf(1));
        map.put("pagecount", String.valueOf(30));
        map.put("list_type", "game_list");
        // A tab reaches this method only when its genre id is zero.
        map.put("kw", kw);
        map.put("order", "hot");

        mViewModel.submitAccountSearch(map, new ResultCallback<AopTradeGoodInfoListVo1>() {

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showSuccess();
            }

            @Override
            public void onSuccess(AopTradeGoodInfoListVo1 data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    hotAdapter.clearItems();
                    List<AopTradeGoodInfoVo1> originalList = data.getData();
                    // 移除特定游戏ID
                    List<AopTradeGoodInfoVo1> list = new ArrayList<>();
                    for (AopTradeGoodInfoVo1 vo : originalList) {
                        if (!"14792".equals(vo.getGameid()) && !"14364".equals(vo.getGameid())) {
                            list.add(vo);
                        }
                    }
                    hotAdapter.addAll(list);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Discount goods carry their game id as a string, so it is parsed to an int for the detail
     * screen. The second argument is passed as 1, the same as in the other item clicks.
     */
    private void onDiscountItemClick(View view, int position, Object data) {
        if (data instanceof AopTradeGoodInfoVo1) {
            AopTradeGoodInfoVo1 vo = (AopTradeGoodInfoVo1) data;
            // 跳转到游戏详情
            _mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(Integer.parseInt(vo.getGameid()), 1));
        }
    }

    /**
     * Ranking items are GameInfoVo with an int game id, so it is passed straight through.
     */
    private void onRankingItemClick(View view, int position, Object data) {
        if (data instanceof GameInfoVo) {
            GameInfoVo vo = (GameInfoVo) data;
            // 跳转到游戏详情
            _mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(vo.getGameid(), 1));
        }
    }

    /**
     * Asks through queryAccountCount with the arguments 0, 1 and 3. The reply is filtered and
     * trimmed to exactly four games or to none.
     */
    private void loadRankingGames() {
        if (mViewModel == null) {
            return;
        }

        mViewModel.queryAccountCount(0, 1, 3, new ResultCallback<GameListVo>() {

            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                showSuccess();
            }

            @Override
            public void onSuccess(GameListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    List<GameInfoVo> originalList = data.getData();
                    // 移除特定游戏ID
                    List<GameInfoVo> filteredList = new ArrayList<>();
                    // Drops three listed ids, a different set from the four that loadTopGames
                    // excludes.
                    for (GameInfoVo vo : originalList) {
                        if (vo.getGameid() != 14792 && vo.getGameid() != 14817 && vo.getGameid() != 15042) {
                            filteredList.add(vo);
                        }
                    }
                    // 取前四个游戏
                    List<GameInfoVo> list = new ArrayList<>();
                    // Only when at least four games remain are the first four kept. With three
                    // remaining, for example, list stays empty and the ranking row is cleared
                    // below.
                    if (filteredList.size() >= 4) {
                        list.add(filteredList.get(0));
                        list.add(filteredList.get(1));
                        list.add(filteredList.get(2));
                        list.add(filteredList.get(3));
                    }

                    // Runs even when list is empty, so a reply with fewer than four usable games
                    // blanks the ranking row.
                    rankingAdapter.clearItems();
                    rankingAdapter.addAll(list);
                    rankingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Hot items come from any of the three hot loaders. Their string game id is parsed to an int
     * before the detail screen opens.
     */
    private void onHotItemClick(View view, int position, Object data) {
        if (data instanceof AopTradeGoodInfoVo1) {
            AopTradeGoodInfoVo1 vo = (AopTradeGoodInfoVo1) data;
            // 跳转到游戏详情
            _mActivity.start(AopGameDetailInfoFragment_ljq.newInstance(Integer.parseInt(vo.getGameid()), 1));
        }
    }

}
