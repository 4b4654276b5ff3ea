/*
 * Builds a coupon screen as one two-column XRecyclerView whose inflated header holds an ad banner,
 * a horizontal strip of hot games with the selected game's background and coupon amount, and a
 * featured game block. initData starts three independent view-model requests: the banner ads, a
 * 15-game list whose first entry fills the featured block and whose other entries fill the grid,
 * and a hot-game list filtered to games that carry a coupon amount. Only a non-empty game list
 * response fires four coupon page requests, each appending into couponList. A shared counter adds
 * the collected coupons to the grid once the fourth page finishes. Tapping a hot game rebinds the
 * header and fetches that game's coupon, while taps on grid items, the featured block or the
 * selected game open the game detail fragment.
 */
package com.quavizo.app.aprajna.view.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.quavizo.app.aprajna.data.AopCouponInfoVo;
import com.quavizo.app.aprajna.data.AopCouponListVo;
import com.quavizo.app.aprajna.data.AopGameInfoVo;
import com.quavizo.app.aprajna.data.AopGameListVo;
import com.quavizo.app.aprajna.data.AopNewGameCouponItemVo;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.holder.AopCoupon2ImgHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon2List648temHolder;
import com.quavizo.app.aprajna.view.main.holder.AopMainCoupon2List648temHolder1;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.JumpHelper;
import com.quavizo.app.core.data.model.game.GameInfoVo;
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

/**
 * 代金券主页面：顶部 Banner、热门游戏代金券，以及游戏/代金券网格列表
 */

public class AopMainCouponFragment2 extends BaseFragment<AopMainGetAccountViewModel> {
    // 基础控件
    private XRecyclerView mainList;
    /**
     * Horizontal strip inside the header; its adapter is filled only from gameList, so an item's
     * adapter position equals its gameList index.
     */
    private RecyclerView topList;
    private Banner banner;
    private ShapeableImageView bgImageView;
    private TextView gameNameTextView;
    private TextView amountTextView;
    private TextView conditionTextView;
    private TextView amountSmallTextView;
    private TextView titleTextView;
    private TextView secondTitleTextView;
    private TextView thirdTitleTextView;
    private TextView subtitleTextView;
    private ShapeableImageView iconImageView;
    private TextView otherGameNameTextView;

    // 适配器
    private BaseRecyclerAdapter topAdapter;
    private BaseRecyclerAdapter gridAdapter;

    // 其他变量
    View headerView;
    /**
     * Hot games whose coupon_amount is above zero, filled by loadHotGames; onGameSelected reads it
     * by adapter position, so it must stay in the same order as the items in topAdapter.
     */
    List<AopGameInfoVo> gameList = new ArrayList<>();
    /**
     * Coupons from the four page requests, appended as each response arrives, so their order
     * follows arrival rather than page number; handed to the grid by onCouponPageDone.
     */
    List<AopCouponInfoVo> couponList = new ArrayList<>();
    /**
     * Number of coupon page requests that have reached onAfter; nothing in this class resets it,
     * and the grid receives couponList when it first passes 3, on the fourth finish.
     */
    int couponPageCount = 0;
    /**
     * Game id shown in the header strip; it keeps its default of 0 until a hot game is selected,
     * and openSelectedGame ignores clicks while it is 0.
     */
    int selectedGameId;

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getContentResId() {
        return R.id.toolbar_back_img;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aop_fragment_main_coupon2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
        // Shows the content straight away; every request callback calls showSuccess again, so the
        // page is visible before any request returns.
        showSuccess();
    }

