/*
 * Renders a game's detail screen as a ViewPager: a detail page that is always present, plus
 * comment and trade pages that feature flags switch on. It also shows a favorite toggle, a buy
 * button, and a download button backed by OkDownload. initView copies the fragment arguments into
 * fields, builds every view, then calls loadCoupons and loadGameData; loadGameData fetches the
 * game info and restarts comment and trade paging at page 1. handleGameData stores gameInfo and
 * cardList, which later drive the favorite icon, the comment badge, the gift dialog and the
 * download button. Download state lives in DownloadManager records keyed by the game's download
 * tag, and the shared downloadListener feeds each progress change back into the button.
 */
package com.quavizo.app.aprajna.view.game;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.widget.MsgView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.orhanobut.logger.Logger;
import com.zalradex.tsgame.R;
import com.quavizo.app.App;
import com.quavizo.app.AppConfig;
import com.quavizo.app.adapter.SimplePagerAdapter;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.game.AuditGameDataVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.game.holder.AopMainGameCardDetailItemHolder;
import com.quavizo.app.audit.view.game.holder.AopMainGameCouponDetailItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditCommentDetailItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditGameDesItemHolder2;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeDetailItemHolder;
import com.quavizo.app.audit.view.user.AuditBindPhoneFragment;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameCouponListVo;
import com.quavizo.app.core.data.model.game.GameExtraVo;
import com.quavizo.app.core.data.model.game.GetCardInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserGameActivity;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.tablayout.SlidingTabCompat;

import ui.dialog.BottomInputDialog;

import app.eventbus.EventMessage;

import config.FeatureFlags;

import config.RentConfig;

import k5.GameDownloadRecords;

import resource.ColorUtils2;

import config.PageConfig;

import app.cache.CacheDirManager;

import app.util.AppUtils;
import app.util.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the download frame and its progress bar; the other
 * views get their own lambdas or anonymous listeners.
 */
public class AopGameDetailInfoFragment1 extends BaseFragment<AuditGameViewModel> implements View.OnClickListener {

    /**
     * Taken from the "gameid" argument and sent with every view-model request; it stays 0 when no
     * arguments are supplied.
     */
    protected int gameId;
    /**
     * Starts as the argument value and is replaced by the server's game_type in handleGameData. A
     * value of 3 hides the download layout at init and sends startGame to the browser game screen.
     */
    protected int gameType;
    /**
     * From the "getType" argument: 1 opens the coupon dialog when coupons arrive, and 2 opens the
     * gift card dialog after each successful game-data load.
     */
    protected int entryType;

    protected String sdkPackageName;

    protected boolean fromSdk;

    private LinearLayout toolbarLayout;
    private SlidingTabCompat tabLayout;
    private ViewPager viewPager;
    private RecyclerView detailRecyclerView;
    private XRecyclerView tradeRecyclerView;
    private XRecyclerView commentRecyclerView;
    /**
     * Vertical wrapper that holds the sort header and the comment list, so both appear on a single
     * pager page.
     */
    private LinearLayout commentContainer;
    private LinearLayout downloadLayout;
    private TextView downloadText;
    private LinearLayout bottomLayout;
    private View buyView;
    private SimplePagerAdapter pagerAdapter;

    /**
     * Holds the single AuditGameInfoVo item that the detail page shows.
     */
    private BaseRecyclerAdapter detailAdapter;
    /**
     * Built once in initDetailView and reused by every gift dialog that showCardDialog creates.
     */
    private BaseRecyclerAdapter cardAdapter;
    private BaseRecyclerAdapter couponAdapter;

    /**
     * Replaced by each showCardDialog call; the field keeps the latest dialog so that dismiss code
     * and card callbacks can close it.
     */
    BottomInputDialog cardDialog;
    BottomInputDialog couponDialog;

    private BaseRecyclerAdapter commentAdapter;
    private BaseRecyclerAdapter tradeAdapter;

    private FrameLayout downloadFrame;
    private ProgressBar progressBar;
    private ImageView favoriteIcon;

    /**
     * Null until the first successful handleGameData, and most handlers return early while it is
     * null.
     */
    private AuditGameInfoVo gameInfo;
    private String gameName;

    /**
     * Feature switches read once per instance; they decide which tabs and buttons are built.
     */
    private final boolean commentEnabled = FeatureFlags.SHOW_COMMENT;
    private final boolean downloadEnabled = FeatureFlags.SHOW_DOWNLOAD;
    private final boolean tradeEnabled = FeatureFlags.SHOW_TRADE;
    private final boolean buyEnabled = FeatureFlags.SHOW_BUY;

    /**
     * Paging cursor for comments: 1 means first page, so the adapter is cleared before new rows go
     * in. Load more increments it, and -1 marks the end, which stops further loads.
     */
    private int commentPage;
    /**
     * An empty string requests the default hot ordering; "newest" requests newest first. It is
     * sent with every comment request.
     */
    protected String commentSort = "";
    /**
     * A page that returns fewer rows than this is treated as the last page.
     */
    private int commentPageSize = 12;
    private int tradePage;
    private int tradePageSize = 12;

