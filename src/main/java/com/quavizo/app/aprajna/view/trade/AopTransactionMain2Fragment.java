/*
 * Shows a two-column grid of trade goods below a carousel of banners, with header buttons that
 * open the dynamics, selling, record, notice and search screens. The list is driven by query state
 * held in fields (scene, orderBy, gameId, page, lastTime). Tab clicks, the price-order toggle,
 * search results and pull-to-refresh change that state and call loadGoods. Its response goes to
 * handleGoodsResult, which replaces the grid on page 1 and appends on later pages. New screens are
 * pushed through the parent fragment when there is one, and results from the search, record and
 * detail screens come back through onFragmentResult.
 */
package com.quavizo.app.aprajna.view.trade;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.aprajna.view.trade.holder.AopTradeItemHolder2;
import com.quavizo.app.audit.data.model.mainpage.AuditHomeGameIndexVo;
import com.quavizo.app.audit.data.model.mainpage.banner.AuditBannerListVo;
import com.quavizo.app.audit.data.model.mainpage.banner.AuditBannerVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.AuditTransactionDynamicFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.AuditTransactionNoticeFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionSearchFragment;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment;
import com.quavizo.app.audit.view.transaction.sell.AuditTransactionSellFragment1;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.widget.banner.BannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.util.DensityUtils;
import app.util.ToastUtils;

