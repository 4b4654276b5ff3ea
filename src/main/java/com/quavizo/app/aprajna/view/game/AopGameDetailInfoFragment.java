/*
 * Shows one game's detail screen: a pager with a details tab and optional comment and trade tabs,
 * a favorite toggle, a free-account button and a bottom download bar. initData reads the
 * arguments, builds the views, then asks the view model for coupons and game data; loadGameInfo
 * also starts page 1 of comments and trades. Nearly every action waits for the game response,
 * because gameInfo stays null until handleGameData stores it. Download state comes from OkDownload
 * records keyed by the game's download tag. The shared downloadListener is registered on every
 * task this screen starts or restores, and it is unregistered in onDestroyView.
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
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.aprajna.view.comment.AopSubmitCommentFragment;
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
import com.quavizo.app.audit.view.game.holder.AuditGameDesItemHolder1;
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
 * Fragment bound to AuditGameViewModel. It is its own click listener for the download bar and the
 * comment button, and it is passed as a tag to several item holders.
 */
public class AopGameDetailInfoFragment extends BaseFragment<AuditGameViewModel> implements View.OnClickListener {


    //参数
    protected int gameId; //游戏id
    /**
     * Starts as the argument value and is overwritten by the server's game_type in handleGameData.
     * The value 3 sends downloads to the in-app browser instead of the APK path.
     */
    protected int gameType; // 游戏类型
    //fetchType=1的时候弹出领取代金券框，fetchType=2的时候弹出领取礼包框
    protected int fetchType;
    protected boolean fromSdk;//是否 sdk调用
    protected String sdkPackageName;//SDK调用时的包名

    //控制开关
    private final boolean commentEnabled = FeatureFlags.commentEnabled;
    /**
     * These switches are copied from FeatureFlags when the instance is constructed, so a running
     * screen keeps the values it started with. They decide which pager tabs exist and whether the
     * download bar and gift button show.
     */
    private final boolean showDownloadBar = FeatureFlags.downloadEnabled;
    private final boolean tradeEnabled = FeatureFlags.tradeEnabled;
    private final boolean giftEnabled = FeatureFlags.giftEnabled;

    //UI 容器
    private LinearLayout titleBar;
    private View giftButton;
    private LinearLayout tabContainer;
    private SlidingTabCompat tabLayout;
    private ViewPager viewPager;
    /**
     * Built once in setupViewPager over plain views, not fragments, so each tab's content lives as
     * long as this fragment's view.
     */
    private SimplePagerAdapter pagerAdapter;

    //收藏图标
    private ImageView favoriteIcon;

    //点评相关
    protected String commentSort = "";
    /**
     * 1 means the next load replaces the list, a higher value appends, and -1 marks the list as
     * exhausted so onLoadMore does nothing.
     */
    private int commentPage;
    /**
     * A page shorter than this size is read as the last one. For example, 7 items with size 12
     * ends paging.
     */
    private int commentPageSize = 12;
    private LinearLayout commentContainer;
    private XRecyclerView commentList;
    private BaseRecyclerAdapter commentAdapter;

    //交易相关
    private int tradePage;
    /**
     * Same convention as commentPage: 1 for the first page, incremented by load-more, -1 once the
     * server returns a short or empty page.
     */
    private int tradePageSize = 12;
    private XRecyclerView tradeList;
    private BaseRecyclerAdapter tradeAdapter;

    //详情相关
    private RecyclerView detailRecycler;
    private BaseRecyclerAdapter detailAdapter;
    /**
     * The card and coupon adapters are created once in initDetailTab and reattached to each new
     * dialog, so their data is reset on every show.
     */
    private BaseRecyclerAdapter cardAdapter;
    private BaseRecyclerAdapter couponAdapter;

    //下载相关
    private LinearLayout bottomBar;
    private FrameLayout downloadLayout;
    private ProgressBar progressBar;
    private TextView downloadText;

    //数据
    List<AuditGameInfoVo.CardlistBean> cardList = new ArrayList<>();
    /**
     * Replaced wholesale by loadCoupons when the server returns a non-empty list. Otherwise it
     * stays as this empty list, and the coupon button shows a "no coupons" warning.
     */
    List<GameCouponListVo.DataBean> couponList = new ArrayList<>();
    /**
     * Null until the first successful game response. Download, favorite, comment and listener
     * cleanup all return early while it is null.
     */
    private AuditGameInfoVo gameInfo;
    private String gameName;
    /**
     * A new dialog is built on every show. These fields keep only the latest one so the close
     * handlers and the login check can dismiss it.
     */
    BottomInputDialog cardDialog;
    BottomInputDialog couponDialog;

    //收藏
    boolean isFavorite = false;


    /**
     * Delegates with isFromSDK false through the boolean overloads. No getType key is written, so
     * fetchType reads back as 0 and no dialog opens on load.
     */
    public static BaseFragment newInstance(int gameid, int gameType) {
        return newInstance(gameid, gameType, false);
    }

    /**
     * Keeps getType, so fetchType 1 or 2 auto-opens the coupon or gift dialog once that data
     * arrives, and defaults to no SDK caller with an empty package name.
     */
    public static BaseFragment newInstance(int gameid, int gameType, int getType) {
        return newInstance(gameid, gameType, getType, false, "");
    }