    @Override
    protected void initData() {
        super.initData();
        // The three loads run independently; the coupon pages are started from loadGameList's
        // success, not here, so they are never requested when the game list fails or comes back
        // empty.
        loadBanner();
        loadGameList();
        loadHotGames();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mainList = (XRecyclerView) findViewById(R.id.rv_list);

        findViewById(R.id.ll_scroll_to_top).setOnClickListener(this::scrollToTop);
        // Pull-to-refresh only ends the refresh animation; no data is reloaded.
        mainList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mainList.refreshComplete();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Load-more stays off because the screen fetches a fixed set of pages up front.
        mainList.setLoadingMoreEnabled(false);

        // Inflated with a null parent and added as the list header, so every header widget below
        // is looked up in headerView rather than in the fragment layout.
        headerView = View.inflate(_mActivity, R.layout.aop_main_top_coupon_layout2, null);
        mainList.addHeaderView(headerView);

        banner = headerView.findViewById(R.id.banner);
        topList = headerView.findViewById(R.id.rv_top_list);

        bgImageView = headerView.findViewById(R.id.siv_game_bg);
        gameNameTextView = headerView.findViewById(R.id.tv_game_name);

        amountTextView = headerView.findViewById(R.id.tv_game_coupon_amount);
        conditionTextView = headerView.findViewById(R.id.tv_game_coupon_condition);
        amountSmallTextView = headerView.findViewById(R.id.tv_game_coupon_amount_small);

        titleTextView = headerView.findViewById(R.id.tv_game_title);
        secondTitleTextView = headerView.findViewById(2131296881);
        thirdTitleTextView = headerView.findViewById(2131296882);
        subtitleTextView = headerView.findViewById(R.id.tv_game_subtitle);
        iconImageView = headerView.findViewById(R.id.siv_game_icon);

        otherGameNameTextView = headerView.findViewById(R.id.tv_other_game_name);

        // Opens the currently selected hot game, using the selectedGameId that loadHotGames and
        // onGameSelected keep in step with the strip.
        headerView.findViewById(R.id.tv_other_game_to_all).setOnClickListener(this::openSelectedGame);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topList.setLayoutManager(linearLayoutManager);
        // Only AopGameInfoVo items are bound, so the strip shows the games held in gameList.
        topAdapter = new BaseRecyclerAdapter.Builder<>().bind(AopGameInfoVo.class, new AopCoupon2ImgHolder(_mActivity)).build().setTag(R.id.iv_failure, this).setTag(R.id.iv_not_network, this);

        topList.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(this::onGameSelected);

        // Two columns; the grid holds two item types, games first and coupons appended after them.
        mainList.setLayoutManager(new GridLayoutManager(_mActivity, 2));
        // Each item is rendered by the holder bound to its class: AopGameInfoVo by one holder,
        // AopCouponInfoVo by the other.
        gridAdapter = new BaseRecyclerAdapter.Builder<>().bind(AopGameInfoVo.class, new AopMainCoupon2List648temHolder(_mActivity)).bind(AopCouponInfoVo.class, new AopMainCoupon2List648temHolder1(_mActivity)).build().setTag(R.id.iv_failure, this).setTag(R.id.iv_not_network, this);
        mainList.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(this::onCouponItemClick);
    }

    /**
     * 滚动到顶部
     */
    private void scrollToTop(View view) {
        mainList.scrollToPosition(0);
    }

    /**
     * 点击进入游戏详情
     */
    private void openSelectedGame(View view) {
        // Zero means no hot game has been selected yet, so the click does nothing.
        if (selectedGameId != 0) {
            _mActivity.start(AopGameDetailInfoFragment.newInstance(selectedGameId, 1, 1));
        }
    }

    /**
     * 游戏选择
     */
    private void onGameSelected(View view, int position, Object obj) {
        // Rebuilds the strip from scratch: clear, reset every select flag, mark the tapped game,
        // re-add gameList and redraw, so exactly one game ends up flagged.
        topAdapter.clearItems();
        // The amount fields are blanked and the condition shows text without a number until
        // loadCouponInfo's response binds the real amount; if that game returns no coupon data
        // they stay this way.
        amountTextView.setText(String.valueOf(""));
        amountSmallTextView.setText(String.valueOf(""));
        conditionTextView.setText(String.valueOf("满使用"));
        // position indexes gameList directly, which holds because topAdapter was filled from that
        // same list.
        loadCouponInfo(gameList.get(position).getGameid());
        for (AopGameInfoVo vo : gameList) {
            vo.setSelect(false);
        }
        bindGameBackground(gameList.get(position));
        selectedGameId = gameList.get(position).getGameid();
        gameList.get(position).setSelect(true);
        topAdapter.addAll(gameList);
        topAdapter.notifyDataSetChanged();
    }