    /**
     * Empty until handleGameData swaps in the server's list, so tapping for gifts before the load
     * only shows a warning. Card callbacks index into this list by adapter position.
     */
    List<AuditGameInfoVo.CardlistBean> cardList = new ArrayList<>();
    /**
     * Replaced in loadCoupons only when the response has at least one coupon, so an empty response
     * keeps the earlier list.
     */
    List<GameCouponListVo.DataBean> couponList = new ArrayList<>();

    /**
     * Mirrors the icon state and picks add or remove in onFavoriteClick; it changes only through
     * updateFavoriteIcon.
     */
    boolean favorited = false;

    @Override
    public Object getTitle() {
        return PageConfig.GAME_DETAIL;
    }

    @Override
    protected String getPageTag() {
        // The tag is the game id as text; for example, id 1024 gives "1024".
        return String.valueOf(gameId);
    }

    @Override
    public int getTitleBarId() {
        return 2131297605;
    }

    @Override
    public int getLayoutId() {
        return 2131492938;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are copied into fields before any load runs, because every request sends
        // gameId and the entryType checks decide which dialog opens automatically.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
            gameType = getArguments().getInt("game_type");
            entryType = getArguments().getInt("getType");
            fromSdk = getArguments().getBoolean("isFromSDK", false);
            sdkPackageName = getArguments().getString("SDKPackageName");
        }
        super.initView(savedInstanceState);
        initViews();
        // Coupons and game data are requested independently, so their answers can arrive in either
        // order.
        loadCoupons();
        loadGameData();
    }

    @Override
    protected void onReload() {
        // A reload refreshes game data plus the first comment and trade pages, but not the
        // coupons.
        super.onReload();
        loadGameData();
    }

    private void initViews() {
        // Finds the bottom bar, tab strip and pager first, because initTabs fills them.
        toolbarLayout = (LinearLayout) findView(2131297671);
        buyView = findView(2131297035);
        // The view held in tvQa is always hidden on this screen.
        TextView tvQa = (TextView) findView(2131298449);
        tvQa.setVisibility(View.GONE);
        bottomLayout = (LinearLayout) findView(2131296970);
        tabLayout = (SlidingTabCompat) findView(2131298311);
        viewPager = (ViewPager) findView(2131300327);

        initTitle("");


        initFavoriteView();
        initDownloadViews();
        initTabs();


        // The buy label has three variants: one for discounted rent mode, one for plain rent mode
        // and one for non-rent mode.
        if (buyEnabled) {
            buyView.setVisibility(View.VISIBLE);
            if (AppConfig.RENT_MODE) {
                if (RentConfig.DISCOUNT_RENT) {
                    ((TextView) findView(2131298500)).setText("0.01折租号");
                } else {
                    ((TextView) findView(2131298500)).setText("立即租号");
                }
            } else {
                ((TextView) findView(2131298500)).setText("免费领号");
            }
        } else {
            buyView.setVisibility(View.GONE);
        }
        // The click handler is attached whether or not the buy view is visible.
        buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClick();
            }
        });
    }

    /**
     * Finds the favorite icon, styles the toolbar through initTabBadge, and routes taps to
     * onFavoriteClick.
     */
    private void initFavoriteView() {
        favoriteIcon = (ImageView) findView(2131297255);
        initTabBadge();
        favoriteIcon.setOnClickListener(v -> this.onFavoriteClick(v));
    }

    private void initDownloadViews() {
        downloadLayout = (LinearLayout) findView(2131297563);
        downloadText = (TextView) findView(2131298776);
        downloadFrame = (FrameLayout) findView(2131296924);
        progressBar = (ProgressBar) findView(2131296761);
        // Both views open startGame through onClick; listeners are attached only when both are
        // present in the layout.
        if (downloadFrame != null && progressBar != null) {
            downloadFrame.setOnClickListener(this);
            progressBar.setOnClickListener(this);
        }
        // Uses the argument gameType, since server data has not arrived yet. For example,
        // downloads enabled with gameType 3 hides the layout, and a later server value does not
        // show it again.
        boolean show = downloadEnabled && gameType != 3;
        downloadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds parallel lists so that titles[i] labels views[i]. Detail is always page 0, comments
     * become page 1 when enabled, and trades come next. updateCommentBadge relies on comments
     * being index 1.
     */
    private void initTabs() {


        initDetailView();


        List<View> views = new ArrayList<>();
        views.add(detailRecyclerView);
        List<String> titles = new ArrayList<>();
        titles.add("详情");

        if (commentEnabled) {
            initCommentView();
            views.add(commentContainer);
            titles.add("点评");
        }

        if (tradeEnabled) {
            initTradeView();
            views.add(tradeRecyclerView);
            titles.add("交易");
        }

        // Copies the title list into the array form that SimplePagerAdapter takes.
        String[] titleArr = new String[titles.size()];
        for (int i = 0; i < titleArr.length; i++) {
            titleArr[i] = titles.get(i);
        }
        pagerAdapter = new SimplePagerAdapter(views, titleArr);
        bottomLayout.setVisibility(View.VISIBLE);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(ColorUtils2.getColor(2131100262));
        // The tab strip is bound after the adapter is set, so it can read the page titles.
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initDetailView() {
        // Creates the detail list in code rather than from the layout; it later holds a single
        // game info item.
        detailRecyclerView = new RecyclerView(_mActivity);
        detailRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        AuditGameDesItemHolder2 itemHolder = new AuditGameDesItemHolder2(_mActivity);
        // Each adapter gets this fragment attached under the same resource-id key through setTag;
        // the card and coupon adapters get a second key as well.
        detailAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, itemHolder)
                .build()
                .setTag(2131298388, this);

        detailRecyclerView.setAdapter(detailAdapter);


        cardAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.CardlistBean.class, new AopMainGameCardDetailItemHolder(_mActivity))
                .build()
                .setTag(2131298388, this)
                .setTag(2131298406, this);

        couponAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameCouponListVo.DataBean.class, new AopMainGameCouponDetailItemHolder(_mActivity))
                .build()
                .setTag(2131298388, this)
                .setTag(2131298406, this);

        // The detail holder's two actions open the gift card dialog and the coupon dialog. An
        // empty list shows a warning toast instead of an empty dialog.
        itemHolder.setListener(new AuditGameDesItemHolder2.ActionListener() {
            @Override
            public void onPrimaryAction() {
                if (cardList.size() > 0) {
                    showCardDialog(cardList);
                } else {
                    ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有礼包");
                }
            }

            @Override
            public void onSecondaryAction() {
                if (couponList.size() > 0) {
                    showCouponDialog(couponList);
                } else {
                    ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有代金券");
                }
            }
        });

    }

    private void initCommentView() {
        // The container stacks the inflated sort header above the comment list, and the pair
        // becomes one pager page.
        commentContainer = new LinearLayout(_mActivity);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        commentContainer.setOrientation(LinearLayout.VERTICAL);
        commentContainer.setLayoutParams(params1);
        commentRecyclerView = new XRecyclerView(_mActivity);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT);
        commentRecyclerView.setLayoutParams(params);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Inflated with the list as its parent only to get matching layout params; attachToRoot is
        // false because the container adds the header itself.
        View selectView = LayoutInflater.from(_mActivity).inflate(2131492937, commentRecyclerView, false);
        commentContainer.addView(selectView);
        commentContainer.addView(commentRecyclerView);
        TextView tvHot = selectView.findViewById(2131298290);
        TextView tvNew = selectView.findViewById(2131298291);
        tvHot.setOnClickListener(v -> selectHotComments(tvHot, tvNew, v));
        tvNew.setOnClickListener(v -> selectNewestComments(tvHot, tvNew, v));

        // Binds three row types: comments, a NoMoreDataVo footer and an EmptyDataVo placeholder,
        // which handleCommentResult chooses between.
        commentAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AuditCommentDetailItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(2131298388, this);
        commentRecyclerView.setAdapter(commentAdapter);
        // With pull-to-refresh off, new pages arrive only through onLoadMore.
        commentRecyclerView.setPullRefreshEnabled(false);
        commentRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
            }

            @Override
            public void onLoadMore() {
                // A negative page is the end marker set by handleCommentResult, so scrolling
                // further sends no request.
                if (commentPage < 0) {
                    return;
                }
                commentPage++;
                loadComments();
            }
        });
    }

    /**
     * Highlights the hot tab, resets to page 1 with the default sort, and reloads;
     * handleCommentResult clears old rows when the new first page has data.
     */
    private void selectHotComments(TextView tvHot, TextView tvNew, View v) {
        tvHot.setTextColor(Color.parseColor("#4E76FF"));
        tvNew.setTextColor(Color.parseColor("#9b9b9b"));
        commentPage = 1;
        commentSort = "";
        loadComments();
    }

    /**
     * Same as selectHotComments but requests the "newest" ordering.
     */
    private void selectNewestComments(TextView tvHot, TextView tvNew, View v) {
        tvHot.setTextColor(Color.parseColor("#9b9b9b"));
        tvNew.setTextColor(Color.parseColor("#4E76FF"));
        commentPage = 1;
        commentSort = "newest";
        loadComments();
    }

    private void initTradeView() {
        // Trade list built in code with the same paging scheme as comments, using tradePage and
        // tradePageSize.
        tradeRecyclerView = new XRecyclerView(_mActivity);
        tradeRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tradeRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        tradeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeDetailItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(2131298388, this);
        tradeRecyclerView.setAdapter(tradeAdapter);
        tradeRecyclerView.setPullRefreshEnabled(false);
        tradeRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                tradePage = 1;
            }

            @Override
            public void onLoadMore() {
                if (tradePage < 0) {
                    return;
                }
                tradePage++;
                loadTrades();
            }
        });
        // Item taps go to onTradeItemClick, which acts only on real trade rows.
        tradeAdapter.setOnItemClickListener((view, position, data) -> onTradeItemClick(view, position, data));
    }

    /**
     * Works only for a logged-in user and loaded game info; favorited chooses between the remove
     * and add requests.
     */
    private void onFavoriteClick(View v) {
        if (checkLogin()) {
            if (gameInfo != null) {
                if (favorited) {
                    removeFavorite(gameInfo.getGameid());
                } else {
                    addFavorite(gameInfo.getGameid());
                }
            }
        }
    }

    /**
     * Requires login. A user without verified identity gets an error toast and the certification
     * screen, opened for result with request code 2002. Otherwise the buy order screen opens with
     * the loaded game info.
     */
    private void onBuyClick() {
        if (!checkLogin()) {
            return;
        }
        if (checkLogin()) {
            LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
            // The stored real name and id card number are passed to the certification screen.
            String userName = userInfo.getReal_name();
            String userId = userInfo.getIdcard();
            boolean isReal = UserInfoManager.getInstance().isIdentityVerified();
            if (!isReal) {
                ToastUtils.showError("实名后才能租号!");
                startForResult(AuditCertificationFragment.newInstance(userName, userId), 2002);
                return;
            }
        }
        start(BuyOrderFragment.newInstance(gameInfo));
    }

    private void onGameLoaded() {
    }

    /**
     * Paging trace with page size 12: page 1 returns 12 rows, so old rows are cleared and 12 are
     * added. Page 2 then returns 5, which is less than 12, so the page becomes -1, no-more is set
     * and a NoMoreDataVo footer is appended. An empty first page shows the EmptyDataVo placeholder
     * instead. A null response is ignored and a failed state shows its message.
     */
    private void handleCommentResult(AuditCommentListVo listVo) {
        if (listVo != null) {
            if (listVo.isStateOK()) {
                List<AuditCommentVo> dataList = listVo.getData();
                if (dataList != null && !dataList.isEmpty()) {
                    if (commentPage == 1) {
                        commentAdapter.clear();
                    }
                    commentAdapter.addAllData(listVo.getData());
                    if (listVo.getData().size() < commentPageSize) {
                        commentPage = -1;
                        commentRecyclerView.setNoMore(true);
                        commentAdapter.addData(new NoMoreDataVo());
                    }
                } else {
                    // With no rows, page 1 gets the empty placeholder and a later page gets the
                    // footer; both paths end paging.
                    if (commentPage == 1) {
                        commentAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                    } else {
                        commentAdapter.addData(new NoMoreDataVo());
                    }
                    commentPage = -1;
                    commentRecyclerView.setNoMore(true);
                }
                commentAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showError(listVo.getMsg());
            }
        }
    }

    /**
     * Same paging rules as handleCommentResult, applied to trade rows and tradePage. A short
     * non-empty page sets the end marker and no-more on the list.
     */
    private void handleTradeResult(AuditTradeGoodInfoListVo listVo) {
        if (listVo != null) {
            if (listVo.isStateOK()) {
                List<AuditTradeGoodInfoVo> dataList = listVo.getData();
                if (dataList != null && !dataList.isEmpty()) {
                    if (tradePage == 1) {
                        tradeAdapter.clear();
                    }
                    tradeAdapter.addAllData(listVo.getData());
                    if (listVo.getData().size() < tradePageSize) {
                        tradePage = -1;
                        tradeRecyclerView.setNoMore(true);
                        if (tradePage > 1) {
                            tradeAdapter.addData(new NoMoreDataVo());
                        }
                    }
                } else {
                    // An empty first page clears the list and shows an empty placeholder with
                    // layout 2 and a top padding of 24 dp converted to pixels; at density 3 that
                    // is 72 px.
                    if (tradePage == 1) {
                        tradeAdapter.clear();
                        EmptyDataVo emptyDataVo =
                                new EmptyDataVo(R.mipmap.img_empty_data_2)
                                        .setLayout(2)
                                        .setPaddingTop((int) (24 * density));

                        tradeAdapter.addData(emptyDataVo);
                    } else {
                        tradeAdapter.addData(new NoMoreDataVo());
                    }
                    tradePage = -1;
                    tradeRecyclerView.setNoMore(true);
                }
                tradeAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showError(listVo.getMsg());
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the progress bar and download frame are registered with this listener; both start
        // or continue the game.
        if (id == 2131296761 || id == 2131296924) {
            startGame();
        }
    }

    /**
     * Requires login and loaded game info. Type 3 games open in the browser screen using the
     * download URL as the game address; other types go through the download flow. The game is then
     * added to favorites when the loaded info marks it as not yet favorited.
     */
    private void startGame() {
        if (checkLogin()) {
            if (gameInfo == null) {
                return;
            }
            Logger.d("游戏xaizai地址为：" + gameInfo.getGame_download_url());
            if (gameType == 3) {
                BrowserGameActivity.launch(_mActivity, gameInfo.getGame_download_url(), true, gameInfo.getGamename(), String.valueOf(gameId));
            } else {
                downloadOrOpenGame();
            }
            if (gameInfo.getIs_favorite() == 0) {
                addFavorite(gameInfo.getGameid());
            }
        }
    }

    /**
     * Three checks run in order before any download: the deny flag, a server-supplied error text,
     * and URL validity. Any failure shows a warning and stops.
     */
    private void downloadOrOpenGame() {
        if (gameInfo.getIs_deny() == 1) {
            ToastUtils.showWarning("(T ^ T) 亲亲，此游戏暂不提供" + App.getDownloadText() + "服务呢！");
            return;
        }
        String downloadError = gameInfo.getGame_download_error();
        if (!TextUtils.isEmpty(downloadError)) {
            ToastUtils.showWarning(downloadError);
            return;
        }
        if (!DateUtils.isValidUrl(gameInfo.getGame_download_url())) {
            ToastUtils.showWarning("_(:з」∠)_ " + App.getDownloadText() + "异常，请重登或联系客服看看哟~");
            return;
        }

        // The download tag is the same key startDownload saves under, so an existing record for
        // this game is found here.
        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            // No record exists yet, so a fresh download is started through runWithPermission.
            runWithPermission(this::downloadGameNow);
        } else {
            DownloadTask task = OkDownload.restore(progress);
            // The restored task gets this fragment's listener so that progress updates reach the
            // button.
            task.register(downloadListener);
            // The button toggles: idle, paused, failed or waiting tasks start, and a running task
            // is paused.
            switch (progress.status) {
                case Progress.NONE:
                case Progress.PAUSE:
                case Progress.ERROR:
                case Progress.WAITING:
                    runWithPermission(task::start);
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    // extra1 holds the GameExtraVo that startDownload attached; without it the
                    // package name is empty and only the file check applies.
                    GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
                    String packageName = gameExtraVo == null ? "" : gameExtraVo.getClient_package_name();
                    // A finished download whose app is installed gets launched; otherwise the
                    // saved APK is installed if present, and if the file is gone the download runs
                    // again.
                    if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(_mActivity, packageName)) {
                        AppUtils.launchApp(_mActivity, packageName);
                    } else {
                        File file = new File(progress.filePath);
                        if (file.exists()) {
                            AppUtils.installApk(_mActivity, file);
                        } else {
                            // startTask wraps the start in runWithPermission again, so this path
                            // goes through it twice.
                            runWithPermission(() -> startTask(task));
                        }
                    }
                    break;
                default:
                    break;
            }
            // Renders the status read before the action above; later changes arrive through
            // downloadListener.
            updateDownloadState(progress);
        }
    }

    private void downloadGameNow() {
        startDownload(gameInfo);
    }

    /**
     * Saves the record under the game's download tag, which is the key that downloadOrOpenGame and
     * refreshDownloadState look up. The file goes to the cache download directory under the game
     * name, and GameExtraVo is stored in extra1 for later package and game-id lookups. save()
     * persists the record before start().
     */
    private void startDownload(AuditGameInfoVo gameDetailVo) {
        GetRequest<File> request = OkGo.get(gameDetailVo.getGame_download_url());
        OkDownload
                .request(gameDetailVo.getGameDownloadTag(), request)
                .folder(CacheDirManager.getInstance().getDownloadDir().getPath())
                .fileName(gameDetailVo.getGamename())
                .extra1(gameDetailVo.getGameExtraVo())
                .register(downloadListener)
                .save()
                .start();
    }

    private void startTask(DownloadTask task) {
        runWithPermission(task::start);
    }

    private void onTradeItemClick(View v, int position, Object data) {
        // Footer and empty rows fail the instanceof check, so tapping them does nothing.
        if (data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo vo = (AuditTradeGoodInfoVo) data;
            start(AuditTransactionGoodDetailFragment_trade.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()));
        }
    }

    /**
     * Creates a new dialog on each call but reuses couponAdapter, whose data is replaced with the
     * given list before the dialog is shown.
     */
    private void showCouponDialog(List<GameCouponListVo.DataBean> couponList) {
        couponDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(2131493155, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

        couponDialog.findViewById(2131298680).setOnClickListener(v -> dismissCouponDialog(v));
        RecyclerView recyclerView = couponDialog.findViewById(2131298115);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setDatas(couponList);
        couponAdapter.notifyDataSetChanged();
        couponDialog.show();

    }

    private void dismissCouponDialog(View v) {
        if (this.couponDialog != null && couponDialog.isShowing()) {
            this.couponDialog.dismiss();
        }

    }

    /**
     * Like showCouponDialog, and it also resets the item click listener on the shared card adapter
     * each time.
     */
    private void showCardDialog(List<AuditGameInfoVo.CardlistBean> cardList) {
        cardDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(2131493158, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        cardDialog.findViewById(2131298680).setOnClickListener(v -> dismissCardDialog(v));
        RecyclerView recyclerView = cardDialog.findViewById(2131298115);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cardAdapter);
        cardAdapter.setDatas(cardList);
        cardAdapter.notifyDataSetChanged();
        cardAdapter.setOnItemClickListener((view, position, data) -> onCardItemClick(view, position, data));
        cardDialog.show();
    }

    private void dismissCardDialog(View v) {
        if (this.cardDialog != null && cardDialog.isShowing()) {
            this.cardDialog.dismiss();
        }
    }

    /**
     * Sends the card id through the view model's getGameDetail call; when there is no view model,
     * the callback is never invoked.
     */
    private void getCardInfo(String id, ResultCallback<GetCardInfoVo> callback) {
        if (this.mViewModel != null) {
            this.mViewModel.getGameDetail(id, callback);
        }
    }


    /**
     * An unclaimed card (is_get_card 0) requests a code. On success, the code is written into
     * cardList at the tapped position and the card is marked claimed, so the next tap copies the
     * code instead. Users who are not logged in only get the dialog closed.
     */
    private void onCardItemClick(View v, int position, Object data) {
        if (checkLogin()) {
            if (data instanceof AuditGameInfoVo.CardlistBean) {
                AuditGameInfoVo.CardlistBean vo = (AuditGameInfoVo.CardlistBean) data;
                if (vo.getIs_get_card() == 0) {
                    ResultCallback callback = new ResultCallback<GetCardInfoVo>() {
                        @Override
                        public void onSuccess(GetCardInfoVo listVo) {
                            if (listVo != null) {
                                if (listVo.isStateOK()) {
                                    if (listVo.getData() != null) {
                                        String cardId = listVo.getData().getCard();
                                        // Works only because showCardDialog gave cardAdapter this
                                        // same cardList, so adapter positions match list indexes.
                                        cardList.get(position).setCard(cardId);
                                        cardList.get(position).setIs_get_card(1);
                                        cardAdapter.notifyDataSetChanged();
                                        ToastUtils.showSuccess(_mActivity, "领取成功");
                                    }

                                } else {
                                    // A failure message that contains the phone-number text, for a
                                    // logged-in user with stored info, closes the dialog and opens
                                    // phone binding for result with code 6000. The error toast
                                    // shows in every failure case.
                                    if (listVo.getMsg() != null && (listVo.getMsg().contains("手机号")) && checkLogin() && UserInfoManager.getInstance().getUserInfo() != null) {
                                        if (cardDialog != null) {
                                            if (cardDialog.isShowing()) {
                                                cardDialog.dismiss();
                                            }
                                        }
                                        AuditBindPhoneFragment fragment = AuditBindPhoneFragment.newInstance(false, "");
                                        startForResult(fragment, 6000);
                                    }
                                    ToastUtils.showError(_mActivity, listVo.getMsg());
                                }
                            }
                        }
                    };
                    getCardInfo("" + vo.getCardid(), callback);
                } else {
                    // A claimed card copies its code to the clipboard; a missing code shows an
                    // error instead.
                    if (vo.getCard() != null) {
                        if (DateUtils.copyText(_mActivity, vo.getCard())) {
                            ToastUtils.showSuccess(_mActivity, "已复制");
                        }
                    } else {
                        ToastUtils.showError(_mActivity, "礼包码不存在!请联系客服");
                    }
                }
            }
        } else {
            if (cardDialog != null) {
                if (cardDialog.isShowing()) {
                    cardDialog.dismiss();
                }
            }
        }
    }

    private void onEventMessage(EventMessage event) {
        // Event code 30000 reloads the game data, which also reloads comments and trades from page
        // 1.
        if (event.getEventCode() == 30000) {
            loadGameData();
        }
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Event code 20030 refreshes the download button; every event is also passed on to
        // onEventMessage.
        if (event.getEventCode() == 20030) {
            refreshDownloadState();
        }
        onEventMessage(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when the fragment becomes visible again, because downloads keep running while
        // it is hidden.
        if (!hidden) {
            refreshDownloadState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDownloadState();
    }

    /**
     * Does nothing before game info loads or while logged out. With no download record, the bar is
     * hidden and the label offers play for type 3 or download otherwise. With a record, the label
     * is rendered from it and the listener is re-registered; restore can return null, which is
     * checked.
     */
    private void refreshDownloadState() {
        if (gameInfo == null) {
            return;
        }
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }
        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            progressBar.setVisibility(View.GONE);
            if (gameType == 3) {
                downloadText.setText("开始玩");
            } else {
                downloadText.setText("立即" + App.getDownloadText());
            }
        } else {
            updateDownloadState(progress);
            DownloadTask task = OkDownload.restore(progress);
            if (task != null) {
                task.register(downloadListener);
            }
        }
    }

    /**
     * Maps a record's status to the bar and the label. fraction runs from 0 to 1; for example,
     * 0.4567 sets the bar to 45 of 100 and the label to 45.67%.
     */
    private void updateDownloadState(Progress progress) {
        if (progress == null) {
            return;
        }
        switch (progress.status) {
            case Progress.LOADING:
            case Progress.WAITING:
                float fraction = progress.fraction;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) (fraction * 100f));
                DecimalFormat df = new DecimalFormat("#0.00");
                downloadText.setText("已" + App.getDownloadText() + df.format(fraction * 100f) + "%");
                break;
            case Progress.PAUSE:
                float fraction2 = progress.fraction;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) (fraction2 * 100f));
                downloadText.setText("暂停中...");
                break;
            // The error case shows the bar without setting its progress, so the bar keeps whatever
            // value it had.
            case Progress.ERROR:
                progressBar.setVisibility(View.VISIBLE);
                downloadText.setText(App.getDownloadText() + "暂停，点击继续");
                break;
            case Progress.NONE:
                float fraction1 = progress.fraction;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) (fraction1 * 100f));
                downloadText.setText("继续" + App.getDownloadText());
                break;
            // A finished download shows open when its package is installed, install when the APK
            // still exists, and download otherwise, matching the actions in downloadOrOpenGame.
            case Progress.FINISH:
                GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
                String packageName = gameExtraVo == null ? "" : gameExtraVo.getClient_package_name();
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(_mActivity, packageName)) {
                    downloadText.setText("打开");
                } else {
                    File file = new File(progress.filePath);
                    if (file.exists()) {
                        downloadText.setText("安装");
                    } else {
                        downloadText.setText("立即" + App.getDownloadText());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * One listener instance is shared by every task this fragment starts or restores, under the
     * listener tag "audit_download".
     */
    DownloadListener downloadListener = new DownloadListener("audit_download") {
        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            updateDownloadState(progress);
            // Each progress tick updates the button and the shared GameDownloadRecords entry.
            GameDownloadRecords.getInstance().update(progress);
        }

        @Override
        public void onError(Progress progress) {
            progress.exception.printStackTrace();
            // On failure, the game's record is dropped by game id when extra data is present, and
            // a toast shows the string resource.
            GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
            if (gameExtraVo != null) {
                GameDownloadRecords.getInstance().remove(gameExtraVo.getGameid());
            }
            Toast.makeText(_mActivity, 2131755452, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Installs from the record's file path once the finished file exists.
            File file1 = new File(progress.filePath);
            if (file1.exists()) {
                AppUtils.installApk(_mActivity, file1);
            }
        }

        @Override
        public void onRemove(Progress progress) {
            GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
            if (gameExtraVo != null) {
                GameDownloadRecords.getInstance().remove(gameExtraVo.getGameid());
            }
        }
    };

    private void initTabBadge() {
        setupToolbar();
    }

    /**
     * Runs only when game info is loaded and comments are enabled, and it targets tab index 1,
     * which is where initTabs puts comments. A count above 99 is shown as "99+", and zero hides
     * the badge.
     */
    private void updateCommentBadge() {
        if (gameInfo != null && commentEnabled) {
            int commentCount = gameInfo.getComment_count();
            TextView textView = tabLayout.findViewById(2131299319);
            textView.getPaint().setFakeBoldText(true);
            if (commentCount > 0) {
                tabLayout.showMsg(1, commentCount);
                MsgView rtv = tabLayout.getMsgView(1);
                if (commentCount > 99) {
                    rtv.setText("99+");
                }
                if (rtv != null) {
                    RelativeLayout.LayoutParams msgLayoutParams = (RelativeLayout.LayoutParams) rtv.getLayoutParams();
                    msgLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    ViewParent container = rtv.getParent();
                    if (container instanceof RelativeLayout) {
                        // Aligns the badge's bottom edge with the tab title inside the same
                        // RelativeLayout.
                        msgLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ((TextView) ((RelativeLayout) container).findViewById(2131299319)).getId());
                    }
                    rtv.setTextColor(ColorUtils2.getColor(2131099856));
                    rtv.setStrokeWidth(0);
                    rtv.setBackgroundColor(0x00000000);
                    // Horizontal padding of 9 dp and top padding of 2 dp converted to pixels; at
                    // density 2 that is 18, 4, 18, 0.
                    rtv.setPadding((int) (9 * density), (int) (2 * density), (int) (9 * density), 0);
                    rtv.setTextSize(12);
                    rtv.setLayoutParams(msgLayoutParams);
                    // When the comment page is selected, the badge turns bold and dark; on any
                    // other page it goes back to the normal color.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (position == 1) {
                                rtv.getPaint().setFakeBoldText(true);
                                rtv.setTextColor(Color.parseColor("#222222"));
                            } else {
                                rtv.getPaint().setFakeBoldText(false);
                                rtv.setTextColor(ColorUtils2.getColor(2131099856));
                            }

                        }
                    });
                }
            } else {
                tabLayout.hideMsg(1);
            }
        }
    }

    private void setupToolbar() {
        toolbarLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100260));
        setBackIcon(R.mipmap.ic_actionbar_back);
        setTitleLineColor(0xCCCCCC);

    }

    /**
     * Calls the view model's getGameFavorite with the game id and 2; a response with an OK state
     * shows a success toast and fills the icon.
     */
    private void addFavorite(int gameId) {
        if (mViewModel != null) {
            mViewModel.getGameFavorite(gameId, 2, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo bean) {
                    if (bean != null && bean.isStateOK()) {
                        ToastUtils.showSuccess("收藏成功");
                        updateFavoriteIcon(true);
                    }
                }
            });
        }
    }

    /**
     * Sends the view model's getGameGroup request; a response with an OK state clears the icon and
     * favorited.
     */
    private void removeFavorite(int gameId) {
        if (mViewModel != null) {
            mViewModel.getGameGroup(gameId, new ResultCallback() {
                @Override
                public void onSuccess(BaseVo bean) {
                    if (bean != null && bean.isStateOK()) {
                        ToastUtils.showSuccess("已取消收藏");
                        updateFavoriteIcon(false);
                    }
                }
            });
        }
    }

    /**
     * favorited changes only while the icon exists, so flag and image stay in step.
     */
    private void updateFavoriteIcon(boolean favorite) {
        if (favoriteIcon != null) {
            this.favorited = favorite;
            favoriteIcon.setImageResource(favorite ? R.mipmap.aop_love_true : R.mipmap.aop_love);
        }
    }

    /**
     * Applies the loaded info to the favorite icon and the comment badge.
     */
    private void bindGameInfo() {
        if (gameInfo != null) {
            gameName = gameInfo.getGamename();
            boolean isFavorite = gameInfo.getIs_favorite() == 1;
            updateFavoriteIcon(isFavorite);
            updateCommentBadge();
        }
    }

    /**
     * Stores the game and its card list, takes the server's game type, rebuilds the detail page
     * with one item, and refreshes the download button. With entryType 2, the gift dialog opens
     * again after every successful load, including reloads.
     */
    private void handleGameData(AuditGameDataVo vo) {
        if (vo != null) {
            if (vo.isStateOK()) {
                AuditGameInfoVo gameInfoVo = vo.getData();
                if (gameInfoVo != null) {
                    this.gameInfo = gameInfoVo;
                    this.cardList = gameInfo.getCardlist();
                    gameType = gameInfo.getGame_type();
                    bindGameInfo();

                    detailAdapter.clear();
                    detailAdapter.addData(gameInfo);
                    detailAdapter.notifyDataSetChanged();
                    refreshDownloadState();
                    onGameLoaded();
                    if (entryType == 2) {
                        if (cardList.size() > 0) {
                            showCardDialog(cardList);
                        } else {
                            ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有礼包");
                        }
                    }
                }
            } else {
                ToastUtils.showError(vo.getMsg());
            }
        }
    }

    private void loadCoupons() {
        if (mViewModel != null) {
            // The view model's getGameComments call returns the coupon list here; only a non-empty
            // list replaces couponList, and entryType 1 then opens the coupon dialog.
            mViewModel.getGameComments(gameId, new ResultCallback<GameCouponListVo>() {
                @Override
                public void onSuccess(GameCouponListVo listVo) {
                    if (listVo.getData() != null && listVo.getData().size() > 0) {
                        couponList = listVo.getData();
                        if (entryType == 1) {
                            showCouponDialog(couponList);
                        }
                    }

                }
            });
        }
    }

    private void loadGameData() {
        if (mViewModel != null) {
            // The view model's getGameCoupons call returns the game data; onAfter calls
            // showSuccess.
            mViewModel.getGameCoupons(gameId, new ResultCallback<AuditGameDataVo>() {
                @Override
                public void onSuccess(AuditGameDataVo result) {
                    handleGameData(result);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    showSuccess();
                }
            });
            // Comment and trade paging restart at page 1 alongside the game request.
            if (commentEnabled) {
                commentPage = 1;
                loadComments();
            }
            if (tradeEnabled) {
                tradePage = 1;
                loadTrades();
            }
        }
    }

    private void loadComments() {
        if (mViewModel != null) {
            // A first-page load clears any earlier no-more state so scrolling can fetch pages
            // again.
            if (commentPage == 1) {
                if (commentRecyclerView != null) {
                    commentRecyclerView.setNoMore(false);
                }
            }
            // Sends page, size and sort; onAfter ends the list's load-more indicator.
            mViewModel.searchGame(gameId, commentPage, commentPageSize, commentSort, new ResultCallback<AuditCommentListVo>() {
                @Override
                public void onSuccess(AuditCommentListVo listVo) {
                    handleCommentResult(listVo);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    if (commentRecyclerView != null) {
                        commentRecyclerView.loadMoreComplete();
                    }
                }
            });
        }
    }

    /**
     * Same flow as loadComments, using tradePage and tradePageSize with no sort value.
     */
    private void loadTrades() {
        if (mViewModel != null) {
            if (tradePage == 1) {
                if (tradeRecyclerView != null) {
                    tradeRecyclerView.setNoMore(false);
                }
            }
            mViewModel.getGameActivity(gameId, tradePage, tradePageSize, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onSuccess(AuditTradeGoodInfoListVo listVo) {
                    handleTradeResult(listVo);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    if (tradeRecyclerView != null) {
                        tradeRecyclerView.loadMoreComplete();
                    }
                }
            });
        }
    }


}