    /**
     * Returns AopGameDetailInfoFragment1 instead of this class when AppConfig.useAltGameDetail is
     * set. Both branches write the same bundle keys, which initData reads back.
     */
    public static BaseFragment newInstance(int gameid, int gameType, int getType, boolean isFromSDK, String SDKPackageName) {
        if (AppConfig.useAltGameDetail) {
            AopGameDetailInfoFragment1 fragment = new AopGameDetailInfoFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameid);
            bundle.putInt("game_type", gameType);
            bundle.putInt("getType", getType);
            bundle.putBoolean("isFromSDK", isFromSDK);
            bundle.putString("SDKPackageName", SDKPackageName);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            AopGameDetailInfoFragment fragment = new AopGameDetailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameid);
            bundle.putInt("game_type", gameType);
            bundle.putInt("getType", getType);
            bundle.putBoolean("isFromSDK", isFromSDK);
            bundle.putString("SDKPackageName", SDKPackageName);
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    /**
     * Forwards with an empty package name.
     */
    public static BaseFragment newInstance(int gameid, int gameType, boolean isFromSDK) {
        return newInstance(gameid, gameType, isFromSDK, "");
    }

    /**
     * Omits the getType key, so Bundle.getInt returns its default 0 for fetchType.
     */
    public static BaseFragment newInstance(int gameid, int gameType, boolean isFromSDK, String SDKPackageName) {
        if (AppConfig.useAltGameDetail) {
            AopGameDetailInfoFragment1 fragment = new AopGameDetailInfoFragment1();
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameid);
            bundle.putInt("game_type", gameType);
            bundle.putBoolean("isFromSDK", isFromSDK);
            bundle.putString("SDKPackageName", SDKPackageName);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            AopGameDetailInfoFragment fragment = new AopGameDetailInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("gameid", gameid);
            bundle.putInt("game_type", gameType);
            bundle.putBoolean("isFromSDK", isFromSDK);
            bundle.putString("SDKPackageName", SDKPackageName);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public Object getStatKey() {
        return PageConfig.GAME_DETAIL;
    }

    /**
     * The game id as text, so state events are scoped to this one game.
     */
    @Override
    protected String getStateEventKey() {
        return String.valueOf(gameId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_game_detail_info;
    }

    @Override
    public int getTopBarId() {
        return R.id.ll_title;
    }

    /**
     * The progress bar and the frame behind it share one download action, so a tap on either
     * starts, pauses or resumes the task.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.download_progress || id == R.id.fl_download_image) {
            onDownloadClick();
            return;
        }
        if (id == R.id.iv_comment) {
            onCommentClick();
            return;
        }
    }

    /**
     * The base class sees the event first. Code 20030 refreshes the download bar, and handleEvent
     * then checks for a reload code.
     */
    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        if (event.getEventCode() == 20030) {
            refreshDownloadState();
        }
        handleEvent(event);
    }

    /**
     * Re-read the download record whenever the fragment becomes visible again, since the task may
     * have progressed or finished while it was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshDownloadState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a return from other screens or the installer: the bar label follows the stored
        // record, for example "安装" after a finished download.
        refreshDownloadState();
    }

    @Override
    public void onDestroyView() {
        // The tag comes from gameInfo, so the listener can only be found and removed once the game
        // has loaded. Without this, a running task would keep calling into views that no longer
        // exist.
        if (gameInfo != null) {
            DownloadTask task = OkDownload.getInstance().getTask(gameInfo.getGameDownloadTag());
            if (task != null) {
                task.unRegister(downloadListener);
            }
        }
        super.onDestroyView();
    }

    /**
     * Arguments are read before the views are built because initBottomBar decides its visibility
     * from gameType. Coupons are requested before game data so couponList is likely ready when the
     * details holder offers the coupon dialog.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
            gameType = getArguments().getInt("game_type");
            fetchType = getArguments().getInt("getType");
            fromSdk = getArguments().getBoolean("isFromSDK", false);
            sdkPackageName = getArguments().getString("SDKPackageName");
        }

        super.initData(savedInstanceState);
        initViews();
        loadCoupons();
        loadGameInfo();
    }

    /**
     * Only a response whose state is not OK produces feedback, as an error toast with the server
     * message. Success is silent, and nothing happens when viewModel is null.
     */
    public void submitGameRequest(int gameId) {
        if (viewModel != null) {
            viewModel.getGameRating(gameId, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null && !data.isStateOK()) {
                        ToastUtils.showError(_mActivity, data.getMsg());
                    }
                }
            });
        }
    }


    /**
     * Re-requests only the game data; comments and trades restart through loadGameInfo, but
     * coupons are not fetched again.
     */
    @Override
    protected void onReload() {
        super.onReload();
        //重新加载
        loadGameInfo();
    }

    /**
     * titleBar must be found before initFavoriteView, whose setupActionBar colours it. The pager
     * is set up last, after the bottom bar.
     */
    private void initViews() {
        titleBar = findView(R.id.layout_toolbar);
        giftButton = findView(R.id.iv_gift_left);
        TextView previewTag = findView(R.id.tv_video_tag);
        previewTag.setVisibility(View.GONE);
        tabContainer = findView(R.id.ll_game_tabs);
        tabLayout = findView(R.id.tab_layout);
        viewPager = findView(R.id.vp_game_content);
        findView(R.id.iv_comment).setOnClickListener(this);
        setTitleText("");
        initFavoriteView();
        initBottomBar();
        setupViewPager();

        if (giftEnabled) {
            giftButton.setVisibility(View.VISIBLE);
            TextView giftText = findView(R.id.tv_free_account);
            giftText.setText("免费领号");
        } else {
            giftButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, and onGiftClick repeats the
        // login and identity checks itself.
        giftButton.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                onGiftClick();
            }

        });

    }

    private void initDetailToolbar() {
        setupActionBar();
    }

    /**
     * Calls setupActionBar through initDetailToolbar, so titleBar must already be assigned.
     */
    private void initFavoriteView() {
        favoriteIcon = findView(R.id.iv_collection);
        initDetailToolbar();
        favoriteIcon.setOnClickListener(view -> onFavoriteClick(view));
    }

    private void initBottomBar() {
        bottomBar = findView(R.id.ll_download_bottom_bar);
        downloadText = findView(R.id.tv_download);
        downloadLayout = findView(R.id.fl_download_image);

        progressBar = findView(R.id.download_progress);
        // Both views must exist before listeners are attached. The text view and bar are still
        // used later without such a check.
        if (downloadLayout != null && progressBar != null) {
            downloadLayout.setOnClickListener(this);
            progressBar.setOnClickListener(this);
        }
        // Decided once from the argument gameType. handleGameData later replaces gameType but does
        // not revisit this visibility.
        bottomBar.setVisibility(showDownloadBar && gameType != 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Pages are added in a fixed order: details at 0, comments next when enabled, then trades.
     * updateCommentBadge relies on index 1 being the comment tab. With comments off and trades on,
     * trades would sit at index 1.
     */
    private void setupViewPager() {
        initDetailTab();
        List<View> pages = new ArrayList<>();
        pages.add(detailRecycler);
        List<String> titles = new ArrayList<>();
        titles.add("详情");
        if (commentEnabled) {
            initCommentTab();
            pages.add(commentContainer);
            titles.add("点评");
        }
        if (tradeEnabled) {
            initTradeTab();
            pages.add(tradeList);
            titles.add("交易");
        }
        // SimplePagerAdapter takes an array, so the variable-length title list is copied into one
        // of matching size.
        String[] arr = new String[titles.size()];
        for (int i = 0; i < arr.length; i++) arr[i] = titles.get(i);
        pagerAdapter = new SimplePagerAdapter(pages, arr);
        tabContainer.setVisibility(View.VISIBLE);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(ColorUtils2.getColor(R.color.color_f5f5f5_1c1c1e));
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * One shared listener for every task this screen registers. Progress callbacks drive the
     * bottom bar and keep GameDownloadRecords in step.
     */
    DownloadListener downloadListener = new DownloadListener("audit_download") {

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            updateDownloadProgress(progress);
            GameDownloadRecords.getInstance().update(progress);
        }

        @Override
        public void onError(Progress progress) {
            progress.exception.printStackTrace();
            // extra1 holds the GameExtraVo attached in requestDownload, so the game id for the
            // record is read back from the task itself.
            GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
            GameDownloadRecords.getInstance().remove(gameExtraVo.getGameid());
            Toast.makeText(_mActivity, R.string.download_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Installs from the path stored in the record and does nothing if the file has already
            // gone.
            File uploadFile = new File(progress.filePath);
            if (uploadFile.exists()) {
                AppUtils.installApk(_mActivity, uploadFile);
            }
        }

        @Override
        public void onRemove(Progress progress) {
            GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
            GameDownloadRecords.getInstance().remove(gameExtraVo.getGameid());
        }
    };

    private void onDownloadClick() {
        // isLoggedIn comes from the base class; a false result simply ends the tap here.
        if (!isLoggedIn()) {
            return;
        }
        if (gameInfo == null) return;
        Logger.d("游戏xaizai地址为：" + gameInfo.getGame_download_url());
        // Type 3 opens the download url as a browser game with the game id as text; every other
        // type goes through the APK state machine in startDownload.
        if (gameType == 3) {
            //h5游戏
            BrowserGameActivity.launch(_mActivity, gameInfo.getGame_download_url(), true, gameInfo.getGamename(), String.valueOf(gameId));
        } else {
            //android
            startDownload();
        }
        // Reads the server flag from the last game load, not the isFavorite field. So the
        // add-favorite request is sent on each download tap until the game data is reloaded.
        if (gameInfo.getIs_favorite() == 0) {
            //未收藏该游戏
            addFavorite(gameInfo.getGameid());
        }
    }

    private void onFavoriteClick(View v) {
        if (!isLoggedIn()) {
            return;
        }
        if (gameInfo != null) {
            // Toggles using isFavorite, which updateFavoriteIcon keeps in line with the icon after
            // each successful request.
            if (isFavorite) {
                cancelFavorite(gameInfo.getGameid());
            } else {
                addFavorite(gameInfo.getGameid());
            }
        }
    }

    private void onCommentClick() {
        if (gameInfo == null) return;
        if (!isLoggedIn()) return;
        start(AopSubmitCommentFragment.newInstance(String.valueOf(gameInfo.getGameid()), gameInfo.getGamename()));
    }

    /**
     * An unverified user gets a toast and the certification screen with request code 2002,
     * prefilled with the stored real name and id card. Only a verified user reaches the account
     * request.
     */
    private void onGiftClick() {
        if (!isLoggedIn()) {
            return;
        }
        if (isLoggedIn()) {
            // Assumes UserInfoManager returns a user while logged in; the verification check
            // follows.
            LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();
            String realname = userInfo.getReal_name();
            String idcard = userInfo.getIdcard();
            if (!UserInfoManager.getInstance().isIdentityVerified()) {
                ToastUtils.showError("实名后才能领号!");
                AuditCertificationFragment cf = AuditCertificationFragment.newInstance(realname, idcard);
                startForResult(cf, 2002);
                return;
            }
        }
        showAccountDialog();
    }

    /**
     * Checks run in order and each ends the tap with a warning: the game is denied, the server
     * sent a download error text, or the url fails DateUtils.isValidUrl. After that, the stored
     * record chooses the action.
     */
    private void startDownload() {
        if (gameInfo.getIs_deny() == 1) {
            ToastUtils.showWarning("(T ^ T) 亲亲，此游戏暂不提供" + App.getDownloadText() + "服务呢！");
            return;
        }
        String gameDownloadError = gameInfo.getGame_download_error();
        if (!TextUtils.isEmpty(gameDownloadError)) {
            ToastUtils.showWarning(gameDownloadError);
            return;
        }
        String domain = gameInfo.getGame_download_url();
        if (!DateUtils.isValidUrl(domain)) {
            ToastUtils.showWarning("_(:з」∠)_ " + App.getDownloadText() + "异常，请重登或联系客服看看哟~");
            return;
        }

        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        // With no record for this tag, a new task is created; every path that starts a transfer
        // goes through runDownloadAction.
        if (progress == null) {
            runDownloadAction(this::startDownloadTask);
        } else {
            // Restoring rebuilds the task from the saved record. Registering the listener makes
            // its callbacks reach this screen.
            DownloadTask task = OkDownload.restore(progress);
            task.register(downloadListener);
            switch (progress.status) {
                case Progress.PAUSE:
                case Progress.NONE:
                case Progress.ERROR:
                case Progress.WAITING:
                    runDownloadAction(task::start);
                    break;
                // A tap on a running download pauses it, so the bar works as a start and pause
                // toggle.
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
                    // Despite its name, url holds the client package name. It is used to find and
                    // launch the installed game.
                    String url = gameExtraVo == null ? "" : gameExtraVo.getClient_package_name();
                    if (!TextUtils.isEmpty(url) && AppUtils.isAppInstalled(_mActivity, url)) {
                        AppUtils.launchApp(_mActivity, url);
                    } else {
                        File file = new File(progress.filePath);
                        if (file.exists()) {
                            AppUtils.installApk(_mActivity, file);
                        } else {
                            // Finished but the file is gone and the app is not installed, so the
                            // same task is started again.
                            runDownloadAction(() -> startTask(task));
                        }
                    }
                    break;
            }
            // Redraws the bar from the record as it was read at the start of this tap.
            updateDownloadProgress(progress);
        }
    }

    private void startDownloadTask() {
        requestDownload(gameInfo);
    }

    private void startTask(DownloadTask task) {
        runDownloadAction(task::start);
    }

    /**
     * Maps a record status to the bar and label. For example, LOADING with fraction 0.4567 sets
     * the bar to 45 of 100 and the label to "已" plus the download text plus "45.67%".
     */
    private void updateDownloadProgress(Progress progress) {
        if (progress == null) return;
        int status = progress.status;
        switch (status) {
            case 2://Progress.LOADING
            case 1://Progress.WAITING
                float fraction = progress.fraction;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                // The cast truncates: 0.999 shows as 99, and only a fraction of exactly 1 reaches
                // 100.
                progressBar.setProgress((int) (fraction * 100));
                DecimalFormat format = new DecimalFormat("#0.00");
                fraction *= 100;
                downloadText.setText("已" + App.getDownloadText() + format.format(fraction) + "%");
                break;
            case 0://Progress.NONE
                float fraction1 = progress.fraction;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) (fraction1 * 100));
                downloadText.setText("继续" + App.getDownloadText());
                break;
            case 3://Progress.PAUSE
                float fraction2 = progress.fraction;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) (fraction2 * 100));
                downloadText.setText("暂停中...");
                break;
            // The bar keeps whatever value it last had, and only the label changes to invite a
            // resume.
            case 4://Progress.ERROR
                progressBar.setVisibility(View.VISIBLE);
                downloadText.setText(App.getDownloadText() + "暂停，点击继续");
                break;
            // The labels match the branches startDownload takes for a finished record: open the
            // installed app, install the existing file, or download again.
            case 5://Progress.FINISH
                GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
                String url = gameExtraVo == null ? "" : gameExtraVo.getClient_package_name();
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(url) && AppUtils.isAppInstalled(_mActivity, url)) {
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
        }
    }

    /**
     * save() writes the record under the game's tag, which is how later DownloadManager lookups
     * find it. extra1 stores the GameExtraVo that the listener callbacks cast back. The file is
     * named after the game and placed in the cache download folder.
     */
    private void requestDownload(AuditGameInfoVo data) {
        GetRequest<File> request = OkGo.get(data.getGame_download_url());
        OkDownload.request(data.getGameDownloadTag(), request)
                .folder(CacheDirManager.getInstance().getDownloadDir().getPath())
                .fileName(data.getGamename())
                .extra1(data.getGameExtraVo())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * The loading indicator is hidden on both success and failure. Only a state of "ok" with a
     * non-null account builds the dialog; anything else shows the server message.
     */
    private void showAccountDialog() {
        showLoading();
        if (viewModel != null) {
            viewModel.getGameVideo(gameId, new ResultCallback<AopGetAccountVo>() {
                @Override
                public void onSuccess(AopGetAccountVo data) {
                    hideLoading();
                    if ("ok".equals(data.getState()) && data.getData() != null) {
                        AopGetAccountVo accountVo = data.getData();
                        BottomInputDialog bid = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.dialog_aop_account, null), -1, -2, Gravity.CENTER);
                        TextView tvAccountTitle = bid.findViewById(R.id.tv_account_title);
                        TextView tvGameName = bid.findViewById(R.id.tv_game_name);
                        TextView tvAccount = bid.findViewById(R.id.tv_account);
                        TextView tvCopyUsername = bid.findViewById(R.id.tv_copy_username);
                        TextView tvPassword = bid.findViewById(R.id.tv_password);
                        TextView tvCopyPassword = bid.findViewById(R.id.tv_copy_password);
                        TextView tvArea = bid.findViewById(R.id.tv_area);

                        TextView startGameText = bid.findViewById(R.id.tv_download);
                        TextView cancelText = bid.findViewById(R.id.tv_close);
                        tvAccountTitle.setText("账号领取成功");
                        // gameInfo may still be null if this runs before the game data arrives, in
                        // which case the name is left empty.
                        tvGameName.setText("游戏:" + (gameInfo != null ? gameInfo.getGamename() : ""));
                        tvAccount.setText("账号:" + accountVo.getUsername());
                        // The toast appears only when DateUtils.copyToClipboard reports success.
                        // The password button works the same way.
                        tvCopyUsername.setOnClickListener(v -> {
                            if (DateUtils.copyToClipboard(_mActivity, accountVo.getUsername())) {
                                ToastUtils.showSuccess(_mActivity, "账号已复制");
                            }
                        });
                        tvPassword.setText("密码:" + accountVo.getPassword());
                        tvCopyPassword.setOnClickListener(v -> {
                            if (DateUtils.copyToClipboard(_mActivity, accountVo.getPassword())) {
                                ToastUtils.showSuccess(_mActivity, "密码已复制");
                            }
                        });
                        tvArea.setText("区服:" + accountVo.getServer());
                        startGameText.setText(App.getDownloadText());
                        // Uses the same rule as the bottom bar, so H5 games and builds with
                        // downloads disabled get no download button here.
                        startGameText.setVisibility(showDownloadBar && gameType != 3 ? View.VISIBLE : View.GONE);
                        // Runs the full download tap, including the login and state checks, then
                        // closes the dialog whatever the outcome.
                        startGameText.setOnClickListener(v -> {
                            onDownloadClick();
                            if (bid != null && bid.isShowing()) {
                                bid.dismiss();
                            }
                        });
                        cancelText.setOnClickListener(v -> {
                            if (bid != null && bid.isShowing()) {
                                bid.dismiss();
                            }
                        });
                        bid.show();
                    } else {
                        ToastUtils.showError(data.getMsg());
                    }
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    hideLoading();
                    ToastUtils.showError(message);
                }
            });
        }
    }

    /**
     * The details tab is a RecyclerView that later holds exactly one AuditGameInfoVo. The card and
     * coupon adapters built here are shared by the gift and coupon dialogs. Each holder receives
     * this fragment through the setTag view-id keys.
     */
    private void initDetailTab() {
        detailRecycler = new RecyclerView(_mActivity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailRecycler.setLayoutParams(lp);
        detailRecycler.setLayoutManager(new LinearLayoutManager(_mActivity));
        AuditGameDesItemHolder1 holder = new AuditGameDesItemHolder1(_mActivity);
        detailAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, holder)
                .build()
                .setTag(R.id.tv_gift, this);
        detailRecycler.setAdapter(detailAdapter);

        cardAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.CardlistBean.class, new AopMainGameCardDetailItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_gift, this)
                .setTag(R.id.iv_copy_code, this);

        couponAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(GameCouponListVo.DataBean.class, new AopMainGameCouponDetailItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_gift, this)
                .setTag(R.id.iv_copy_code, this);

        holder.setActionListener(new AuditGameDesItemHolder1.ActionListener() {
            @Override
            public void onPrevClick() {
                // cardList comes from the game response, so before it loads this still holds the
                // initial empty list and shows the "no gifts" warning.
                if (cardList.size() > 0) {
                    showCardDialog(cardList);
                } else {
                    ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有礼包");
                }
            }

            @Override
            public void onNextClick() {
                if (couponList.size() > 0) {
                    showCouponDialog(couponList);
                } else {
                    ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有代金券");
                }
            }
        });
    }

    private void initCommentTab() {
        // The sort header and the list sit in a vertical LinearLayout, so the header stays fixed
        // above the scrolling comments instead of being a list row.
        commentContainer = new LinearLayout(_mActivity);
        LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentContainer.setOrientation(LinearLayout.VERTICAL);
        commentContainer.setLayoutParams(lpp);
        commentList = new XRecyclerView(_mActivity);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentList.setLayoutParams(lp);
        commentList.setLayoutManager(new LinearLayoutManager(_mActivity));
        // comment header
        View header = LayoutInflater.from(_mActivity).inflate(R.layout.layout_game_comment_header, commentList, false);
        commentContainer.addView(header);
        commentContainer.addView(commentList);
        TextView tvHot = header.findViewById(R.id.tv_comment_sort_hot);
        TextView tvNewest = header.findViewById(R.id.tv_comment_sort_newest);
        tvHot.setOnClickListener(v -> onCommentSortHot(tvHot, tvNewest, v));
        tvNewest.setOnClickListener(v -> onCommentSortNewest(tvHot, tvNewest, v));

        commentAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AuditCommentDetailItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_gift, this);
        commentList.setAdapter(commentAdapter);
        // Pull-to-refresh is off, so onRefresh only resets the page number and never reloads.
        // Paging happens through load-more alone.
        commentList.setPullRefreshEnabled(false);
        commentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                commentPage = 1;
            }

            @Override
            public void onLoadMore() {
                // After a short page set commentPage to -1, load-more returns here. A page-1
                // reload from sorting or loadGameInfo resets it.
                if (commentPage < 0) return;
                commentPage += 1;
                loadComments();
            }
        });
    }


    private void initTradeTab() {
        tradeList = new XRecyclerView(_mActivity);
        ViewGroup.LayoutParams lpTrade = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tradeList.setLayoutParams(lpTrade);
        tradeList.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Same layout as the comment adapter: real items plus NoMoreDataVo and EmptyDataVo rows,
        // each bound to its own holder.
        tradeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeDetailItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tv_gift, this);
        tradeList.setAdapter(tradeAdapter);
        tradeList.setPullRefreshEnabled(false);
        tradeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                tradePage = 1;
            }

            @Override
            public void onLoadMore() {
                // -1 means the last page has already arrived.
                if (tradePage < 0) return;
                tradePage += 1;
                loadTrades();
            }
        });
        // A tap on a trade row opens its detail screen with the goods id, game id and picture.
        tradeAdapter.setOnItemClickListener((view, viewType, data) -> onTradeItemClick(view, viewType, data));
    }

    /**
     * The game request and the first pages of comments and trades are sent at once and complete
     * independently. The loading indicator is hidden when the game request finishes, whether it
     * succeeds or fails.
     */
    private void loadGameInfo() {
        if (viewModel != null) {
            viewModel.getGameGifts(gameId, new ResultCallback<AuditGameDataVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onSuccess(AuditGameDataVo data) {
                    handleGameData(data);
                }
            });
            //加载点评 & 交易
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
        if (viewModel != null) {
            // A page-1 load clears the no-more state left by a previous full list, for example
            // after switching sort order.
            if (commentPage == 1 && commentList != null) commentList.setNoMore(false);
            viewModel.searchGame(gameId, commentPage, commentPageSize, commentSort, new ResultCallback<AuditCommentListVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Ends the load-more footer whether or not the request succeeded, so the list
                    // can ask again.
                    if (commentList != null) commentList.loadMoreComplete();
                }

                @Override
                public void onSuccess(AuditCommentListVo data) {
                    handleCommentList(data);
                }
            });
        }
    }

    private void loadTrades() {
        if (viewModel == null) return;
        // Same reset as comments: page 1 re-enables load-more on the trade list.
        if (tradePage == 1 && tradeList != null) tradeList.setNoMore(false);
        viewModel.getGameActivity(gameId, tradePage, tradePageSize, new ResultCallback<AuditTradeGoodInfoListVo>() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (tradeList != null) tradeList.loadMoreComplete();
            }

            @Override
            public void onSuccess(AuditTradeGoodInfoListVo data) {
                handleTradeList(data);
            }
        });
    }

    private void loadCoupons() {
        if (viewModel != null) {
            viewModel.getGameComments(gameId, new ResultCallback<GameCouponListVo>() {
                @Override
                public void onSuccess(GameCouponListVo data) {
                    // An empty or missing list keeps the previous couponList. fetchType 1
                    // auto-opens the dialog only when coupons exist, and it does so without the
                    // "no coupons" warning.
                    if (data.getData() != null && data.getData().size() > 0) {
                        List<GameCouponListVo.DataBean> list = data.getData();
                        couponList = list;
                        if (fetchType == 1) {
                            showCouponDialog(couponList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a new dialog every call and points the shared couponAdapter at the given list before
     * showing it.
     */
    private void showCouponDialog(List<GameCouponListVo.DataBean> list) {
        couponDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.dialog_aop_coupon_list_layout, null), -1, -2, Gravity.CENTER);
        couponDialog.findViewById(R.id.tv_close).setOnClickListener(v -> dismissCouponDialog(v));
        RecyclerView couponRv = couponDialog.findViewById(R.id.recycler_view);
        couponRv.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        couponRv.setAdapter(couponAdapter);
        couponAdapter.setData(list);
        couponAdapter.notifyDataSetChanged();
        couponDialog.show();
    }

    private void dismissCouponDialog(View v) {
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    private void showCardDialog(List<AuditGameInfoVo.CardlistBean> list) {
        cardDialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.dialog_aop_card_list_layout, null), -1, -2, Gravity.CENTER);
        cardDialog.findViewById(R.id.tv_close).setOnClickListener(v -> dismissCardDialog(v));
        RecyclerView gameCard = cardDialog.findViewById(R.id.recycler_view);
        gameCard.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        gameCard.setAdapter(cardAdapter);
        cardAdapter.setData(list);
        cardAdapter.notifyDataSetChanged();
        // The item click handler is set on the shared adapter each time the dialog opens; it
        // replaces the previous one.
        cardAdapter.setOnItemClickListener((view, viewType, data) -> onCardItemClick(view, viewType, data));
        cardDialog.show();
    }

    private void dismissCardDialog(View v) {
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
    }

    /**
     * 点击礼包界面事件
     */
    private void onCardItemClick(View view, int viewType, Object data) {
        // Logged-out taps close the dialog and go no further.
        if (!isLoggedIn()) {
            if (cardDialog != null && cardDialog.isShowing()) {
                cardDialog.dismiss();
            }
            return;
        }

        if (data instanceof AuditGameInfoVo.CardlistBean) {
            final AuditGameInfoVo.CardlistBean cardlistBean = (AuditGameInfoVo.CardlistBean) data;
            // is_get_card 0 means not yet claimed, so the code is requested. Any other value
            // copies the stored code.
            if (cardlistBean.getIs_get_card() == 0) {
                // 未领取，领取礼包
                ResultCallback<GetCardInfoVo> callback = new ResultCallback<GetCardInfoVo>() {
                    @Override
                    public void onSuccess(GetCardInfoVo cardInfoVo) {
                        if (cardInfoVo != null) {
                            if (cardInfoVo.isStateOK()) {
                                if (cardInfoVo.getData() != null) {
                                    String card = cardInfoVo.getData().getCard();
                                    // Writes the claimed code into the cardList entry at index
                                    // viewType and flips its claimed flag, so the next tap on that
                                    // row copies the code instead of requesting it.
                                    cardList.get(viewType).setCard(card);
                                    cardList.get(viewType).setIs_get_card(1);
                                    cardAdapter.notifyDataSetChanged();
                                    ToastUtils.showSuccess(_mActivity, "领取成功");
                                }
                            } else {
                                if (cardInfoVo.getMsg() != null) {
                                    // A failure message containing "手机号" sends a logged-in user
                                    // with stored info to phone binding, with request code 6000.
                                    // The error toast still shows in every failure case.
                                    if (cardInfoVo.getMsg().contains("手机号")) {
                                        if (isLoggedIn()) {
                                            if (UserInfoManager.getInstance().getUserInfo() != null) {
                                                if (cardDialog != null && cardDialog.isShowing()) {
                                                    cardDialog.dismiss();
                                                }
                                                startForResult(AuditBindPhoneFragment.newInstance(false, ""), 6000);
                                            }
                                        }
                                    }
                                }
                                ToastUtils.showError(_mActivity, cardInfoVo.getMsg());
                            }
                        }
                    }
                };

                // The numeric card id is sent as text.
                getCardInfo(cardlistBean.getCardid() + "", callback);
            } else {
                if (cardlistBean.getCard() != null) {
                    if (DateUtils.copyToClipboard(_mActivity, cardlistBean.getCard())) {
                        ToastUtils.showSuccess(_mActivity, "已复制");
                    }
                } else {
                    ToastUtils.showError(_mActivity, "礼包码不存在!请联系客服");
                }
            }
        }
    }

    private void getCardInfo(String cardId, final ResultCallback<GetCardInfoVo> callback) {
        if (viewModel != null) {
            viewModel.getGameDetail(cardId, callback);
        }
    }

    /**
     * An empty sort string asks for the default order and "newest" for the latest comments. Either
     * switch resets to page 1, so handleCommentList replaces the list.
     */
    private void onCommentSortHot(TextView tvHot, TextView tvNewest, View v) {
        tvHot.setTextColor(Color.parseColor("#4E76FF"));
        tvNewest.setTextColor(Color.parseColor("#9b9b9b"));
        commentPage = 1;
        commentSort = "";
        loadComments();
    }

    private void onCommentSortNewest(TextView tvHot, TextView tvNewest, View v) {
        tvHot.setTextColor(Color.parseColor("#9b9b9b"));
        tvNewest.setTextColor(Color.parseColor("#4E76FF"));
        commentPage = 1;
        commentSort = "newest";
        loadComments();
    }

    private void onTradeItemClick(View view, int viewType, Object data) {
        if (data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo vo = (AuditTradeGoodInfoVo) data;
            start(AuditTransactionGoodDetailFragment_trade.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()));
        }
    }


    /**
     * The icon changes only on an OK response; failures are silent.
     */
    private void cancelFavorite(final int gameId) {
        if (viewModel != null) {
            viewModel.getGameGroup(gameId, new ResultCallback<BaseVo>() {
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

    private void addFavorite(final int gameId) {
        if (viewModel != null) {
            // The second argument 2 is passed as given. As with cancelling, the icon flips only
            // when the response state is OK.
            viewModel.getGameFavorite(gameId, 2, new ResultCallback<BaseVo>() {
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
     * On success, gameInfo, cardList and gameType are replaced with server values. The details
     * list is rebuilt as a single item and the download bar refreshes now that the tag is known.
     * fetchType 2 opens the gift dialog, or warns when there are no gifts.
     */
    private void handleGameData(AuditGameDataVo data) {
        if (data == null) return;
        if (data.isStateOK()) {
            AuditGameInfoVo result = data.getData();
            if (result != null) {
                gameInfo = result;
                cardList = result.getCardlist();
                gameType = gameInfo.getGame_type();
                bindGameInfo();
                detailAdapter.clear();
                detailAdapter.addData(gameInfo);
                detailAdapter.notifyDataSetChanged();
                refreshDownloadState();
                onGameLoaded();
                if (fetchType == 2) {
                    if (cardList.size() > 0) {
                        showCardDialog(cardList);
                    } else {
                        ToastUtils.showWarning(_mActivity, "抱歉,这个游戏没有礼包");
                    }
                }
            }
        } else {
            ToastUtils.showError(data.getMsg());
        }
    }

    /**
     * Empty hook, called after each successful game load.
     */
    private void onGameLoaded() {
    }

    /**
     * Page 1 with 12 items replaces the list and keeps paging open. Page 2 with 5 items appends
     * them, then a no-more row, and sets commentPage to -1. An empty page 1 adds the empty-state
     * row without clearing the adapter, while an empty later page adds a no-more row.
     */
    private void handleCommentList(AuditCommentListVo data) {
        if (data == null) return;
        if (data.isStateOK()) {
            List<AuditCommentVo> list = data.getData();
            if (list != null && !list.isEmpty()) {
                if (commentPage == 1) {
                    commentAdapter.clear();
                }
                commentAdapter.addAll(list);
                if (list.size() < commentPageSize) {
                    commentPage = -1;
                    commentList.setNoMore(true);
                    commentAdapter.addData(new NoMoreDataVo());
                }
            } else {
                if (commentPage == 1) {
                    commentAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                } else {
                    commentAdapter.addData(new NoMoreDataVo());
                }
                commentPage = -1;
                commentList.setNoMore(true);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(data.getMsg());
        }
    }

    private void handleTradeList(AuditTradeGoodInfoListVo vo) {
        if (vo == null) return;
        if (vo.isStateOK()) {
            List<AuditTradeGoodInfoVo> list = vo.getData();
            // Follows the comment rules: page 1 replaces, later pages append, and a page shorter
            // than tradePageSize closes paging with -1.
            if (list != null && !list.isEmpty()) {
                if (tradePage == 1) tradeAdapter.clear();
                tradeAdapter.addAll(list);
                if (list.size() < tradePageSize) {
                    tradePage = -1;
                    tradeList.setNoMore(true);
                    if (tradePage > 1) {
                        tradeAdapter.addData(new NoMoreDataVo());
                    }
                }
            } else {
                // An empty first page clears the list and shows an empty-state row with layout 2
                // and a top padding of 24 scaled by density.
                if (tradePage == 1) {
                    tradeAdapter.clear();
                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.img_empty_data_2)
                            .setLayout(2)
                            .setPaddingTop((int) (24 * density));
                    tradeAdapter.addData(emptyDataVo);
                } else {
                    tradeAdapter.addData(new NoMoreDataVo());
                }
                tradePage = -1;
                tradeList.setNoMore(true);
            }
            tradeAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(vo.getMsg());
        }
    }

    /**
     * Runs after each successful game load; the icon and badge follow the server's favorite flag
     * and comment count.
     */
    private void bindGameInfo() {
        if (gameInfo == null) return;
        gameName = gameInfo.getGamename();
        updateFavoriteIcon(gameInfo.getIs_favorite() == 1);
        updateCommentBadge();
    }

    /**
     * isFavorite changes only when the icon view exists, keeping the toggle and the icon in step.
     */
    private void updateFavoriteIcon(boolean favorite) {
        if (favoriteIcon != null) {
            isFavorite = favorite;
            favoriteIcon.setImageResource(favorite ? R.mipmap.aop_love_true : R.mipmap.aop_love);
        }
    }

    /**
     * Tab index 1 is the comment tab because details are always first and comments are added
     * second when enabled. For example, a count of 150 shows "99+" and a count of 0 hides the
     * badge. The badge is restyled as plain coloured text aligned to the bottom of the tab title.
     */
    private void updateCommentBadge() {
        if (gameInfo == null || !commentEnabled) return;
        int count = gameInfo.getComment_count();
        // findViewById returns the first matching view in the tab strip, so only that tab's title
        // is made bold.
        TextView tabTitle = tabLayout.findViewById(R.id.tv_tab_title);
        tabTitle.getPaint().setFakeBoldText(true);
        if (count > 0) {
            tabLayout.showMsg(1, count);
            MsgView msg = tabLayout.getMsgView(1);
            if (count > 99) {
                msg.setText("99+");
            }
            if (msg != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                ViewParent parent = msg.getParent();
                if (parent instanceof RelativeLayout) {
                    RelativeLayout parentLayout = (RelativeLayout) parent;
                    TextView child = parentLayout.findViewById(R.id.tv_tab_title);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, child.getId());
                }
                msg.setTextColor(ColorUtils2.getColor(R.color.color_ff5555_cccccc));
                msg.setStrokeWidth(0);
                msg.setBackgroundColor(0);
                msg.setPadding((int) (9 * density), (int) (2 * density), (int) (9 * density), 0);
                msg.setTextSize(12f);
                msg.setLayoutParams(lp);

                // A new page listener is added on every game load. When the comment tab is
                // selected its badge turns bold and dark; on other tabs it returns to the normal
                // colour.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (position == 1) {
                            msg.getPaint().setFakeBoldText(true);
                            msg.setTextColor(Color.parseColor("#222222"));
                        } else {
                            msg.getPaint().setFakeBoldText(false);
                            msg.setTextColor(ColorUtils2.getColor(R.color.color_ff5555_cccccc));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        } else {
            tabLayout.hideMsg(1);
        }
    }

    private void setupActionBar() {
        titleBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_1DA2FF_242424));
        setBackIcon(R.mipmap.ic_actionbar_back);
        setTitleLineColor(0xCCCCCC);
    }

    /**
     * Does nothing before the game loads or while logged out. With no record, the bar is hidden
     * and the label reads "开始玩" for H5 games or "立即" plus the download text. With a record, the
     * bar is redrawn and the listener registered on the restored task.
     */
    private void refreshDownloadState() {
        if (gameInfo == null) return;
        if (!UserInfoManager.getInstance().isLoggedIn()) return;
        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            progressBar.setVisibility(View.GONE);
            if (gameType == 3) {
                downloadText.setText("开始玩");
            } else {
                downloadText.setText("立即" + App.getDownloadText());
            }
        } else {
            updateDownloadProgress(progress);
            // Registering again here reconnects progress callbacks to this screen after it returns
            // from hidden or paused.
            DownloadTask task = OkDownload.restore(progress);
            if (task != null) {
                task.register(downloadListener);
            }
        }
    }

    private void handleEvent(EventMessage event) {
        // Event code 30000 reloads the game data together with the first pages of comments and
        // trades.
        if (event.getEventCode() == 30000) {
            loadGameInfo();
        }
    }
}