import resource.ColorUtils2;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class AopTransactionMain2Fragment extends BaseFragment<AuditTransactionViewModel> implements View.OnClickListener {

    /**
     * Grid of goods; it also shows the pull-to-refresh and load-more indicators that loadGoods
     * completes when each request finishes.
     */
    private XRecyclerView goodsList;

    BaseRecyclerAdapter adapter;

    private TextView trendsTab;

    private TextView normalTab;

    private TextView searchView;

    private TextView priceOrderView;

    /**
     * Price order states passed to updatePriceOrder, which maps them to the orderby values "",
     * "price_up" and "price_down"; the toggle steps through them in the order 1, 2, 0.
     */
    private final int TYPE_DEFAULT_ORDER = 0;
    private final int TYPE_PRICE_UP_ORDER = 1;
    private final int TYPE_PRICE_DOWN_ORDER = 2;

    /**
     * Request codes passed to startForResult and matched in onFragmentResult to choose between a
     * plain reload and a game filter.
     */
    private final int REQUEST_SEARCH = 1350;
    private final int REQUEST_RECORD = 1366;
    private final int REQUEST_DETAIL = 1382;

    //默认加载所有商品数据
    private String gameId;
    private String gameName;

    /**
     * One-based page of the next request. handleGoodsResult sets it to -1 when a later page comes
     * back without data, which makes onLoadMore do nothing until something resets it to 1.
     */
    private int page = 1;
    /**
     * Items requested per page, sent as pagecount.
     */
    private int pageCount = 12;
    /**
     * Either "trends" or "normal"; it is sent as scene and also decides how handleGoodsResult tags
     * each item.
     */
    private String scene = "trends";
    private String orderBy;
    /**
     * Set from the first page's response and sent as r_time only on later pages.
     */
    private String lastTime = "";

    private LinearLayout bannerContainer;

    /**
     * Position in the price order cycle, ranging from -1 to 2, because the click handler
     * increments it before use and wraps it to -1 after it reaches 2.
     */
    private int priceOrderIndex = 0;

    @Override
    public Object getTopView() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.id.xrecycler_transaction_list;
    }

    @Override
    protected boolean enableLoadingState() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_main_2;
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Looks up the header buttons, tabs, search box and price toggle and routes all their clicks
     * to onClick. It must run before selectTab or loadGoods, which use these views, and
     * AppConfig.hideGameSearch removes the search entry.
     */
    private void initViews() {
        View tv_transaction_dynamic_show = findViewById(R.id.tv_transaction_dynamic_show);
        View tv_transaction_sell_goods = findViewById(R.id.tv_transaction_sell_goods);
        View tv_transaction_trade_record = findViewById(R.id.tv_transaction_trade_record);
        View tv_transaction_trade_notice = findViewById(R.id.tv_transaction_trade_notice);
        goodsList = findViewById(R.id.xrecycler_transaction_list);
        bannerContainer = findViewById(R.id.fl_container);

        tv_transaction_dynamic_show.setOnClickListener(this);
        tv_transaction_sell_goods.setOnClickListener(this);
        tv_transaction_trade_record.setOnClickListener(this);
        tv_transaction_trade_notice.setOnClickListener(this);

        trendsTab = findViewById(R.id.tv_recommend_tab);
        normalTab = findViewById(R.id.tv_normal_tab);
        searchView = findViewById(R.id.tv_search_keyword);
        priceOrderView = findViewById(R.id.tv_game_name);
        normalTab.setOnClickListener(this);
        trendsTab.setOnClickListener(this);
        searchView.setOnClickListener(this);
        priceOrderView.setOnClickListener(this);

        if (AppConfig.hideGameSearch){
            searchView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the view model whether selling is allowed and shows the loading overlay from the start
     * to the finish of the request. Only an OK state opens the sell screen, and login is checked
     * again when the answer arrives. A non-OK state shows its msg as an error toast, and a null
     * response does nothing.
     */
    private void checkTransactionAndSell() {
        if (mViewModel != null) {
            mViewModel.checkTransaction(new ResultCallback() {

                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo data) {
                    BaseVo baseVo = (BaseVo) data;
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            if (checkLogin()) {
                                start(AuditTransactionSellFragment1.newInstance());
                            }
                        } else {
                            ToastUtils.showError(baseVo.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Used at start-up; unlike the tab click, it keeps any gameId taken from the arguments, so the
     * first load can already be filtered to one game.
     */
    private void selectNormalScene() {
        this.scene = "normal";
        selectTab(1);
    }

    @Override
    public void onClick(View v) {
        // The selling and record screens require a login; the dynamics, notice and search screens
        // open without one.
        switch (v.getId()) {
            case R.id.tv_transaction_dynamic_show:
                //行情变动
                start(new AuditTransactionDynamicFragment());
                break;
            case R.id.tv_transaction_sell_goods:
                //发布商品
                if (checkLogin()) {
                    checkTransactionAndSell();
                }
                break;
            case R.id.tv_transaction_trade_record:
                //交易记录
                if (checkLogin()) {
                    startForResult(new AuditTransactionRecordFragment(), REQUEST_RECORD);
                }
                break;
            case R.id.tv_transaction_trade_notice:
                //交易提醒
                start(new AuditTransactionNoticeFragment());
                break;
            case R.id.tv_search_keyword:
                //搜索
                startForResult(new AuditTransactionSearchFragment(), REQUEST_SEARCH);
                break;
            case R.id.tv_recommend_tab:
                // Both tab cases drop the game filter before selectTab reloads, so a filter set by
                // search does not carry over to the chosen tab.
                scene = "trends";
                gameId = "";
                selectTab(0);
                break;
            case R.id.tv_normal_tab:
                scene = "normal";
                gameId = "";
                selectTab(1);
                break;
            case R.id.tv_game_name:
                // cycles through default, price up and price down order
                updatePriceOrder(++priceOrderIndex);
                if (priceOrderIndex >= 2) {
                    priceOrderIndex = -1;
                }
                loadGoods();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_RECORD:
                case REQUEST_DETAIL:
                    refreshGoods();
                    break;
                case REQUEST_SEARCH:
                    String gameName = data.getString("gamename");
                    String gameId = data.getString("gameid");
                    filterByGame(gameName, gameId);
                    break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameName = getArguments().getString("gamename");
            gameId = getArguments().getString("gameid");
        }
        super.initView(savedInstanceState);
        initViews();
        initRecycler();
        selectNormalScene();

        loadBanners();
    }

    private void loadBanners() {
        // Fetches the page index data and uses only its slider list for the carousel.
        mViewModel.loadTransactionOrders(2, 1, new ResultCallback<AuditHomeGameIndexVo>() {
            @Override
            public void onSuccess(AuditHomeGameIndexVo data) {
                if (data != null) {
                    if (data.isStateOK()) {
                        AuditHomeGameIndexVo.DataBean entity = data.getData();
                        if (entity != null) {
                            List<AuditBannerVo> bannerVoList = entity.getSlider_list();
                            // When the slider list is empty, no banner view is added and the
                            // container stays empty.
                            if (!bannerVoList.isEmpty()) {
                                View view = View.inflate(_mActivity, R.layout.layout_trade_banner, null);
                                BannerView bannerView = view.findViewById(R.id.banner_view);
                                // The banner height is the screen width divided by 2.3 and
                                // truncated; for example, a screen 1080 px wide gives 469 px.
                                int height = (int) (DensityUtils.getScreenWidth(_mActivity) / 2.3f);
                                bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                                AuditBannerListVo bannerListVo = new AuditBannerListVo(bannerVoList);
                                if (bannerListVo.getData() != null && !bannerListVo.getData().isEmpty()) {
                                    // Banner entries are copied field by field into BannerVo
                                    // because BannerView.setData takes that type. The image views
                                    // are built separately from the same list, so the positions
                                    // line up.
                                    List<BannerVo> voList = new ArrayList<>();
                                    for (AuditBannerVo o : bannerListVo.getData()) {
                                        BannerVo bannerVo = new BannerVo();
                                        bannerVo.setGame_type(o.getGame_type());
                                        bannerVo.setJump_target(o.getJump_target());
                                        bannerVo.setType(o.getType());
                                        bannerVo.setPic(o.getPic());
                                        bannerVo.setPage_type(o.getPage_type());
                                        bannerVo.setParam(o.getParam());
                                        voList.add(bannerVo);
                                    }
                                    bannerView
                                            .setInterval(5)
                                            .setViewFactory(() -> createBannerImages(bannerListVo))
                                            .setData(voList);
                                    bannerView.setOnBannerItemClickListener(position -> onBannerClick(bannerListVo, position));
                                }

                                // The banner layout is added even when the wrapped list has no
                                // entries, and one layout is added per successful response.
                                bannerContainer.addView(view);
                            }
                        }
                    } else {
                        ToastUtils.showNormal(_mActivity, data.getMsg());
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            // Builds one center-cropped ImageView per banner entry, in list order. Glide loads
            // each picture and shows a placeholder until it arrives.
            private List createBannerImages(AuditBannerListVo bannerListVo) {
                List<ImageView> viewList = new ArrayList<>();
                if (bannerListVo.getData() != null) {
                    for (int i = 0; i < bannerListVo.getData().size(); i++) {
                        AuditBannerVo bannerVo = bannerListVo.getData().get(i);
                        ImageView imageView = new ImageView(_mActivity);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        viewList.add(imageView);
                        Glide.with(_mActivity)
                                .asBitmap()
                                .load(bannerVo.getPic())
                                .placeholder(R.mipmap.img_placeholder_v_2)
                                .centerCrop()
                                .into(imageView);
                    }
                }
                return viewList;
            }

            // Maps the clicked position to its banner entry and hands the entry's jump info to
            // JumpHelper. A null entry is ignored, and any exception, such as a position outside
            // the list, is printed instead of thrown.
            private void onBannerClick(AuditBannerListVo bannerListVo, int position) {
                try {
                    final AuditBannerVo bannerVo = bannerListVo.getData().get(position);
                    if (null == bannerVo) {
                        return;
                    }
                    new JumpHelper(_mActivity).jump(bannerVo.getJumpInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void start(ISupportFragment toFragment) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).start(toFragment);
        } else {
            super.start(toFragment);
        }
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        if (getParentFragment() != null && getParentFragment() instanceof SupportFragment) {
            ((SupportFragment) getParentFragment()).startForResult(toFragment, requestCode);
        } else {
            super.startForResult(toFragment, requestCode);
        }
    }

    /**
     * Builds the query in a TreeMap, so keys stay in sorted order. scene, orderby and gameid are
     * left out when empty, while page and pagecount are always sent. For example, page 2 of the
     * trends tab with no order or game filter sends page=2, pagecount=12, r_time when lastTime is
     * set, and scene=trends. Nothing is requested while the view model is null.
     */
    private void loadGoods() {
        Map<String, String> map = new TreeMap<>();
        map.clear();

        if (!TextUtils.isEmpty(scene)) {
            map.put("scene", scene);
        }

        if (!TextUtils.isEmpty(orderBy)) {
            map.put("orderby", orderBy);
        }

        if (!TextUtils.isEmpty(gameId)) {
            map.put("gameid", gameId);
        }

        map.put("page", String.valueOf(page));

        map.put("pagecount", String.valueOf(pageCount));

        // A first-page request re-enables load more, which handleGoodsResult turns off when data
        // runs out.
        if (page == 1) {
            goodsList.setNoMore(false);
        } else if (!TextUtils.isEmpty(lastTime)) {
            map.put("r_time", lastTime);
        }

        if (mViewModel != null) {
            mViewModel.submitTransaction(map, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onFinish() {
                    // Both indicators are completed whichever gesture started the request, so
                    // neither spinner is left running.
                    super.onFinish();
                    goodsList.loadMoreComplete();
                    goodsList.refreshComplete();
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    // showSuccess leaves the loading state before the result is applied; a failure
                    // switches to the error state instead.
                    showSuccess();
                    handleGoodsResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showError();
                }
            });
        }
    }

    /**
     * Reloads page 1 with the current scene, order and game filter. Pull-to-refresh and a return
     * from the record or detail screen both use it.
     */
    private void refreshGoods() {
        page = 1;
        loadGoods();
    }

    /**
     * Uses two columns, and each item type is bound to its own holder: goods, the empty
     * placeholder and the no-more footer.
     */
    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        goodsList.setLayoutManager(layoutManager);
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AopTradeItemHolder2(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();
        goodsList.setAdapter(adapter);
        goodsList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshGoods();
            }

            @Override
            public void onLoadMore() {
                // A negative page means a later page found no more data, so scrolling further
                // sends nothing.
                if (page < 0) {
                    return;
                }
                page++;
                loadGoods();
            }
        });
        adapter.setOnItemClickListener((view, position, data) -> onGoodClick(view, position, data));
    }

    /**
     * Applies the game id returned by search, resets the order to default and reloads page 1; the
     * scene and its highlighted tab stay as they are.
     */
    private void filterByGame(String gameName, String gameId) {
        page = 1;
        this.gameId = gameId;
        updatePriceOrder(TYPE_DEFAULT_ORDER);
        loadGoods();
    }

    /**
     * Only goods items open the detail screen, and placeholder and footer rows are ignored. The
     * detail screen is started for a result so that an OK return reloads the list.
     */
    private void onGoodClick(View view, int position, Object data) {
        if (data != null && data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo vo = (AuditTradeGoodInfoVo) data;
            startForResult(AuditTransactionGoodDetailFragment_trade.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()), REQUEST_DETAIL);
        }
    }

    /**
     * Type 0 highlights trends and any other value highlights normal. Every tab switch clears the
     * price order and reloads from page 1; a tab click also clears the game filter first.
     */
    private void selectTab(int type) {
        if (type == 0) {
            trendsTab.setTypeface(null, Typeface.BOLD);
            normalTab.setTypeface(null, Typeface.NORMAL);

            trendsTab.setTextColor(ColorUtils2.getColor(R.color.white));
            normalTab.setTextColor(ColorUtils2.getColor(R.color.white_a90));
        } else {
            trendsTab.setTypeface(null, Typeface.NORMAL);
            normalTab.setTypeface(null, Typeface.BOLD);

            trendsTab.setTextColor(ColorUtils2.getColor(R.color.white_a90));
            normalTab.setTextColor(ColorUtils2.getColor(R.color.white));
        }
        page = 1;
        if (TextUtils.isEmpty(scene)) {
            scene = "trends";
        }
        updatePriceOrder(TYPE_DEFAULT_ORDER);
        loadGoods();
    }

    /**
     * Sets the arrow icon on the price toggle and orderBy for the given type, and always resets
     * page to 1. It does not load by itself, so callers run loadGoods afterwards. Any other type
     * changes only the page.
     */
    private void updatePriceOrder(int type) {
        switch (type) {
            case TYPE_DEFAULT_ORDER:
                priceOrderView.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order), null);
                orderBy = "";
                break;
            case TYPE_PRICE_UP_ORDER:
                priceOrderView.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_up), null);
                orderBy = "price_up";
                break;
            case TYPE_PRICE_DOWN_ORDER:
                priceOrderView.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_down), null);
                orderBy = "price_down";
                break;
        }
        page = 1;
    }

    /**
     * Does nothing when the response is null, and shows its msg as a toast when the state is not
     * OK. With data, page 1 replaces the list and later pages append, and each item is tagged 1
     * for the normal scene or 2 for trends.
     */
    private void handleGoodsResult(AuditTradeGoodInfoListVo data) {
        if (data != null) {
            if (data.isStateOK()) {
                if (data.getData() != null) {
                    if (page == 1) {
                        adapter.clear();
                    }

                    for (AuditTradeGoodInfoVo vo : data.getData()) {
                        if (scene.equals("normal")) {
                            vo.setIsSelled(1);
                        } else if (scene.equals("trends")) {
                            vo.setIsSelled(2);
                        }
                    }

                    adapter.addAllData(data.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        adapter.clear();
                        adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                        showEmptyState("1");
                    } else {
                        page = -1;
                        adapter.addData(new NoMoreDataVo());
                    }
                    adapter.notifyDataSetChanged();
                    goodsList.setNoMore(true);
                }

                if (page == 1) {
                    // the first page's msg is sent back as r_time for later pages
                    lastTime = data.getMsg();
                    // Scrolls back to the top after each first-page load, so a new filter or order
                    // starts from its first items.
                    goodsList.smoothScrollToPosition(0);
                }
            } else {
                ToastUtils.showError(data.getMsg());
            }
        }
    }
}