    /**
     * 列表项目点击
     */
    private void onCouponItemClick(View view, int position, Object obj) {
        // Two separate type checks; a grid item is either a game or a coupon, and both lead to the
        // same detail fragment.
        if (obj instanceof AopGameInfoVo) {
            AopGameInfoVo gameInfoVo = (AopGameInfoVo) obj;
            _mActivity.start(AopGameDetailInfoFragment.newInstance(gameInfoVo.getGameid(), 1, 1));
        }
        if (obj instanceof AopCouponInfoVo) {
            AopCouponInfoVo vo = (AopCouponInfoVo) obj;
            // Coupon game ids come as strings; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            _mActivity.start(AopGameDetailInfoFragment.newInstance(Integer.parseInt(vo.getGameid()), 1, 1));
        }
    }

    public static AopMainCouponFragment2 newInstance() {
        AopMainCouponFragment2 fragment = new AopMainCouponFragment2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * banner
     */
    private void loadBanner() {
        if (mViewModel == null) {
            return;
        }
        mViewModel.queryAccountByName("185", new ResultCallback<AdSwiperListVo>() {
            @Override
            public void onSuccess(AdSwiperListVo data) {
                // A null or empty ad list hides the banner; any other list shows it, resizes it
                // and starts auto-play.
                if (data.getData() == null || data.getData().size() == 0) {
                    banner.setVisibility(View.GONE);
                } else {

                    banner.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = banner.getLayoutParams();
                    if (params != null) {
                        // Height keeps a 317:151 ratio against the width minus 28dp; for example a
                        // 1080px screen at density 3 gives (1080 - 84) * 151 / 317 = 474px,
                        // multiplying before the integer division so little precision is lost.
                        params.height = (DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dip2px(_mActivity, 28f)) * 151 / 317;
                        banner.setLayoutParams(params);
                    }
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // The banner passes each element of the list given to setImages as
                            // path, so every path here is an AdSwiperBean from data.getData().
                            AdSwiperListVo.AdSwiperBean bean = (AdSwiperListVo.AdSwiperBean) path;
                            int radius = 10;
                            Glide.with(_mActivity).asBitmap().load(bean.getPic()).placeholder(R.mipmap.img_placeholder_v_1).error(R.mipmap.img_placeholder_v_1).transform(new RoundedCornerTransform(_mActivity, radius)).into(imageView);
                        }
                    });
                    //设置图片集合
                    banner.setImages(data.getData());
                    banner.setBannerAnimation(Transformer.Default);
                    banner.isAutoPlay(true);
                    //设置轮播时间
                    banner.setDelayTime(2000);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(BannerConfig.CENTER);

                    // position indexes the same list passed to setImages, which openBanner reads
                    // again.
                    banner.setOnBannerListener(position -> {
                        openBanner(data, position);
                    });
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }
            }
        });
    }

    private void openBanner(AdSwiperListVo data, int position) {
        // position comes from the banner listener; a null entry or a fragment no longer attached
        // to an activity ends the tap without navigating.
        AdSwiperListVo.AdSwiperBean bean = data.getData().get(position);
        if (bean == null || _mActivity == null) {
            return;
        }
        // page_type and param are wrapped into a jump bean, and JumpHelper decides the destination
        // from them.
        AppBaseJumpInfoBean appBaseJumpInfoBean = new AppBaseJumpInfoBean(bean.getPage_type(), bean.getParam());
        JumpHelper jumpHelper = new JumpHelper(_mActivity);
        jumpHelper.jump(appBaseJumpInfoBean);
    }

    /**
     * 游戏列表
     */
    private void loadGameList() {
        if (mViewModel == null) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(15));
        mViewModel.submitAccountFilter(params, new ResultCallback<AopGameListVo>() {
            @Override
            public void onFailure() {
                // showSuccess runs from failure, after and success alike, so the page is shown
                // whatever the outcome.
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(AopGameListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    // 第一个游戏显示在头部，其余进入网格列表
                    List<AopGameInfoVo> dataList = new ArrayList<>();
                    // Index 0 is skipped because that game goes to the featured header; with 15
                    // games returned, 1 fills the header and 14 fill the grid.
                    for (int i = 0; i < data.getData().size(); i++) {
                        if (i != 0) {
                            dataList.add(data.getData().get(i));
                        }
                    }
                    // The grid is cleared before the games are added, and the coupon pages are
                    // requested only afterwards, so coupons land after the games.
                    gridAdapter.clearItems();
                    gridAdapter.addAll(dataList);
                    gridAdapter.notifyDataSetChanged();
                    bindGameHeader(data.getData().get(0));
                    // The four page requests are fired back to back without waiting for each
                    // other; onCouponPageDone joins them.
                    loadCouponPage1();
                    loadCouponPage2();
                    loadCouponPage3();
                    loadCouponPage4();
                }
            }
        });
    }

    /**
     * 热门游戏
     */
    private void loadHotGames() {
        if (mViewModel == null) {
            return;
        }

        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(15));
        params.put("list_type", "game_list");//游戏列表
        params.put("order", "hot");//最热

        mViewModel.submitAccountSort(params, new ResultCallback<AopGameListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(AopGameListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    // The strip is cleared before filtering, so if no game qualifies it stays
                    // empty and selectedGameId keeps its previous value.
                    topAdapter.clearItems();
                    // 只保留有代金券的游戏
                    for (AopGameInfoVo vo : data.getData()) {
                        // Only games with a coupon amount above zero enter gameList; the rest are
                        // dropped from the strip.
                        if (vo.getCoupon_amount() > 0) {
                            gameList.add(vo);
                        }
                    }
                    if (gameList.isEmpty()) {
                        return;
                    }
                    // The first qualifying game becomes the default selection, going through the
                    // same binding steps as onGameSelected: flag, background, coupon fetch, then
                    // strip refresh.
                    selectedGameId = gameList.get(0).getGameid();
                    gameList.get(0).setSelect(true);
                    bindGameBackground(gameList.get(0));
                    loadCouponInfo(selectedGameId);
                    topAdapter.addAll(gameList);
                    topAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 第一页代金券列表
     */
    private void loadCouponPage1() {
        if (mViewModel == null) {
            return;
        }

        // Pages 1 to 4 differ only in the page value; each asks for 12 coupons, 48 across the four
        // requests.
        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(1));
        params.put("pagecount", String.valueOf(12));

        mViewModel.submitAccountOrder(params, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                // Every finished page counts toward the four, whether it failed, was empty or not.
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo data) {
                showSuccess();
                // A null or empty page adds nothing here, and the page still counts in onAfter.
                if (data.getData() != null && data.getData().size() > 0) {
                    couponList.addAll(data.getData());
                }
            }
        });
    }

    /**
     * 第二页代金券列表
     */
    private void loadCouponPage2() {
        if (mViewModel == null) {
            return;
        }

        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(2));
        params.put("pagecount", String.valueOf(12));

        mViewModel.submitAccountOrder(params, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    couponList.addAll(data.getData());
                }
            }
        });
    }

    /**
     * 第三页代金券列表
     */
    private void loadCouponPage3() {
        if (mViewModel == null) {
            return;
        }

        Map<String, String> params = new TreeMap<>();
        params.put("page", "3");
        params.put("pagecount", String.valueOf(12));

        mViewModel.submitAccountOrder(params, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {
                    couponList.addAll(data.getData());
                }
            }
        });
    }

    /**
     * 第四页代金券列表
     */
    private void loadCouponPage4() {
        if (mViewModel == null) {
            return;
        }

        Map<String, String> params = new TreeMap<>();
        params.put("page", String.valueOf(4));
        params.put("pagecount", String.valueOf(12));

        mViewModel.submitAccountOrder(params, new ResultCallback<AopCouponListVo>() {
            @Override
            public void onFailure() {
                super.onFailure();
                showSuccess();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
                onCouponPageDone();
            }

            @Override
            public void onSuccess(AopCouponListVo data) {
                showSuccess();
                if (data.getData() != null && data.getData().size() > 0) {

                    couponList.addAll(data.getData());
                }
            }
        });
    }

    private void onCouponPageDone() {
        couponPageCount++;
        // the coupons are shown once all four pages have finished
        if (couponPageCount > 3) {
            // addAll appends without clearing, so the grid ends with the games from loadGameList
            // followed by every coupon gathered from the four pages.
            gridAdapter.addAll(couponList);
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 游戏详情
     */
    private void openGameDetail(AopGameInfoVo gameInfoVo, View view) {
        // Shared by the featured block's detail link; the clicked view is not used.
        _mActivity.start(AopGameDetailInfoFragment.newInstance(gameInfoVo.getGameid(), 1, 1));
    }

    /**
     * 绑定头部游戏的数据
     */
    private void bindGameHeader(AopGameInfoVo gameInfoVo) {
        // The title shows the short game name, while the subtitle wraps getAllGamename in 《》 after
        // the 限 prefix.
        titleTextView.setText(gameInfoVo.getGamename());
        subtitleTextView.setText("限《" + gameInfoVo.getAllGamename() + "》");
        // The listener captures this game, so the detail link always opens the game last bound to
        // the header.
        headerView.findViewById(R.id.tv_game_subtitle_to_game_detail).setOnClickListener(view -> openGameDetail(gameInfoVo, view));
        // The icon shows the placeholder while loading and on error, cropped to fill the view.
        Glide.with(_mActivity).asBitmap().load(gameInfoVo.getGameicon())
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder).centerCrop()
                .into(iconImageView);

    }

    /**
     * 绑定游戏名称和背景图
     */
    private void bindGameBackground(AopGameInfoVo gameInfoVo) {
        // Called for the selected hot game by both loadHotGames and onGameSelected, so the
        // background and both name views always describe the selection.
        gameNameTextView.setText(gameInfoVo.getGamename());
        otherGameNameTextView.setText(gameInfoVo.getOtherGameName());
        Glide.with(_mActivity).asBitmap().load(gameInfoVo.getBg_pic())
                .placeholder(R.mipmap.img_placeholder_v_2)
                .error(R.mipmap.img_placeholder_v_2)
                .centerCrop()
                .into(bgImageView);
    }

    /**
     * 绑定代金券面额
     */
    private void bindCouponAmount(GameInfoVo.CouponListBean couponListBean) {
        // The (int) cast drops any fraction, so an amount of 9.9 would show as 9; both amount
        // views show the same value.
        amountSmallTextView.setText(String.valueOf((int) couponListBean.getAmount()));
        amountTextView.setText(String.valueOf((int) couponListBean.getAmount()));
        // The condition text is built from the same truncated amount; an amount of 30 gives 满30使用.
        conditionTextView.setText(String.valueOf("满" + (int) couponListBean.getAmount()) + "使用");
    }

    /**
     * 加载代金券信息
     */
    private void loadCouponInfo(int gameId) {
        if (mViewModel == null) {
            return;
        }

        // Fetches the coupon data for one game; onAfter shows the page whatever the result.
        mViewModel.queryAccountById(gameId, new ResultCallback<AopNewGameCouponItemVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
                showSuccess();
            }

            @Override
            public void onSuccess(AopNewGameCouponItemVo data) {
                // A null response is ignored and leaves the amount fields as they were.
                if (data != null) {
                    if (data.isStateOK()) {
                        // Only the first coupon in the list is shown; an empty list leaves the
                        // fields blanked by onGameSelected.
                        if (data.getData() != null && data.getData().size() > 0) {
                            bindCouponAmount(data.getData().get(0));
                        }
                    } else {
                        // A response that is not in the OK state shows its server message as an
                        // error toast instead of binding an amount.
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }

}
