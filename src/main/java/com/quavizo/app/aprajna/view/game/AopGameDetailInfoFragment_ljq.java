/*
 * Shows one game's detail page: the fragment reads the game id, type and entry mode from its
 * arguments, builds a pager with a description tab and, depending on feature flags, comment and
 * trade tabs, and fills them from several httpClient requests. The loaded game info is kept in
 * gameInfo, which the download button, favorite icon, gift dialog and comment badge all read, so
 * the download, comment and favorite actions do nothing until loadGameInfo's callback has run.
 * Downloads are OkDownload tasks keyed by the game's download tag; one shared downloadListener
 * drives the button text and progress bar and is registered again on resume, on unhide and on
 * event 20030. Comments and trades load twelve items per page, and a page number of -1 marks that
 * the last page has been reached.
 */
package com.quavizo.app.aprajna.view.game;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoListVo1;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoVo1;
import com.quavizo.app.aprajna.view.comment.AopSubmitCommentFragment;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.game.AuditGameDataVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.view.game.holder.AopMainGameCardDetailItemHolder;
import com.quavizo.app.audit.view.game.holder.AopMainGameCouponDetailItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditCommentDetailItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditGameDesItemHolder1_ljq;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeDetailItemHolder_ljq;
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

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import resource.ColorUtils2;

import ui.dialog.BottomInputDialog;
import app.eventbus.EventMessage;
import config.FeatureFlags;
import k5.GameDownloadRecords;
import config.PageConfig;
import app.cache.CacheDirManager;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * Also acts as the click listener for the download frame and progress bar; onClick sends each
 * click to a handler chosen by the view id.
 */
public class AopGameDetailInfoFragment_ljq extends BaseFragment<AuditGameViewModel> implements View.OnClickListener {

    /**
     * Read from the "gameid" argument; used as the id in every request this page makes and, as
     * text, as the state event tag.
     */
    protected int gameId;
    /**
     * Starts as the "game_type" argument and is replaced by the server's value in
     * onGameInfoLoaded; type 3 makes the download button open the browser game instead of
     * downloading, and hides the download area at init.
     */
    protected int gameType;
    /**
     * Entry mode from the "getType" argument: 1 opens the coupon dialog as soon as coupons arrive,
     * and 2 opens the gift dialog after the first successful info load.
     */
    protected int entryType;
    protected boolean isFromSdk;
    protected String sdkPackageName;

    /**
     * These flags are copied once, when the fragment is constructed, so a later change to
     * FeatureFlags does not change the tabs or buttons of an instance that already exists.
     */
    private final boolean COMMENT_ENABLED = FeatureFlags.comment_enabled;
    private final boolean DOWNLOAD_ENABLED = FeatureFlags.download_enabled;
    private final boolean TRADE_ENABLED = FeatureFlags.trade_enabled;
    private final boolean FREE_RECEIVE_ENABLED = FeatureFlags.free_receive_enabled;

    /* ================= 评论相关依赖 ================= */
    private int commentPage;
    /**
     * An empty string asks searchGame for the hot order; "newest" asks for the newest order.
     */
    protected String commentSort = "";
    private int commentPageSize = 12;
    private XRecyclerView commentList;
    private BaseRecyclerAdapter commentAdapter;
    /**
     * Same paging rule as commentPage: 1 for a fresh list, increased by load-more, -1 after the
     * last page.
     */
    private int tradePage;
    private int tradePageSize = 12;

    /* ================= 下载模块 ================= */
    private LinearLayout statusContainer;   // 控制可见性
    private TextView actionText;
    private FrameLayout downloadButton;     // 点击使用这个
    private ProgressBar downloadProgress;

    private  ViewPager viewPager;
    private SlidingTabCompat mTabLayout;
    private SimplePagerAdapter pagerAdapter;
    private RecyclerView descRecycler;
    private XRecyclerView tradeList;
    private BaseRecyclerAdapter descAdapter;
    private BaseRecyclerAdapter giftAdapter;
    private BaseRecyclerAdapter couponAdapter;
    private BaseRecyclerAdapter tradeAdapter;

    /**
     * Replaced by the server's card list on each info load; the claim callback in onGiftItemClick
     * indexes this list by adapter position, so it must be the same list the gift dialog was
     * given.
     */
    List<AuditGameInfoVo.CardlistBean> giftCards = new ArrayList<>();

    BottomInputDialog giftDialog;

    BottomInputDialog couponDialog;
    /**
     * Stays an empty list until loadCoupons gets a non-empty response; an empty list makes the
     * coupon button show a warning instead of a dialog.
     */
    List<GameCouponListVo.DataBean> coupons = new ArrayList<>();
    private LinearLayout tabContainer;
    private String gameName;

    private LinearLayout commentContainer;

    /* ================= toolbar 控件 ================= */
    private LinearLayout titleBar;


    private ImageView ivFavorite;

    /* ================= 数据 ================= */
    private AuditGameInfoVo gameInfo;
    private View freeReceiveTextContainer;
    /**
     * Mirrors the favorite icon and decides whether a tap adds or removes the favorite; it only
     * changes inside updateFavoriteIcon.
     */
    boolean isFavorite = false;

    /* =================================================
     *  UI init
     * ================================================= */


    private void initDownloadViews() {
        // These views must be assigned before refreshDownloadState or updateDownloadState run,
        // because both use actionText and downloadProgress without null checks.
        statusContainer = (LinearLayout) findViewById(R.id.ll_state);
        actionText = (TextView) findViewById(R.id.tv_action);
        downloadButton = (FrameLayout) findViewById(R.id.fl_download);
        downloadProgress = (ProgressBar) findViewById(R.id.download_progressbar);

        if (downloadButton != null && downloadProgress != null) {
            downloadButton.setOnClickListener(this);
            downloadProgress.setOnClickListener(this);
        }

        // Uses the gameType from the arguments, because the server's value is not loaded yet;
        // onGameInfoLoaded does not recompute this visibility.
        statusContainer.setVisibility(DOWNLOAD_ENABLED && gameType != 3 ? View.VISIBLE : View.GONE);

    }

