/*
 * Shows a scrolling screen of game account listings: a header with a single banner entry and a
 * three-row, horizontally scrolling grid of hot games, followed by a list of goods with a title
 * item before every fifth one. initData binds all views and adapters first, so the later loads
 * have adapters to fill. onLazyLoad then starts the home-data load and the hot-games load. The
 * home-data callback fills the banner, builds the title list from carousel entries and requests
 * goods pages 1 to 3. Each goods response adds to goodsList and listVo and rebuilds the whole main
 * list from them.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavizo.app.AppConfig;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGetAcc2ListVo;
import com.quavizo.app.aprajna.data.AopSelectVo;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoListVo1;
import com.quavizo.app.aprajna.data.AopTradeGoodInfoVo1;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAcc2HotItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAcc2ListItemHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainGetAcc2ListTopItemHolder;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.model.game.new0809.item.LunboGameDataBeanVo;
import com.quavizo.app.core.inner.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;

public class AopMainGetAccountFragment2 extends BaseFragment<AopMainGetAccountViewModel> {
    private LinearLayoutCompat headerLayout;
    /**
     * Both tab labels, and the header title, get one of two text sets depending on
     * AppConfig.isRentMode in initViews.
     */
    private TextView hotRentTab;
    private TextView myRentTab;

    // ---------- 绑定的控件 ----------
    private XRecyclerView mainList;
    private RecyclerView bannerList;
    private RecyclerView hotGameList;

    /**
     * bannerAdapter holds one carousel entry. hotAdapter holds GameInfoVo items. listAdapter mixes
     * carousel entries, used as titles, with goods items.
     */
    private BaseRecyclerAdapter bannerAdapter, listAdapter, hotAdapter;
    //条件列表
    ArrayList<AopSelectVo> genreList = null;

    /**
     * Keeps the title list (set in loadHomeData) and every goods item received so far (datalist),
     * which loadGoodsPage merges into listAdapter.
     */
    AopGetAcc2ListVo listVo = new AopGetAcc2ListVo();
    //游戏列表
    List<AopTradeGoodInfoVo1> goodsList = new ArrayList<>();
    GameListVo gameListVo = new GameListVo();

    @Override
    public Object getStatKey() {
        return null;
    }

    @Override
    public int getTopBarId() {
        return R.id.topbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aop_main_get_account2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Views and adapters are created here, before onLazyLoad starts any request whose callback
        // writes to the adapters.
        initViews();
        hideLoading();

    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        setupEmpty();
        loadHomeData();

        // The genre list is seeded with one preset entry, id -10, already marked as clicked, which
        // is then passed to selectGenre.
        genreList = new ArrayList<>();

        AopSelectVo vo0 = new AopSelectVo();
        vo0.setGenre_name("精品游戏");
        vo0.setGenre_id(-10);
        vo0.setClick(true);
        genreList.add(vo0);
        selectGenre(vo0);

        loadHotGames();
    }

    @Override
    protected void onReload() {
        super.onReload();
    }

    // ---------- 绑定 ----------
    private void initViews() {
        mainList = findView(R.id.aop_main_list);
        mainList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only ends the refresh indicator at once and reloads nothing.
                mainList.refreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Paging by scroll is off, so goods come only from the three page requests made in
        // loadHomeData.
        mainList.setLoadingMoreEnabled(false);
        findView(R.id.my_account_iv).setOnClickListener(this::onMyAccountClick);

        // The header is inflated with a null parent, so its XML layout params are dropped; they
        // are set here instead so it fills the width.
        View headerView = LayoutInflater.from(_mActivity).inflate(R.layout.aop_main_gacc2_header, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = headerView.findViewById(R.id.title_tv);
        // As a header of the XRecyclerView, the banner and hot grid scroll together with the goods
        // list.
        mainList.addHeaderView(headerView);

        // These three views come from the fragment layout, while the banner and hot lists come
        // from the inflated header.
        headerLayout = findView(R.id.header_layout);
        hotRentTab = (TextView) findView(R.id.hot_rent_tv);
        myRentTab = (TextView) findView(R.id.my_rent_tv);
        bannerList = headerView.findViewById(R.id.aop_main_ban_list);
        hotGameList = headerView.findViewById(R.id.aop_main_hot_list);


        if (AppConfig.isRentMode) {
            hotRentTab.setText("好游租号");
            myRentTab.setText("我的租号");
            tv.setText("热游租号～");

        } else {
            hotRentTab.setText("好游领号");
            myRentTab.setText("我的领号");
            tv.setText("热游领号～");
        }

        LinearLayoutManager bannerLm = new LinearLayoutManager(_mActivity);
        bannerLm.setOrientation(LinearLayoutManager.VERTICAL);
        bannerList.setLayoutManager(bannerLm);
        bannerAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(LunboGameDataBeanVo.DataBean.class, new AopMainGetAcc2ListTopItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_game_name, this)
                .setTag(R.id.tv_game_slogan, this);
        bannerList.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener(this::onBannerItemClick);

        // Three spans in horizontal orientation means three rows filled column by column; for
        // example, 7 games make columns of 3, 3 and 1.
        hotGameList.setLayoutManager(new GridLayoutManager(_mActivity, 3, LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new AopMainGetAcc2HotItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_game_name, this)
                .setTag(R.id.tv_game_slogan, this);
        hotGameList.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(this::onHotItemClick);

        LinearLayoutManager llm = new LinearLayoutManager(_mActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mainList.setLayoutManager(llm);
        // Two bindings let one adapter show carousel DataBeans with the top-item holder and goods
        // with the list-item holder in a single list.
        listAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(LunboGameDataBeanVo.DataBean.class, new AopMainGetAcc2ListTopItemHolder(_mActivity))
                .bind(AopTradeGoodInfoVo1.class, new AopMainGetAcc2ListItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_game_name, this)
                .setTag(R.id.tv_game_slogan, this);
        mainList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this::onListItemClick);

    }

    // 加载热门租号
    private void loadHotGames() {
        if (viewModel == null) {
            return;
        }
        // hideLoading is called on start, on finish and on success, so the loading view is hidden
        // whatever the outcome.
        viewModel.queryAccountCount(0, 1, 3, new ResultCallback<GameListVo>() {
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
            public void onSuccess(GameListVo vo1) {
                hideLoading();
                // An empty or missing data list leaves the current hot items in place rather than
                // clearing them.
                if (vo1.getData() != null && vo1.getData().size() > 0) {
                    List<GameInfoVo> tmpList = vo1.getData();
                    hotAdapter.clearItems();
                    hotAdapter.addAll(tmpList);
                    hotAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void selectGenre(AopSelectVo vo) {
        int genre_id = vo.getGenre_id();
    }

    // 加载商品列表（租号结果）
    private void loadGoodsPage(int page) {
        if (viewModel == null) {
            return;
        }
        // The TreeMap keeps the request parameters sorted by key. Each page asks for 30 items.
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(30));
        params.put("list_type", "game_list");
        params.put("order", "new");

        viewModel.submitAccountSearch(params, new ResultCallback<AopTradeGoodInfoListVo1>() {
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
            public void onSuccess(AopTradeGoodInfoListVo1 vo1) {
                hideLoading();
                if (vo1.getData() != null && vo1.getData().size() > 0) {
                    // Both lists are appended together, so index i in goodsList matches index i in
                    // listVo's datalist, which the rebuild loop reads.
                    goodsList.addAll(vo1.getData());
                    listVo.getDatalist().addAll(vo1.getData());
                    // The list is rebuilt from all goods accumulated so far on every page
                    // response.
                    if (!listVo.getDatalist().isEmpty()) {
                        listAdapter.clearItems();
                        int j = 0;
                        // 每 5 个商品前插入一个标题项
                        for (int i = 0; i < goodsList.size(); i++) {
                            if (i % 5 == 0) {
                                // j is checked against the title count, so titles run out quietly
                                // instead of reading past the end.
                                if (j <= listVo.getTitlist().size() - 1) {
                                    listAdapter.addItem(listVo.getTitlist().get(j));
                                    j++;
                                }
                            }
                            listAdapter.addItem(listVo.getDatalist().get(i));
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // 首页数据加载（轮播数据来自首页 module: jx_gamelunbo）
    private void loadHomeData() {
        if (viewModel != null) {
            viewModel.getJxHomePageData(new ResultCallback<MainCommonDataVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onSuccess(MainCommonDataVo homeDataVo) {
                    if (homeDataVo == null) {
                        return;
                    }
                    if (homeDataVo.isStateOK()) {
                        //主模块
                        MainCommonDataVo.DataBean homeData = homeDataVo.data;
                        if (homeData == null) {
                            return;
                        }
                        // rows and module are read as parallel lists. module gives each entry's
                        // type and rows gives the key passed to getItemData. rows must be at least
                        // as long as module, because the loop is bounded by module.size().
                        List<String> rows = homeData.module;
                        List<String> module = homeData.getApiModule();
                        List<LunboGameDataBeanVo.DataBean> lunboList = new ArrayList<>();

                        Map<String, Object> dataMap = homeDataVo.data.data;
                        if (dataMap != null && !dataMap.isEmpty()) {
                            for (int i = 0; i < module.size(); i++) {
                                String row = rows.get(i);

                                // Only carousel modules are collected. Entries from every such
                                // module are appended in module order.
                                if ("jx_gamelunbo".equals(module.get(i))) {//轮播图模块
                                    LunboGameDataBeanVo gameLunboVo = homeDataVo.data.getItemData(LunboGameDataBeanVo.class, row);
                                    for (LunboGameDataBeanVo.DataBean o : gameLunboVo.data) {
                                        lunboList.add(o);
                                    }
                                }
                            }
                        }

                        // Three pages are requested one after another. Each success callback
                        // appends its goods and rebuilds the full list, so the list grows with
                        // each response.
                        loadGoodsPage(1);
                        loadGoodsPage(2);
                        loadGoodsPage(3);

                        if (lunboList.size() > 0) {
                            // Titles take lunboList indexes 1 to size-2, skipping the first
                            // (banner) and the last entry. With 5 entries that is indexes 1, 2 and
                            // 3; with 2 entries the title list is empty. With a single entry,
                            // setTitlist is not called at all.
                            if (lunboList.size() >= 2) {

                                List<GameInfoVo> titList = new ArrayList<>();
                                for (int i = 1; i < lunboList.size() - 1; i++) {
                                    titList.add(lunboList.get(i));
                                }
                                listVo.setTitlist(titList);
                            }
                            bannerAdapter.clearItems();
                            // Only the first carousel entry is shown in the banner.
                            bannerAdapter.addItem(lunboList.get(0));
                            bannerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // When the response state is not OK, its message is shown as an error
                        // toast and nothing on screen changes.
                        ToastUtils.showError(homeDataVo.getMsg());
                    }
                }
            });
        }
    }


    // 点击事件
    private void onMyAccountClick(View v) {
        // The account screen opens only when checkLogin passes.
        if (checkLogin()) {
            _mActivity.start(new AopMyAccountFragment());
        }
    }

    private void onBannerItemClick(View v, int position, Object item) {
        // Carousel DataBeans are added to a GameInfoVo list elsewhere, so they pass this check and
        // open the game detail with their game id and 1.
        if (item instanceof GameInfoVo) {
            GameInfoVo vo = (GameInfoVo) item;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(vo.getGameid(), 1));
        }
    }

    private void onHotItemClick(View v, int position, Object item) {
        if (item instanceof GameInfoVo) {
            GameInfoVo vo = (GameInfoVo) item;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(vo.getGameid(), 1));
        }
    }


    private void onListItemClick(View v, int position, Object item) {
        // Title items in the main list are GameInfoVo and open their game directly.
        if (item instanceof GameInfoVo) {

            GameInfoVo vo = (GameInfoVo) item;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(vo.getGameid(), 1));
        }
        if (item instanceof AopTradeGoodInfoVo1) {
            AopTradeGoodInfoVo1 vo = (AopTradeGoodInfoVo1) item;
            // The goods game id is a string parsed to int, so a non-numeric value throws
            // NumberFormatException here.
            _mActivity.start(AopGameDetailInfoFragment.newInstance(Integer.parseInt(vo.getGameid()), 1));
        }
    }


    private void setupEmpty() {
    }


    public static AopMainGetAccountFragment2 newInstance() {
        // An empty Bundle is attached, so getArguments() is non-null for this fragment.
        AopMainGetAccountFragment2 f = new AopMainGetAccountFragment2();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }
}