    /**
     * initViews assigns titleBar before calling this, which matters because setupToolbar sets that
     * bar's background color.
     */
    private void initFavoriteView() {
        ivFavorite = (ImageView) findViewById(R.id.iv_favorite);
        setupToolbar();
        ivFavorite.setOnClickListener(this::onFavoriteClick);
    }

    /**
     * Every view lookup comes before initPager, because initPager needs tabContainer, mTabLayout
     * and viewPager.
     */
    private void initViews() {
        titleBar = (LinearLayout) findViewById(R.id.titleBar);
        freeReceiveTextContainer = findViewById(R.id.free_receive_text_container);
        TextView titleText = (TextView) findViewById(R.id.tv_bar_title);
        titleText.setVisibility(View.GONE);
        tabContainer = (LinearLayout) findViewById(R.id.ll_nav_header);
        mTabLayout = (SlidingTabCompat) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.pager_content);

        setTitleText("");
        initFavoriteView();
        initDownloadViews();
        initPager();
        // When the flag is on, the action label inside the container gets its text here.
        if (FREE_RECEIVE_ENABLED) {
            freeReceiveTextContainer.setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.ctrl_bar_action);
            textView.setText("免费领号");
        } else {
            freeReceiveTextContainer.setVisibility(View.GONE);
        }
        freeReceiveTextContainer.setVisibility(View.GONE);
        // A tap goes to onReceiveClick, which checks login and identity verification before it
        // asks the server for an account.
        freeReceiveTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReceiveClick();
            }
        });
    }

    /* =================================================
     *  生命周期
     * ================================================= */


    @Override
    public Object getStateEventKey() {
        return PageConfig.gameDetail;
    }

    /**
     * The download frame and the progress bar share one handler, so a tap on either starts,
     * pauses, installs or opens the game.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.fl_download
                || id == R.id.download_progressbar) {
            onDownloadClick();
        } else if (id == R.id.tv_comment) {
            onCommentClick();
        }
    }

    /**
     * Needs login and loaded info. Type 3 opens the game URL in BrowserGameActivity, and other
     * types go through startDownload. Either way the game is also added to favorites when the last
     * loaded info says it is not a favorite. This reads the server flag from the last load, not
     * isFavorite.
     */
    private void onDownloadClick() {
        if (checkLogin()) {
            if (gameInfo == null) return;
            Logger.d("游戏xaizai地址为：" + gameInfo.getGame_download_url());
            if (gameType == 3) {
                BrowserGameActivity.launch(_mActivity, gameInfo.getGame_download_url(), true, gameInfo.getGamename(),String.valueOf(gameId));
            } else {
                startDownload();
            }
            if (gameInfo.getIs_favorite() == 0) {
                addFavorite(gameInfo.getGameid());
            }
        }

    }

    /**
     * Opens the comment form only for a logged-in user and only once info has loaded, passing the
     * game id as text and the game name.
     */
    private void onCommentClick() {
        if (gameInfo != null) {
            if (checkLogin()) {
                start(AopSubmitCommentFragment
                        .newInstance(String.valueOf(gameInfo.getGameid()),
                                gameInfo.getGamename()));
            }
        }
    }


    /**
     * Event 20030 refreshes the download button; every event then goes to onRefreshEvent, which
     * reloads the whole page on code 30000.
     */
    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (event.getCode() == 20030) {
            refreshDownloadState();
        }
        onRefreshEvent(event);
    }

    /**
     * Coming back into view may find a download that advanced in the meantime, so the button is
     * redrawn from the stored progress.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refreshDownloadState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDownloadState();
    }

    /**
     * Missing arguments leave gameId, gameType and entryType at 0 and sdkPackageName null. The
     * arguments are read before super.initData and before initViews, so the views and requests see
     * the right game.
     */
    @Override
    public void initData(Bundle b) {
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
            gameType = getArguments().getInt("game_type");
            entryType = getArguments().getInt("getType");
            isFromSdk = getArguments().getBoolean("isFromSDK", false);
            sdkPackageName = getArguments().getString("SDKPackageName");
        }
        super.initData(b);
        initViews();
        // Both requests are asynchronous, so coupons and game info may arrive in either order;
        // each callback only touches its own data.
        loadCoupons();
        loadGameInfo();
    }

    /**
     * loadGameInfo also resets commentPage and tradePage to 1 and requests both lists again, so
     * this replaces them rather than adding to them.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadGameInfo();
    }

    @Override
    protected String getStateEventTag() {
        return String.valueOf(gameId);
    }

    /**
     * Removes the shared listener from this game's task, the only task it is registered on, so
     * progress callbacks stop reaching this fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (gameInfo != null) {
            DownloadTask task = OkDownload.getInstance().getTask(gameInfo.getGameDownloadTag());
            if (task != null) {
                task.unRegister(downloadListener);
            }
        }
        super.onDestroy();
    }


    /* =================================================
     *  Download
     * ================================================= */

    private void startDownload() {
        // Three checks run in order, and each shows a warning and stops: the deny flag, a
        // non-empty server error text, then a URL check. Only a game that passes all three reaches
        // the task lookup.
        if (gameInfo.getIs_deny() == 1) {
            ToastUtils.showWarning("(T ^ T) 亲亲，此游戏暂不提供"+ App.getDownloadText()+"服务呢！");
            return;
        }

        String error = gameInfo.getGame_download_error();
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showWarning(error);
            return;
        }

        if (!DateUtils.isValidUrl(gameInfo.getGame_download_url())) {
            ToastUtils.showWarning("_(:з」∠)_ "+App.getDownloadText()+"异常，请重登或联系客服看看哟~");
            return;
        }

        // The stored progress is looked up by the same download tag that enqueueDownload gives the
        // task, which is how a later tap finds an earlier download.
        Progress p = DownloadManager.getInstance()
                .get(gameInfo.getGameDownloadTag());

        // No stored record means this game was never enqueued, so a new task is created once the
        // permission check passes.
        if (p == null) {
            checkPermissionAndRun(this::downloadCurrentGame);
        } else {
            // The task is restored from its stored record and the listener is registered again, so
            // callbacks reach this fragment even if the download began on an earlier page.
            DownloadTask task = OkDownload.restore(p);
            task.register(downloadListener);

            // One tap handles each status: a stopped, failed, paused or waiting task is started, a
            // running one is paused, and a finished one is opened, installed or downloaded again.
            switch (p.status) {
                case Progress.NONE:
                case Progress.ERROR:
                case Progress.PAUSE:
                case Progress.WAITING:
                    checkPermissionAndRun(task::start);
                    break;

                case Progress.LOADING:
                    task.pause();
                    break;

                case Progress.FINISH:
                    // extra1 holds the GameExtraVo attached at enqueue time; a null extra gives an
                    // empty package name, so the code falls through to the file check.
                    GameExtraVo extra =
                            (GameExtraVo) p.extra1;
                    String pkg = extra == null
                            ? ""
                            : extra.getClient_package_name();

                    if (!TextUtils.isEmpty(pkg)
                            && AppUtils.isAppInstalled(_mActivity, pkg)) {
                        AppUtils.launchApp(_mActivity, pkg);
                    } else {
                        File f = new File(p.filePath);
                        if (f.exists()) {
                            AppUtils.installApk(_mActivity, f);
                        } else {
                            // The finished record points to a file that no longer exists, so the
                            // same task is started again to fetch it anew.
                            checkPermissionAndRun(() -> startTask(task));
                        }
                    }
                    break;
            }
            // Redraws the button from the record read before the tap's action; later listener
            // callbacks bring it up to date.
            updateDownloadState(p);
        }
    }

    /**
     * Reads gameInfo when the permission callback runs, not when the tap happened.
     */
    private void downloadCurrentGame() {
        enqueueDownload(gameInfo);
    }

    /**
     * Builds a GET task for the game URL under the game's download tag. The file is saved in the
     * cache download folder and named after the game, and the GameExtraVo is attached for the
     * package name and game id used later. save() stores the record before start, so lookups by
     * tag can find it.
     */
    private void enqueueDownload(AuditGameInfoVo g) {

        GetRequest<File> r =
                OkGo.get(g.getGame_download_url());

        OkDownload.request(g.getGameDownloadTag(), r)
                .folder(CacheDirManager
                        .getInstance()
                        .getDownloadDir()
                        .getPath())
                .fileName(g.getGamename())
                .extra1(g.getGameExtraVo())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * Starting always goes through the permission check first.
     */
    private void startTask(DownloadTask task) {
        checkPermissionAndRun(task::start);
    }

    /* =================================================
     *  Tab / Pager
     * ================================================= */

    private void initPager() {
        // 详情 Tab
        initDescPage();
        // Page order is description, then comments, then trades, and titles stays parallel to
        // pages. The comment tab is index 1 only when COMMENT_ENABLED is on, which is why
        // updateCommentBadge returns early when that flag is off.
        List<View> pages = new ArrayList<>();
        pages.add(descRecycler);

        List<String> titles = new ArrayList<>();
        titles.add("详情");

        if (COMMENT_ENABLED) {
            initCommentPage();
            pages.add(commentContainer);
            titles.add("点评");
        }

        if (TRADE_ENABLED) {
            // 交易 Tab
            initTradePage();
            pages.add(tradeList);
            titles.add("交易");
        }

        // Copies the titles into the array form that SimplePagerAdapter takes.
        String[] titleArray = new String[titles.size()];
        for (int i = 0; i < titleArray.length; i++) {
            titleArray[i] = titles.get(i);
        }

        pagerAdapter = new SimplePagerAdapter(pages, titleArray);
        tabContainer.setVisibility(View.VISIBLE);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(ColorUtils2.getColor(R.color.white_ffffff));
        mTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }


    /* =================================================
     *  Comment
     * ================================================= */

    private void onFavoriteClick(View v) {
        if (checkLogin()) {
            AuditGameInfoVo vo = gameInfo;
            if (vo != null) {
                if (isFavorite) {
                    removeFavorite(vo.getGameid());
                } else {
                    addFavorite(vo.getGameid());
                }
            }
        }
    }

    /**
     * Marks the hot label as selected and the newest label as not selected. Page 1 makes
     * renderComments replace the list rather than append to it.
     */
    private void onHotSortClick(TextView hot, TextView newest, View v) {
        hot.setTextColor(Color.parseColor("#4E76FF"));
        newest.setTextColor(Color.parseColor("#9b9b9b"));
        commentPage = 1;
        commentSort = "";
        loadComments();
    }

    /**
     * Same as the hot sort, but asks for the "newest" order.
     */
    private void onNewestSortClick(TextView hot, TextView newest, View v) {
        hot.setTextColor(Color.parseColor("#9b9b9b"));
        newest.setTextColor(Color.parseColor("#4E76FF"));
        commentPage = 1;
        commentSort = "newest";
        loadComments();
    }

    /* =================================================
     *  Game Coupons
     * ================================================= */

    private void loadCoupons() {
        // Loads this game's coupon list through getGameComments. A non-empty result replaces
        // coupons and, for entry mode 1, opens the coupon dialog at once; an empty result leaves
        // the previous list in place.
        if (httpClient != null) {
            httpClient.getGameComments(gameId,
                    new ResultCallback<GameCouponListVo>() {
                        @Override
                        public void onSuccess(GameCouponListVo data) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                coupons = data.getData();
                                if (entryType == 1) {
                                    showCouponDialog(coupons);
                                }
                            }
                        }
                    });
        }
    }

    /* =================================================
     *  Load
     * ================================================= */

    private void loadGameInfo() {
        // No client means no request at all, so the loading indicator, if shown, is not hidden
        // here.
        if (httpClient == null) return;

        // The game info request goes through getGameGifts; hideLoading is called from onFinish,
        // and the data is handled only in onSuccess.
        httpClient.getGameGifts(
                gameId,
                new ResultCallback<AuditGameDataVo>() {

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(AuditGameDataVo data) {
                        onGameInfoLoaded(data);
                    }
                });
        // Comments and trades are requested together with the info, not after it, each from page
        // 1.
        if (COMMENT_ENABLED) {
            commentPage = 1;
            loadComments();
        }
        if (TRADE_ENABLED) {
            tradePage = 1;
            loadTrades();
        }
    }

    /**
     * Sends the card id through getGameDetail; with no client the callback is never called, so the
     * tap has no visible effect.
     */
    private void fetchCard(String cardid, ResultCallback<GetCardInfoVo> resultCallback) {
        if (httpClient != null) {
            httpClient.getGameDetail(cardid, resultCallback);
        }
    }

    /**
     * Sends the current commentPage, page size and commentSort; onFinish ends the list's load-more
     * spinner whether or not the request succeeded.
     */
    private void loadComments() {
        if (httpClient != null) {
            httpClient.searchGame(
                    gameId,
                    commentPage,
                    commentPageSize,
                    commentSort,
                    new ResultCallback<AuditCommentListVo>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (commentList != null) {
                                commentList.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onSuccess(AuditCommentListVo data) {
                            renderComments(data);
                        }
                    }
            );
        }
    }

    /**
     * A null or failed response keeps the previous gameInfo and its views. A good one replaces
     * gameInfo, giftCards and gameType, then binds the favorite icon and badge. The description
     * list is rebuilt to hold just this single info item.
     */
    private void onGameInfoLoaded(AuditGameDataVo vo) {
        if (vo == null) return;

        if (!vo.isStateOK()) {
            ToastUtils.showError(vo.getMsg());
            return;
        }

        AuditGameInfoVo data = vo.getData();
        if (data == null) return;

        gameInfo = data;
        giftCards = data.getCardlist();
        // Later taps and labels use the server's game type; the download area's visibility set in
        // initDownloadViews is not recomputed.
        gameType = gameInfo.getGame_type();
        bindGameInfo();
        descAdapter.clear();
        descAdapter.addData(gameInfo);
        descAdapter.notifyDataSetChanged();

        // Runs only after gameInfo is set, because the download lookup needs the game's download
        // tag.
        refreshDownloadState();
        onGameReady();
        if (entryType == 2) {
            // The automatic opening happens once; later loads of the same page do not repeat it.
            entryType = 0;
            if (giftCards.size() > 0) {
                showGiftDialog(giftCards);
            } else {
                ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有礼包");
            }
        }
    }

    /**
     * Requests trades through getGameScreenshots with the current tradePage and page size;
     * onFinish ends the load-more spinner.
     */
    private void loadTrades() {
        if (httpClient == null) return;
        // 刷新时解除“无更多”
        if (tradePage == 1 && tradeList != null) {
            tradeList.setNoMore(false);
        }
        httpClient.getGameScreenshots(
                gameId,
                tradePage,
                tradePageSize,
                new ResultCallback<NewTradeGoodInfoListVo1>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (tradeList != null) {
                            tradeList.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(NewTradeGoodInfoListVo1 data) {
                        renderTradeList(data);
                    }
                }
        );
    }

    /**
     * The description list holds one AuditGameInfoVo item drawn by the description holder. The
     * gift and coupon adapters are built here once and reused by every dialog; only their data and
     * click listener change later. The holder's buttons open those dialogs.
     */
    private void initDescPage() {
        descRecycler = new RecyclerView(_mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        descRecycler.setLayoutParams(layoutParams);
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        descRecycler.setLayoutManager(manager);

        AuditGameDesItemHolder1_ljq descItemHolder = new AuditGameDesItemHolder1_ljq(_mActivity);
        descAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, descItemHolder)
                .build()
                .setTag(R.id.rootView, this);

        descRecycler.setAdapter(descAdapter);

        giftAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.CardlistBean.class,
                        new AopMainGameCardDetailItemHolder(_mActivity))
                .build()
                .setTag(R.id.rootView, this)
                .setTag(R.id.vGetGift, this); // 领取礼包

        couponAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameCouponListVo.DataBean.class, new AopMainGameCouponDetailItemHolder(_mActivity))
                .build()
                .setTag(R.id.rootView, this)
                .setTag(R.id.vGetGift, this);// 领取代金券


        descItemHolder.setActionListener(new AuditGameDesItemHolder1_ljq.ActionListener() {
            @Override
            public void onPrevClick() {
                // Reads giftCards when tapped, so it shows whatever the last info load put there.
                if (giftCards.size() > 0) {
                    showGiftDialog(giftCards);
                } else {
                    ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有礼包");
                }
            }

            @Override
            public void onNextClick() {
                if (coupons.size() > 0) {
                    showCouponDialog(coupons);
                } else {
                    ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有代金券");
                }
            }
        });
    }


    /**
     * A vertical container puts the sort header above the comment list. The header is inflated
     * with the list as parent only for its layout params, and added to the container instead.
     */
    private void initCommentPage() {
        commentContainer = new LinearLayout(_mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        commentContainer.setOrientation(LinearLayout.VERTICAL);
        commentContainer.setLayoutParams(layoutParams);

        commentList = new XRecyclerView(_mActivity);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        commentList.setLayoutParams(params);
        // 设置列表为垂直方向
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        commentList.setLayoutManager(manager);

        // ------ 顶部排序区域 ------
        View sortHeader = LayoutInflater.from(_mActivity).inflate(R.layout.layout_sort_header, commentList, false);
        commentContainer.addView(sortHeader);
        commentContainer.addView(commentList);

        /* 排序 Tab */
        TextView hot = sortHeader.findViewById(R.id.tv_sort_hot);
        TextView newest = sortHeader.findViewById(R.id.tv_sort_newest);
        hot.setOnClickListener(v -> onHotSortClick(hot, newest, v));
        newest.setOnClickListener(v -> onNewestSortClick(hot, newest, v));

        // 点评列表 Adapter
        commentAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AuditCommentDetailItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.rootView, this);
        commentList.setAdapter(commentAdapter);

        /* 下拉刷新 / 上拉加载 */
        commentList.setPullRefreshEnabled(false);
        commentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
            }

            @Override
            public void onLoadMore() {
                // A page of -1 means the last page has already arrived, so no more requests are
                // sent.
                if (commentPage < 0) return;
                commentPage++;
                loadComments();
            }
        });
    }


    /**
     * Built like the comment page but without a sort header; tapping a trade item opens its detail
     * page.
     */
    private void initTradePage() {
        tradeList = new XRecyclerView(_mActivity);
        tradeList.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tradeList.setLayoutManager(new LinearLayoutManager(_mActivity));

        tradeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(NewTradeGoodInfoVo1.class, new AuditTradeDetailItemHolder_ljq(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.rootView, this);
        tradeList.setAdapter(tradeAdapter);

        tradeList.setPullRefreshEnabled(false);
        tradeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                tradePage = 1;
            }

            @Override
            public void onLoadMore() {
                if (tradePage < 0) return;
                tradePage++;
                loadTrades();
            }
        });

        tradeAdapter.setOnItemClickListener((view, position, data) -> onTradeItemClick(view, position, data));
    }


    /* =================================================
     *  Dialog
     * ================================================= */




    private void renderComments(AuditCommentListVo data) {
        if (data == null) return;
        if (!data.isStateOK()) {
            ToastUtils.showError(data.getMsg());
            return;
        }
        // With a page size of 12, page 1 returning 12 items clears the list and shows them. If
        // page 2 then returns 5, they are appended, and since 5 < 12 the page becomes -1 and a
        // no-more footer is added.
        if (data.getData() == null || data.getData().isEmpty()) {
            if (commentPage == 1) {
                commentAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
            } else {
                commentAdapter.addData(new NoMoreDataVo());
            }
            commentPage = -1;
            commentList.setNoMore(true);   // 停止上拉加载
        } else {
            if (commentPage == 1) {
                commentAdapter.clear();
            }
            commentAdapter.addAllData(data.getData());
            // 如果返回数量小于 pageSize，说明已经是最后一页
            if (data.getData().size() < commentPageSize) {
                commentPage = -1;
                commentList.setNoMore(true);
                commentAdapter.addData(new NoMoreDataVo());

            }
        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same paging rules as renderComments, but the empty placeholder on page 1 clears
     * the list first. It uses layout 2 and a top padding of 24 dp in pixels; with a density of
     * 2.75 that is (int) 66.0 = 66.
     */
    private void renderTradeList(NewTradeGoodInfoListVo1 vo) {
        if (vo == null) return;
        if (!vo.isStateOK()) {
            ToastUtils.showError(vo.getMsg());
            return;
        }
        if (vo.getData() == null || vo.getData().isEmpty()) {
            if (tradePage == 1) {
                tradeAdapter.clear();
                EmptyDataVo e = new EmptyDataVo(com.zalradex.tsgame.R.mipmap.img_empty_data_2)
                        .setLayout(2)
                        .setPaddingTop((int) (24 * this.density));
                tradeAdapter.addData(e);
            } else {
                tradeAdapter.addData(new NoMoreDataVo());
            }
            tradePage = -1;
            tradeList.setNoMore(true);   // 停止上拉加载
        } else {
            if (tradePage == 1) {
                tradeAdapter.clear();
            }
            tradeAdapter.addAllData(vo.getData());
            // 如果返回数量小于 pageSize，说明已经是最后一页
            if (vo.getData().size() < tradePageSize) {
                tradePage = -1;
                tradeList.setNoMore(true);
                if (tradePage > 1){
                    tradeAdapter.addData(new NoMoreDataVo());
                }
            }
        }
        tradeAdapter.notifyDataSetChanged();
    }

    /**
     * 点击交易商品
     */
    private void onTradeItemClick(View view, int position, Object data) {
        if (data instanceof NewTradeGoodInfoVo1) {
            NewTradeGoodInfoVo1 vo = (NewTradeGoodInfoVo1) data;
            // The first picture goes with the item; one without pictures passes an empty path.
            String gid = "" + vo.getGid();
            start(AuditTransactionGoodDetailFragment_trade.newInstance(
                    gid, "" + vo.getGameid(),
                    vo.getPic() == null || vo.getPic().isEmpty() ? "" : vo.getPic().get(0).getPicPath())
            );
        }
    }


    /**
     * Each call builds a new dialog and stores it in couponDialog, while reusing the single coupon
     * adapter with the new list.
     */
    private void showCouponDialog(List<GameCouponListVo.DataBean> list) {

        couponDialog = new BottomInputDialog(_mActivity,
                LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_game_coupon, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        couponDialog.findViewById(R.id.iv_close)
                .setOnClickListener(this::dismissCouponDialog);

        RecyclerView rv = couponDialog.findViewById(R.id.rv_gift_items);
        rv.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        rv.setAdapter(couponAdapter);
        couponAdapter.setDatas(list);
        couponAdapter.notifyDataSetChanged();
        couponDialog.show();
    }


    /**
     * Each call builds a new dialog and reuses the shared gift adapter. The item click listener is
     * set again each time, so taps always go to onGiftItemClick with the tapped position.
     */
    private void showGiftDialog(List<AuditGameInfoVo.CardlistBean> list) {

        giftDialog = new BottomInputDialog(_mActivity,
                LayoutInflater.from(_mActivity)
                        .inflate(R.layout.layout_dialog_game_gift, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);

        giftDialog.findViewById(R.id.iv_close)
                .setOnClickListener(this::dismissGiftDialog);

        RecyclerView rv = giftDialog.findViewById(R.id.rv_gift_items);
        rv.setLayoutManager(
                new LinearLayoutManager(_mActivity,
                        RecyclerView.VERTICAL,
                        false));
        rv.setAdapter(giftAdapter);
        giftAdapter.setDatas(list);
        giftAdapter.notifyDataSetChanged();

        giftAdapter.setOnItemClickListener(this::onGiftItemClick);
        giftDialog.show();
    }

    private void dismissCouponDialog(View v) {
        if (couponDialog != null && couponDialog.isShowing())
            couponDialog.dismiss();
    }

    private void dismissGiftDialog(View v) {
        if (giftDialog != null && giftDialog.isShowing())
            giftDialog.dismiss();
    }

    /**
     * A logged-out tap just closes the gift dialog. An unclaimed card (is_get_card 0) is claimed
     * from the server. A claimed one copies its code to the clipboard, or shows an error when
     * there is no code.
     */
    private void onGiftItemClick(View view, int position, Object data) {
        if (checkLogin()) {
            if (data instanceof AuditGameInfoVo.CardlistBean) {
                AuditGameInfoVo.CardlistBean selectVo = (AuditGameInfoVo.CardlistBean) data;
                if (selectVo.getIs_get_card() == 0) {
                    /* ================= 领取logic ================= */
                    ResultCallback<GetCardInfoVo> resultCallback = new ResultCallback<GetCardInfoVo>() {
                        @Override
                        public void onSuccess(GetCardInfoVo data) {
                            if (data != null) {
                                if (data.isStateOK()) {
                                    if (data.getData() != null) {
                                        String card = data.getData().getCard();
                                        // The returned code is written into the card at the tapped
                                        // position, and the card is marked claimed, so the next
                                        // tap copies it instead of claiming it again.
                                        giftCards.get(position).setCard(card);
                                        giftCards.get(position).setIs_get_card(1);

                                        giftAdapter.notifyDataSetChanged();
                                        ToastUtils.showSuccess(_mActivity, "领取成功");
                                    }
                                } else if (data.getMsg() != null && data.getMsg().contains("手机号")) {
                                    if (checkLogin() && com.quavizo.app.audit.model.UserInfoManager.getInstance().getUserInfo() != null) {
                                        // 没有手机号时弹出绑定手机号页面
                                        if (giftDialog != null && giftDialog.isShowing())
                                            giftDialog.dismiss();

                                        startForResult(AuditBindPhoneFragment.newInstance(false, ""), 6000);
                                    }
                                    ToastUtils.showError(_mActivity, data.getMsg());

                                } else {
                                    ToastUtils.showError(_mActivity, data.getMsg());
                                }

                            }
                        }
                    };
                    /* ================= 领取logic结束 ================= */
                    fetchCard("" + selectVo.getCardid(), resultCallback);

                    /* ================= 复制logic ================= */
                } else {
                    if (selectVo.getCard() != null) {
                        if (DateUtils.copyToClipboard(_mActivity, selectVo.getCard())) {
                            ToastUtils.showSuccess(_mActivity, "已复制");
                        }
                    } else {
                        ToastUtils.showError(_mActivity, "礼包码不存在!请联系客服");
                    }
                }

                /* ================= 复制logic结束 ================= */
            }
        } else {
            if (giftDialog != null && giftDialog.isShowing())
                giftDialog.dismiss();
        }
    }



    /**
     * Fetches an account for this game through getGameVideo. A response whose state is "ok" and
     * which carries data fills a new dialog with the game name, account, password and server, with
     * copy buttons for account and password. Any other response, or a failure, shows the error
     * text.
     */
    private void showAccountDialog() {
        showLoading();
        if (httpClient == null) return;
        httpClient.getGameVideo(gameId, new ResultCallback<AopGetAccountVo>() {
            @Override
            public void onSuccess(final AopGetAccountVo data) {
                hideLoading();
                if ("ok".equals(data.getState()) && data.getData() != null) {
                    final AopGetAccountVo aopGetAccountVo = data.getData();

                    BottomInputDialog layout = new BottomInputDialog(_mActivity,
                            LayoutInflater.from(_mActivity)
                                    .inflate(R.layout.layout_dialog_account, null),
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER);

                    TextView mTvTitle = layout.findViewById(R.id.tv_title);
                    TextView mTvGameName = layout.findViewById(R.id.tv_game_name);
                    TextView mTvAccount = layout.findViewById(R.id.tv_account);
                    TextView mTvCopyAccount = layout.findViewById(R.id.tv_copy_account);
                    TextView mTvPassword = layout.findViewById(R.id.tv_password);
                    TextView mTvCopyPassword = layout.findViewById(R.id.tv_copy_password);
                    TextView mTvServer = layout.findViewById(R.id.tv_server);
                    TextView mTvAction = layout.findViewById(R.id.tv_action);
                    TextView mIvClose = layout.findViewById(R.id.iv_close);
                    mTvTitle.setText("账号领取成功");
                    mTvGameName.setText("游戏:" + gameInfo.getGamename());
                    mTvAccount.setText("账号:" + aopGetAccountVo.getUsername());
                    mTvCopyAccount.setOnClickListener(v -> {
                        if (DateUtils.copyToClipboard(_mActivity, aopGetAccountVo.getUsername())) {
                            ToastUtils.showSuccess(_mActivity, "账号已复制");
                        }
                    });
                    mTvPassword.setText("密码:" + aopGetAccountVo.getPassword());
                    mTvCopyPassword.setOnClickListener(v -> {
                        if (DateUtils.copyToClipboard(_mActivity, aopGetAccountVo.getPassword())) {
                            ToastUtils.showSuccess(_mActivity, "密码已复制");
                        }
                    });

                    mTvServer.setText("区服:" +
                            aopGetAccountVo.getServer());

                    // The dialog's action button runs the same path as the main download button
                    // and then closes the dialog. It is hidden for type 3 games or when downloads
                    // are off.
                    mTvAction.setText(App.getDownloadText());

                    mTvAction.setVisibility(DOWNLOAD_ENABLED && gameType != 3 ? View.VISIBLE : View.GONE);
                    mTvAction.setOnClickListener(v -> {
                        onDownloadClick();
                        if (layout != null && layout.isShowing())
                            layout.dismiss();
                    });

                    mIvClose.setOnClickListener(v -> {
                        if (layout != null && layout.isShowing())
                            layout.dismiss();
                    });

                    layout.show();
                } else {
                    ToastUtils.showError(data.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                super.onFailure(errMsg);
                hideLoading();
                ToastUtils.showError(errMsg);
            }
        });
    }

    /**
     * Unverified users see an error, and the certification page opens with the stored name and id
     * card number (request code 2002). No account is requested in that case.
     */
    private void onReceiveClick() {
        if (!checkLogin()) {
            return;
        }
        if (checkLogin()) {
            LhhUserInfoVo.DataBean b = com.quavizo.app.audit.model.UserInfoManager.getInstance().getUserInfo();

            String real_name = b.getReal_name();
            String idcard = b.getIdcard();
            if (!com.quavizo.app.audit.model.UserInfoManager.getInstance().isIdentityVerified()) {
                ToastUtils.showError("实名后才能领号!");
                startForResult(AuditCertificationFragment.newInstance(real_name, idcard), 2002);
                return;
            }
        }
        showAccountDialog();
    }

    /**
     * Sends the favorite request through getGameFavorite with the value 2. Only a good response
     * changes the icon and isFavorite; a failure changes nothing and shows nothing.
     */
    private void addFavorite(int gameId) {
        if (httpClient != null) {
            httpClient.getGameFavorite(gameId, 2, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null && data.isStateOK()) {
                        ToastUtils.showSuccess("收藏成功");
                        updateFavoriteIcon(true);
                    }
                }
            });
        }
    }

    /**
     * Removes the favorite through getGameGroup; as with adding, only a good response changes the
     * icon.
     */
    private void removeFavorite(int gameId) {
        if (httpClient != null) {
            httpClient.getGameGroup(gameId, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null && data.isStateOK()) {
                        ToastUtils.showSuccess("已取消收藏");
                        updateFavoriteIcon(false);
                    }
                }
            });
        }
    }

    /**
     * isFavorite is set only when the icon exists, so the flag and the picture always change
     * together.
     */
    private void updateFavoriteIcon(boolean fav) {
        if (ivFavorite != null) {
            isFavorite = fav;
            ivFavorite.setImageResource(
                    fav ? R.mipmap.aop_love_true_ljq : R.mipmap.aop_love_ljq);
        }
    }

    /**
     * Does nothing before info loads or while the user is logged out, so the button keeps its
     * current text. With no stored record the progress bar is hidden and the label offers to play
     * (type 3) or to download now.
     */
    private void refreshDownloadState() {
        if (gameInfo == null) return;
        if (!com.quavizo.app.audit.model.UserInfoManager.getInstance().isLoggedIn()) return;

        Progress p = DownloadManager.getInstance()
                .get(gameInfo.getGameDownloadTag());

        if (p == null) {
            downloadProgress.setVisibility(View.GONE);
            if (gameType == 3) {
                actionText.setText("开始玩");
            } else {
                actionText.setText("立即" + App.getDownloadText());
            }
        } else {
            updateDownloadState(p);

            // Registering here as well lets progress from a download started earlier keep updating
            // this page's button.
            DownloadTask task = OkDownload.restore(p);
            if (task != null) {
                task.register(downloadListener);
            }
        }
    }

    /**
     * 绑定数据到 UI
     */
    private void bindGameInfo() {
        if (gameInfo == null) return;
        gameName = gameInfo.getGamename();
        // 收藏状态
        updateFavoriteIcon(
                gameInfo.getIs_favorite() == 1
        );
        updateCommentBadge();
    }

    /**
     * 根据 Tab 选中状态改变标签样式
     */
    private void updateCommentBadge() {
        if (gameInfo == null || !COMMENT_ENABLED) return;
        int count = gameInfo.getComment_count();
        // findViewById returns the first matching title in the tab strip, so only that title is
        // made bold here.
        TextView commentText = mTabLayout.findViewById(com.flyco.tablayout.R.id.tv_tab_title);
        commentText.getPaint().setFakeBoldText(true);
        if (count > 0) {
            mTabLayout.showMsg(1, count);
            final MsgView badge = mTabLayout.getMsgView(1);
            String text = "99+";
            if (count > 99) {
                badge.setText(text);
            }
            // Restyles the badge as white text with no stroke or background, and a padding of 9,
            // 2, 9 and 0 dp turned into pixels by density. It is aligned to the bottom of the tab
            // title next to it.
            if (badge != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) badge.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                android.view.ViewParent p = badge.getParent();
                if (p instanceof RelativeLayout) {
                    TextView tv = ((RelativeLayout) p).findViewById(com.flyco.tablayout.R.id.tv_tab_title);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, tv.getId());
                }
                badge.setTextColor(ColorUtils2.getColor(R.color.avo_white));
                badge.setStrokeWidth(0);
                badge.setBackgroundColor(0);
                badge.setPadding((int) (9 * this.density), (int) (2 * this.density), (int) (9 * this.density), 0);
                badge.setTextSize(12);
                badge.setLayoutParams(lp);

                // While the comment page (index 1) is selected, the badge is bold and dark; on any
                // other page it goes back to normal white text.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        if (i == 1) {
                            badge.getPaint().setFakeBoldText(true);
                            badge.setTextColor(android.graphics.Color.parseColor("#222222"));
                        } else {
                            badge.getPaint().setFakeBoldText(false);
                            badge.setTextColor(ColorUtils2.getColor(R.color.avo_white));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        } else {
            mTabLayout.hideMsg(1);
        }

    }

    private void setupToolbar() {
        applyToolbarStyle();
    }

    /**
     * 设置标题栏样式
     */
    private void applyToolbarStyle() {
        titleBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_ffffff));
        setBackIcon(R.mipmap.ic_actionbar_back);
        setTitleColor(0xcccccc);

    }

    /**
     * One listener, tagged "audit_download", serves every task this fragment registers. Progress
     * updates the button and the download records, a finish installs the file if it exists, and an
     * error or removal drops the game's record by the game id in extra1.
     */
    DownloadListener downloadListener =
            new DownloadListener("audit_download") {

                @Override
                public void onProgress(Progress p) {
                    updateDownloadState(p);
                    GameDownloadRecords.getInstance().update(p);
                }

                @Override
                public void onFinish(File f, Progress p) {
                    File file = new File(p.filePath);
                    if (file.exists()) {
                        AppUtils.installApk(_mActivity, file);
                    }
                }

                @Override
                public void onError(Progress p) {
                    p.exception.printStackTrace();
                    // extra1 is normally set at enqueue time; a task with no extra has no record
                    // to remove.
                    GameExtraVo extra = (GameExtraVo) p.extra1;
                    if (extra != null) {
                        GameDownloadRecords.getInstance().remove(extra.getGameid());
                    }
                    Toast.makeText(_mActivity, R.string.download_error_tips, Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onStart(Progress p) {
                }
                @Override
                public void onRemove(Progress p) {
                    GameExtraVo extra = (GameExtraVo) p.extra1;
                    GameDownloadRecords.getInstance().remove(extra.getGameid());
                }
            };

    /**
     * Empty hook, called after each successful info load.
     */
    private void onGameReady() {
    }

    /**
     * fraction runs from 0 to 1. At 0.4567 the bar shows (int) 45.67 = 45 and the label shows
     * 45.67%. A null record leaves the views unchanged.
     */
    private void updateDownloadState(Progress p) {

        if (p == null) return;

        switch (p.status) {

            case Progress.LOADING:
            case Progress.WAITING:
                float percent1 = p.fraction;
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setMax(100);
                downloadProgress.setProgress((int) (percent1 * 100));
                DecimalFormat format = new DecimalFormat("#0.00");
                actionText.setText("已"+App.getDownloadText()+format.format(percent1 * 100) + "%");
                break;

            case Progress.PAUSE:
                float percent2 = p.fraction;
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setMax(100);
                downloadProgress.setProgress((int) (percent2 * 100));
                actionText.setText("暂停中...");
                break;

            // A record with status NONE keeps its partial progress on the bar and offers to
            // continue.
            case Progress.NONE:
                float percent3 = p.fraction;
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setMax(100);
                downloadProgress.setProgress((int) (percent3 * 100));
                actionText.setText("继续"+App.getDownloadText());
                break;

            // The bar stays visible at whatever value it last had, since the fraction is not read
            // for errors.
            case Progress.ERROR:
                downloadProgress.setVisibility(View.VISIBLE);
                actionText.setText(App.getDownloadText() + "暂停，点击继续");
                break;

            // A finished download shows "open" if the package is installed, "install" if the file
            // still exists, and otherwise offers to download again.
            case Progress.FINISH:
                GameExtraVo extra = (GameExtraVo) p.extra1;
                String pkg = extra == null ? "" : extra.getClient_package_name();
                downloadProgress.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(pkg) && AppUtils.isAppInstalled(_mActivity, pkg)) {
                    actionText.setText("打开");
                } else {
                    File file = new File(p.filePath);
                    if (file.exists()) {
                        actionText.setText("安装");
                    } else {
                        actionText.setText("立即"+App.getDownloadText());
                    }
                }
                break;
        }
    }
    /**
     * Code 30000 reloads the game info and, with it, the first page of comments and trades.
     */
    private void onRefreshEvent(EventMessage event) {
        if (event.getCode() == 30000) {
            loadGameInfo();
        }
    }

    /**
     * 游戏详情界面
     *
     * @param gameID 游戏id
     */
    public static BaseFragment newInstance(int gameID, int gameType) {
        return newInstance(gameID, gameType, false);
    }

    /**
     * 游戏详情界面
     *
     * @param gameID 游戏id
     * @param getType 特定的进入方式
     */
    public static BaseFragment newInstance(int gameID, int gameType, int getType) {
        return newInstance(gameID, gameType, getType, false, "");
    }

    /**
     * 游戏详情界面
     *
     * @param gameID          游戏id
     * @param getType         特定的进入方式
     * @param isFromSdk       是否从sdk中跳转过来
     * @param sdkPackageName  记录来自哪个游戏sdk
     */
    public static BaseFragment newInstance(int gameID, int gameType, int getType, boolean isFromSdk, String sdkPackageName) {
        if (AppConfig.useLegacyDetail) {
            AopGameDetailInfoFragment1 fragment = new AopGameDetailInfoFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameID);
            bundle.putInt("game_type", gameType);
            bundle.putInt("getType", getType);
            bundle.putBoolean("isFromSDK", isFromSdk);
            bundle.putString("SDKPackageName", sdkPackageName);
            fragment.setArguments(bundle);
            return fragment;
        }
        AopGameDetailInfoFragment_ljq fragment = new AopGameDetailInfoFragment_ljq();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameID);
        bundle.putInt("game_type", gameType);
        bundle.putInt("getType", getType);
        bundle.putBoolean("isFromSDK", isFromSdk);
        bundle.putString("SDKPackageName", sdkPackageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 游戏详情界面
     *
     * @param gameID          游戏id
     * @param isFromSdk       是否从sdk中跳转过来
     */
    public static BaseFragment newInstance(int gameID, int gameType, boolean isFromSdk) {
        return newInstance(gameID, gameType, isFromSdk, "");
    }

    /**
     * 游戏详情界面
     *
     * @param gameID          游戏id
     * @param isFromSdk       是否从sdk中跳转过来
     * @param sdkPackageName  记录来自哪个游戏sdk
     */
    public static BaseFragment newInstance(int gameID, int gameType, boolean isFromSdk, String sdkPackageName) {
        if (AppConfig.useLegacyDetail) {
            AopGameDetailInfoFragment1 fragment = new AopGameDetailInfoFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameID);
            bundle.putInt("game_type", gameType);
            bundle.putBoolean("isFromSDK", isFromSdk);
            bundle.putString("SDKPackageName", sdkPackageName);
            fragment.setArguments(bundle);
            return fragment;
        }
        AopGameDetailInfoFragment_ljq fragment = new AopGameDetailInfoFragment_ljq();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameID);
        bundle.putInt("game_type", gameType);
        bundle.putBoolean("isFromSDK", isFromSdk);
        bundle.putString("SDKPackageName", sdkPackageName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_game_detail_info_ljq;
    }

    @Override
    public int getTitleBarId() {
        return R.id.game_detail_title_bar;
    }
}
