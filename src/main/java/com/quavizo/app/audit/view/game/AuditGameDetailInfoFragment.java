/*
 * Shows one game's detail page: a collapsing header with icon, labels, size, summary, play and Q&A
 * stats, a favorite toggle and a download or play button, and a ViewPager whose tabs hold a
 * welfare list, plus a comment list and a trade list when their feature flags are on. loadData
 * asks the view model for the game data, resets comment and trade paging to page 1 and requests
 * the first page of each, and each callback hands its result to a show method that fills the
 * matching adapter. Download state lives in OkDownload Progress records keyed by the game's
 * download tag; downloadGame, refreshDownloadState and the shared downloadListener read or drive
 * those records and repaint the button through updateProgress. gameInfo stays null until the first
 * successful load, and most actions return early until then.
 */
package com.quavizo.app.audit.view.game;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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
import com.quavizo.app.adapter.SimplePagerAdapter;
import com.quavizo.app.audit.data.model.comment.AuditCommentListVo;
import com.quavizo.app.audit.data.model.comment.AuditCommentVo;
import com.quavizo.app.audit.data.model.game.AuditGameDataVo;
import com.quavizo.app.audit.data.model.game.AuditGameDesVo;
import com.quavizo.app.audit.data.model.game.AuditGameRebateVo;
import com.quavizo.app.audit.data.model.game.AuditGameWelfareVo;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.aprajna.view.comment.AopSubmitCommentFragment;
import com.quavizo.app.audit.view.game.holder.AuditCommentItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditGameDesItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditGameRebateItemHolder;
import com.quavizo.app.audit.view.game.holder.AuditGameWelfareItemHolder;
import com.quavizo.app.audit.view.qa.AuditGameQAListFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeItemHolder;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameExtraVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserGameActivity;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.glide.ImageLoader2;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.utils.NetworkUtils2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ui.dialog.BottomInputDialog;
import app.eventbus.EventMessage;
import config.FeatureFlags;
import k5.GameDownloadRecords;
import resource.ColorUtils2;
import config.PageConfig;
import app.cache.CacheDirManager;
import listener.AppBarStateListener;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * Typed on AuditGameViewModel, which the base class exposes as mViewModel; every network call in
 * this class goes through it and is skipped when it is null. As View.OnClickListener it serves the
 * download frame, the progress bar and the comment entry, all dispatched in onClick.
 */
public class AuditGameDetailInfoFragment extends BaseFragment<AuditGameViewModel> implements View.OnClickListener {

    /**
     * gameId and gameType are first read from the arguments in onCreateFragment, and showGameData
     * then overwrites gameType with the server value. Type 3 opens a browser game instead of
     * downloading, type 1 gets the stroked top labels and the flexbox labels, and type 2 skips the
     * top labels.
     */
    protected int gameId;
    protected int gameType;
    /**
     * Read from the "isFromSDK" and "SDKPackageName" argument keys; newInstance puts neither key,
     * so they stay false and null unless the caller's bundle carries them.
     */
    protected boolean fromSdk;
    protected String sdkPackageName;
    /**
     * onCreateFragment appends "_" plus the game id, so game 42 gives
     * "AuditGameDetailInfoFragment_42".
     */
    private String tag = AuditGameDetailInfoFragment.class.getSimpleName();

    /**
     * The flags are copied once when the fragment is built, so flipping FeatureFlags later does
     * not change an instance that already exists. commentEnabled governs the comment tab, the Q&A
     * block, the comment count row and the tab badge.
     */
    private final boolean commentEnabled = FeatureFlags.showComment;
    private final boolean downloadEnabled = FeatureFlags.showDownload;
    private final boolean tradeEnabled = FeatureFlags.showTrade;

    /**
     * Page cursors for the two paged lists: 1 on a fresh load, raised by one on each load-more,
     * and set to -1 once a short or empty page shows the list has ended, which makes onLoadMore
     * return without a request.
     */
    private int commentPage;
    /**
     * The page size is sent with each request and is also the end test: a page with fewer than 12
     * items is treated as the last one.
     */
    private int commentPageSize = 12;
    private int tradePage;
    private int tradePageSize = 12;

    @Override
    public Object getStatPage() {
        return PageConfig.GAME_DETAIL;
    }

    @Override
    protected String getPageKey() {
        return String.valueOf(gameId);
    }

    @Override
    protected void onRefreshOnShow() {
        // Each time the base class asks for a refresh on show, all data is reloaded through
        // loadData, including the comment and trade lists from page 1.
        super.onRefreshOnShow();
        loadData();
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backgroundImage;
    private LinearLayout titleBarLayout;
    private TextView rewardButton;
    private final boolean rewardEnabled = FeatureFlags.showReward; // 控制打赏入口显隐
    private TextView placeholderText;
    private FrameLayout tabContainer;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private SimplePagerAdapter pagerAdapter;
    private RecyclerView welfareRecycler;
    private BaseRecyclerAdapter welfareAdapter;
    private XRecyclerView commentRecycler;
    private BaseRecyclerAdapter commentAdapter;
    private XRecyclerView tradeRecycler;
    private BaseRecyclerAdapter tradeAdapter;


    private ImageView gameIcon;
    private TextView gameNameText;
    private LinearLayout topLabelsLayout;
    private TextView sizeText;
    private View sizeContainer;
    private TextView summaryText;
    private FrameLayout labelsFrame;
    private FlexboxLayout labelsFlexbox;
    private FrameLayout extraFrame;
    private LinearLayout extraLayout;
    private TextView discountText;
    private LinearLayout extraLayout2;
    private TextView extraText;
    private LinearLayout qaLayout;
    private TextView playCountText;
    private TextView questionText;
    private TextView askButton;
    private ImageView favoriteIcon;
    /**
     * Set only in showGameData from a successful response; startGame, openCommentSubmit,
     * toggleFavorite, bindGameInfo and refreshDownloadState all return early while it is null.
     */
    private AuditGameInfoVo gameInfo;
    private TextView downloadStatusText;
    private ProgressBar downloadProgress;
    private FrameLayout downloadLayout;
    private LinearLayout playLayout;
    private LinearLayout commentCountLayout;
    private LinearLayout commentButtonLayout;

    /**
     * Runs when the download frame or the progress bar is tapped. Login is checked first, then
     * gameInfo. Type 3 games open BrowserGameActivity with the download URL as the page to load;
     * any other type goes through downloadGame's status checks. Afterwards, if the loaded data
     * marks the game as not yet favorited, a favorite request is sent.
     */
    private void startGame() {
        if (!checkLogin()) return;
        if (gameInfo == null) return;
        // Logs the download URL before it is used.
        Logger.d("游戏" + App.getDownloadText() + "地址为：" + gameInfo.getGame_download_url());
        if (gameType == 3) {
            BrowserGameActivity.launch(_mActivity, gameInfo.getGame_download_url(), true, gameInfo.getGamename(), String.valueOf(gameId));
        } else {
            downloadGame();
        }
        // auto collect when play starts
        if (gameInfo.getIs_favorite() == 0) {
            addFavorite(gameInfo.getGameid());
        }
    }

    /**
     * Checks gameInfo before login, so nothing happens before data has loaded. Opens the comment
     * submit page with the game's id as a string and its name.
     */
    private void openCommentSubmit() {
        if (gameInfo == null) return;
        if (!checkLogin()) return;
        start(AopSubmitCommentFragment.newInstance(String.valueOf(gameInfo.getGameid()), gameInfo.getGamename()));
    }

    /**
     * Builds one header label for type 1 games: a pill with 24dp corners, a 1dp stroke, 4dp by 1dp
     * padding and 10sp text, its colours taken from resources. bindTopLabels supplies the layout
     * params, so none are set here.
     */
    private View createTopLabel(AuditGameInfoVo.GameLabelsBean labelsBean) {
        TextView textView = new TextView(_mActivity);
        textView.setTextColor(ContextCompat.getColor(_mActivity, 2131100262));
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(labelsBean.getLabel_name());
        textView.setTextColor(ContextCompat.getColor(_mActivity, 2131099844));
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(24f * density);
        gd.setColor(ContextCompat.getColor(_mActivity, 2131100262));
        gd.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, 2131099889));
        textView.setBackground(gd);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        return textView;
    }

    /**
     * Builds a label whose fill colour comes from the server's bgcolor string. The later
     * setPadding call wins, so horizontal padding ends up at 6dp, and the height is fixed at 20dp,
     * which is 60px at density 3.
     */
    private View createLabel(AuditGameInfoVo.GameLabelsBean labelsBean) {
        TextView textView = new TextView(_mActivity);
        textView.setTextColor(ContextCompat.getColor(_mActivity, 2131100262));
        textView.setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        textView.setText(labelsBean.getLabel_name());
        GradientDrawable gd = new GradientDrawable();
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        // Color.parseColor throws on a malformed colour string, and also when the string is null,
        // so any failure here falls back to a resource colour rather than crashing while labels
        // are built.
        try {
            gd.setColor(Color.parseColor(labelsBean.getBgcolor()));
        } catch (Exception e) {
            e.printStackTrace();
            gd.setColor(ColorUtils2.getColor(2131099684));
        }
        gd.setCornerRadius(24f * density);
        textView.setPadding((int) (6 * density), (int) (1 * density), (int) (6 * density), (int) (1 * density));
        textView.setBackgroundDrawable(gd);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (density * 20f)));
        return textView;
    }

    /**
     * Runs three guards in order, each showing a warning and stopping: the deny flag, a non-empty
     * server error message, and a URL that fails DateUtils.isUrlValid. It then looks up the saved
     * OkDownload record for this game's tag and either starts a new task or acts on the record's
     * current status, so repeated taps move one task between paused, running and finished.
     */
    private void downloadGame() {
        if (gameInfo.getIs_deny() == 1) {
            ToastUtils.showWarning(_mActivity, "(T ^ T) 亲亲，此游戏暂不提供" + App.getDownloadText() + "服务呢！");
            return;
        }
        String downloadErr = gameInfo.getGame_download_error();
        if (!TextUtils.isEmpty(downloadErr)) {
            ToastUtils.showWarning(_mActivity, downloadErr);
            return;
        }
        if (!DateUtils.isUrlValid(gameInfo.getGame_download_url())) {
            ToastUtils.showWarning(_mActivity, "_(:з」∠)_ " + App.getDownloadText() + "异常，请重登或联系客服看看哟~");
            return;
        }
        // OkDownload persists each task in DownloadManager under the tag given in startDownload,
        // so a null here means this game has never been queued, or its record was removed.
        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            // A new download starts only from inside runWithPermission, so startDownloadTask runs
            // when that base method lets the action proceed.
            runWithPermission(this::startDownloadTask);
        } else {
            // Restores the task object for the saved record and registers this fragment's listener
            // on it, so progress callbacks repaint this page even when the task was created
            // earlier.
            DownloadTask task = OkDownload.restore(progress);
            task.register(downloadListener);
            // Paused, never started, failed or waiting tasks are started again; a running task is
            // paused, so the same button toggles. FINISH opens the game if its package is
            // installed, else installs the saved file, else downloads it again.
            switch (progress.status) {
                case Progress.PAUSE:
                case Progress.NONE:
                case Progress.ERROR:
                case Progress.WAITING:
                    runWithPermission(() -> startTask(task));
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    // extra1 holds the GameExtraVo that startDownload stored with the task. Its
                    // client package name is what is checked with isAppInstalled, even though the
                    // local variable is called fileName.
                    GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
                    String fileName = gameExtraVo == null ? "" : gameExtraVo.getClient_package_name();
                    if (!TextUtils.isEmpty(fileName) && AppUtils.isAppInstalled(_mActivity, fileName)) {
                        AppUtils.launchApp(_mActivity, fileName);
                    } else {
                        File file = new File(progress.filePath);
                        if (file.exists()) {
                            AppUtils.installApk(_mActivity, file);
                        } else {
                            // The APK file is gone while the record still says FINISH, so the
                            // existing task is started again rather than a new one being created.
                            runWithPermission(() -> resumeTaskDelayed(task));
                        }
                    }
                    break;
            }
            // Repaints the button from this record. Status changes caused by the actions above
            // reach the UI through downloadListener's callbacks.
            updateProgress(progress);
        }
    }

    /**
     * No-argument wrapper so runWithPermission can take a method reference; it reads gameInfo when
     * it runs, not when it is scheduled.
     */
    private void startDownloadTask() {
        startDownload(gameInfo);
    }

    /**
     * Starts the task when one is given and does nothing for null.
     */
    private static void startTask(DownloadTask task) {
        if (task != null) {
            task.start();
        }
    }

    private static void resumeTask(DownloadTask task) {
        if (task != null) {
            task.start();
        }
    }

    /**
     * Creates a GET download for the game's URL under the game's download tag, the key every later
     * DownloadManager lookup in this class uses. The file goes into the cache download folder and
     * is named after the game. extra1 carries the GameExtraVo that install, launch and record
     * cleanup read back, and save() stores the record before start() runs.
     */
    private void startDownload(final AuditGameInfoVo vo) {
        GetRequest<File> getRequest = OkGo.get(vo.getGame_download_url());
        OkDownload.request(vo.getGameDownloadTag(), getRequest)
                .folder(CacheDirManager.getInstance().getDownloadDir().getPath())
                .fileName(vo.getGamename())
                .extra1(vo.getGameExtraVo())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * Routes the restart of an existing task through runWithPermission before resumeTask starts
     * it.
     */
    private void resumeTaskDelayed(DownloadTask task) {
        // resume
        runWithPermission(() -> resumeTask(task));
    }

    /**
     * Posts with zero delay so the expansion runs after the current message, once the header views
     * bound in bindGameInfo have been laid out.
     */
    private void expandAppBarDelayed() {
        appBarLayout.postDelayed(this::expandAppBar, 0);
    }

    private void expandAppBar() {
        appBarLayout.setExpanded(true, true);
    }

    /**
     * Requests game data, comments and trades in turn; the three calls are independent, so their
     * responses can arrive in any order. Comments and trades reset to page 1 only when their
     * feature flag is on, which matches initTabs creating those lists only in the same case.
     */
    private void loadData() {
        AuditGameViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getGameGifts(gameId, new ResultCallback<AuditGameDataVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    showSuccess();
                }

                @Override
                public void onSuccess(AuditGameDataVo data) {
                    showGameData(data);
                }
            });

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

    private void onRefreshData() {
        loadData();
    }

    /**
     * Fetches the comment page named by commentPage using the view model's getGameTags, with
     * commentPageSize as the page size.
     */
    private void loadComments() {
        AuditGameViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getGameTags(gameId, commentPage, commentPageSize, new ResultCallback<AuditCommentListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    if (commentRecycler != null) {
                        commentRecycler.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(AuditCommentListVo data) {
                    showComments(data);
                }
            });
        }
    }

    /**
     * Fetches the trade page named by tradePage through getGameActivity.
     */
    private void loadTrades() {
        AuditGameViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // A fresh first page clears the no-more state left by an earlier load, so load-more
            // works again after a swipe refresh.
            if (tradePage == 1 && tradeRecycler != null) {
                tradeRecycler.setNoMore(false);
            }
            viewModel.getGameActivity(gameId, tradePage, tradePageSize, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    if (tradeRecycler != null) {
                        tradeRecycler.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    showTrades(data);
                }
            });
        }
    }

    /**
     * Builds the welfare tab as a plain RecyclerView in code. The adapter picks a holder by each
     * item's class; showGameData fills it with the game's AuditGameDesVo followed by a
     * NoMoreDataVo footer. setTag stores this fragment on the adapter under R.id.tag_fragment.
     */
    private void initWelfareList() {
        welfareRecycler = new RecyclerView(_mActivity);
        welfareRecycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        welfareRecycler.setLayoutManager(layoutManager);
        welfareAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameWelfareVo.class, new AuditGameWelfareItemHolder(_mActivity))
                .bind(AuditGameRebateVo.class, new AuditGameRebateItemHolder(_mActivity))
                .bind(AuditGameDesVo.class, new AuditGameDesItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        welfareRecycler.setAdapter(welfareAdapter);
    }

    /**
     * Builds the comment tab with an adapter for comments, the no-more footer and the empty
     * placeholder. Pull refresh is off here because the outer SwipeRefreshLayout handles
     * refreshing.
     */
    private void initCommentList() {
        commentRecycler = new XRecyclerView(_mActivity);
        commentRecycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        commentRecycler.setLayoutManager(layoutManager);
        commentAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditCommentVo.class, new AuditCommentItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setPullRefreshEnabled(false);
        commentRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // A cursor of -1 means the last page has arrived. After a 7-item page the cursor
                // is -1, so further scrolling sends no request until loadData sets it back to 1.
                if (commentPage < 0) return;
                commentPage++;
                loadComments();
            }

            @Override
            public void onRefresh() {
                commentPage = 1;
            }
        });
    }

    /**
     * Same layout as the comment tab but for trade goods, and tapping a row opens that good's
     * detail page.
     */
    private void initTradeList() {
        tradeRecycler = new XRecyclerView(_mActivity);
        tradeRecycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        tradeRecycler.setLayoutManager(layoutManager);
        tradeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this);
        tradeRecycler.setAdapter(tradeAdapter);
        tradeRecycler.setPullRefreshEnabled(false);
        tradeRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Stops paging once showTrades has set the cursor to -1.
                if (tradePage < 0) return;
                tradePage++;
                loadTrades();
            }

            @Override
            public void onRefresh() {
                tradePage = 1;
            }
        });
        tradeAdapter.setOnItemClickListener((view, position, data) -> onTradeItemClick(view, position, data));
    }

    /**
     * Assembles the pager: welfare is always at index 0, comments come next when enabled, then
     * trades. updateCommentBadge relies on the comment tab sitting at index 1.
     */
    private void initTabs() {
        initWelfareList();
        List<View> views = new ArrayList<>();
        views.add(welfareRecycler);
        List<String> titles = new ArrayList<>();
        titles.add("福利");
        if (commentEnabled) {
            initCommentList();
            views.add(commentRecycler);
            titles.add("点评");
        }
        if (tradeEnabled) {
            initTradeList();
            views.add(tradeRecycler);
            titles.add("交易");
        }
        // Copies the titles into the array that SimplePagerAdapter takes, one per page view in the
        // same order.
        int count = titles.size();
        String[] tabTitles = new String[count];
        for (int i = 0; i < count; i++) tabTitles[i] = titles.get(i);
        pagerAdapter = new SimplePagerAdapter(views, tabTitles);
        // With a single tab the strip is hidden. Two tabs get width 164 and three get 108, so the
        // strip spans about the same total width.
        tabContainer.setVisibility(View.VISIBLE);
        if (count == 1) {
            tabContainer.setVisibility(View.GONE);
        } else if (count == 2) {
            tabLayout.setTabWidth(164);
        } else if (count == 3) {
            tabLayout.setTabWidth(108);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100262));
        // The strip is bound after the pager has its adapter, because SlidingTabLayout builds its
        // tabs from that adapter's pages and titles.
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Acts only on trade rows; clicks on the empty or no-more rows do nothing. Opens the good's
     * detail page with its id, game id and picture.
     */
    private void onTradeItemClick(View view, int position, Object data) {
        if (data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo vo = (AuditTradeGoodInfoVo) data;
            start(AuditTransactionGoodDetailFragment_trade.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()));
        }
    }

    /**
     * Ignores a null response, and does nothing at all while NetworkUtils2 reports no network. On
     * a success with data, gameInfo and gameType are stored before bindGameInfo because binding
     * branches on gameType; a non-OK response shows the server message instead.
     */
    private void showGameData(AuditGameDataVo data) {
        if (data == null) return;
        if (NetworkUtils2.isAvailable(_mActivity)) {
            if (data.isStateOK()) {
                AuditGameInfoVo infoVo = data.getData();
                if (infoVo != null) {
                    gameInfo = infoVo;
                    gameType = infoVo.getGame_type();
                    bindGameInfo();
                    // fill welfare data
                    welfareAdapter.clear();
                    welfareAdapter.addData(gameInfo.getGameDesVo());
                    welfareAdapter.addData(new NoMoreDataVo());
                    welfareAdapter.notifyDataSetChanged();
                    // Download state can only be read once gameInfo exists, because the record is
                    // looked up by its download tag.
                    refreshDownloadState();
                    expandAppBarDelayed();
                }
            } else {
                ToastUtils.showError(_mActivity, data.getMsg());
            }
        }
    }

    /**
     * Fills the comment list for the page in commentPage. An empty page adds the empty placeholder
     * on page 1 or the no-more footer on later pages; either way paging stops. Page 1 with data
     * replaces the list, later pages append. Example: page 2 returns 5 items, fewer than 12, so
     * they are appended, the cursor becomes -1 and a footer is added.
     */
    private void showComments(AuditCommentListVo data) {
        if (data == null) return;
        if (data.isStateOK()) {
            List<AuditCommentVo> list = data.getData();
            if (list == null || list.isEmpty()) {
                if (commentPage == 1) {
                    commentAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                } else {
                    commentAdapter.addData(new NoMoreDataVo());
                }
                commentPage = -1;
                commentRecycler.setNoMore(true);
            } else {
                if (commentPage == 1) {
                    commentAdapter.clear();
                }
                commentAdapter.addAllData(list);
                if (list.size() < commentPageSize) {
                    commentPage = -1;
                    commentRecycler.setNoMore(true);
                    commentAdapter.addData(new NoMoreDataVo());
                }
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(_mActivity, data.getMsg());
        }
    }

    /**
     * Fills the trade list the same way. An empty first page clears the list and shows a
     * placeholder with layout 2 and 24dp top padding, and a short page marks the list as ended.
     */
    private void showTrades(AuditTradeGoodInfoListVo data) {
        if (data == null) return;
        if (data.isStateOK()) {
            List<AuditTradeGoodInfoVo> list = data.getData();
            if (list == null || list.isEmpty()) {
                if (tradePage == 1) {
                    tradeAdapter.clear();
                    tradeAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_2).setLayout(2).setPaddingTop((int) (density * 24)));
                } else {
                    tradeAdapter.addData(new NoMoreDataVo());
                }
                tradePage = -1;
                tradeRecycler.setNoMore(true);
            } else {
                if (tradePage == 1) {
                    tradeAdapter.clear();
                }
                tradeAdapter.addAllData(list);
                if (list.size() < tradePageSize) {
                    tradePage = -1;
                    tradeRecycler.setNoMore(true);
                    if (tradePage > 1) {
                        tradeAdapter.addData(new NoMoreDataVo());
                    }
                }
            }
            tradeAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(_mActivity, data.getMsg());
        }
    }

    /**
     * Copies gameInfo into the header. The size row is shown first and hidden again for browser
     * games (type 3) or a size of 0. gameName is kept for the collapsed toolbar title. A client
     * size of 256 is shown as "256M".
     */
    private void bindGameInfo() {
        if (gameInfo == null) return;
        if (sizeContainer != null) {
            sizeContainer.setVisibility(View.VISIBLE);
        }
        gameName = gameInfo.getGamename();
        ImageLoader2.loadImage(_mActivity, gameInfo.getGameicon(), gameIcon);
        // The icon is loaded a second time as a Bitmap so DateUtils.setBackgroundBitmap can paint
        // it into the header background.
        Glide.with(_mActivity).asBitmap().load(gameInfo.getGameicon()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    DateUtils.setBackgroundBitmap(backgroundImage, resource);
                }
            }
        });
        if (gameNameText != null) gameNameText.setText(gameInfo.getGamename());
        if (gameType != 2) {
            bindTopLabels();
        }
        if (sizeText != null) {
            sizeText.setText(gameInfo.getClient_size() + "M");
            if (gameType == 3 || gameInfo.getClient_size() == 0) {
                if (sizeContainer != null) sizeContainer.setVisibility(View.GONE);
                sizeText.setVisibility(View.GONE);
            }
        }
        if (summaryText != null) {
            // The summary is wrapped in double quotes. When it is empty, the next line hides
            // sizeContainer, not the summary view itself.
            summaryText.setText("\"" + gameInfo.getGame_summary() + "\"");
            if (TextUtils.isEmpty(gameInfo.getGame_summary())) sizeContainer.setVisibility(View.GONE);
        }
        if (discountText != null) discountText.setText(String.valueOf(gameInfo.getDiscount()));
        // Labels, the favorite icon (from the server's is_favorite flag), play and Q&A stats and
        // the comment badge are all refreshed from the same gameInfo.
        updateLabels();
        updateFavoriteIcon(gameInfo.getIs_favorite() == 1);
        bindPlayStats();
        updateCommentBadge();
    }

    /**
     * A play count of 0 shows a fixed prompt. Otherwise the count is formatted into a string
     * resource, and the span from index 1 to length+1 colours and enlarges the number, on the
     * premise that the number starts right after the first character. For 1234 the span is [1, 5),
     * sized 17dp, which is 34px at density 2.
     */
    private void bindPlayStats() {
        if (gameInfo == null) return;
        int gamePlayUserCount = gameInfo.getPlay_user_count();
        if (gamePlayUserCount == 0) {
            playCountText.setText("游戏好不好玩，问问大家把！");
        } else {
            String text = String.valueOf(gamePlayUserCount);
            String str = _mActivity.getResources().getString(2131755470, text);
            SpannableString ss = new SpannableString(str);
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF6C6C"));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) (density * 17));
            ss.setSpan(fcs, 1, text.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(ass, 1, text.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            playCountText.setText(ss);
        }
        // With no questions a fixed prompt is shown; otherwise an HTML resource is filled with the
        // question count and the answer count in that order.
        int answerCount = gameInfo.getAnswer_count();
        int questionCount = gameInfo.getQuestion_count();
        if (questionCount == 0) {
            questionText.setText("游戏好不好玩？怎么玩？赶紧请教大神吧！");
        } else {
            questionText.setText(Html.fromHtml(_mActivity.getResources().getString(2131755475, String.valueOf(questionCount), String.valueOf(answerCount))));
        }
    }

    /**
     * Tab index 1 is the comment tab whenever commentEnabled is true, which is the only case that
     * gets past the guard. A positive comment count shows a styled number badge; zero hides it.
     */
    private void updateCommentBadge() {
        if (gameInfo == null || !commentEnabled) return;
        int count = gameInfo.getComment_count();
        if (count > 0) {
            tabLayout.showMsg(1, count);
            TextView textView = tabLayout.getMsgView(1);
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(8 * density);
                gd.setColor(Color.parseColor("#FFE6D9"));
                textView.setBackground(gd);
                textView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
                textView.setTextSize(9);
            }
        } else {
            tabLayout.hideMsg(1);
        }
    }

    /**
     * Clears the row first so reloading does not stack duplicates. Type 1 games get stroked pills
     * and other types get server-coloured labels, each followed by a 6dp right margin. A null
     * label list leaves the row empty.
     */
    private void bindTopLabels() {
        topLabelsLayout.removeAllViews();
        if (gameInfo.getTop_labels() == null) return;
        for (int i = 0; i < gameInfo.getTop_labels().size(); i++) {
            View labelView = gameType == 1 ? createTopLabel(gameInfo.getTop_labels().get(i)) : createLabel(gameInfo.getTop_labels().get(i));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, (int) (6 * density), 0);
            topLabelsLayout.addView(labelView, lp);
        }
    }

    /**
     * Only type 1 games fill the flexbox, one server-coloured label per entry with 4dp side and
     * 3dp top and bottom margins. Every other type hides the labels frame.
     */
    private void updateLabels() {
        if (gameType == 1) {
            labelsFlexbox.removeAllViews();
            if (labelsFrame == null || labelsFlexbox == null) {
                return;
            }
            if (gameInfo.getGame_labels() != null && gameInfo.getGame_labels().size() > 0) {
                labelsFrame.setVisibility(View.VISIBLE);
                for (int i = 0; i < gameInfo.getGame_labels().size(); i++) {
                    View labelView = createLabel(gameInfo.getGame_labels().get(i));
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins((int) (4 * density), (int) (3 * density), (int) (4 * density), (int) (3 * density));
                    labelsFlexbox.addView(labelView, lp);
                }
            } else {
                labelsFrame.setVisibility(View.GONE);
            }
            labelsFrame.setVisibility(View.GONE);
        } else {
            labelsFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the favorite request with the game id and 2 as its second argument. On an OK response
     * it toasts and flips the local icon and flag; the loaded gameInfo keeps its server value
     * until the next load.
     */
    private void addFavorite(int gameId) {
        AuditGameViewModel viewModel = mViewModel;
        if (viewModel != null) {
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
     * Decides from the local favorited flag, which updateFavoriteIcon keeps in step with the icon,
     * and not from gameInfo.
     */
    private void toggleFavorite(View view) {
        if (!checkLogin()) return;
        if (gameInfo == null) return;
        if (favorited) {
            removeFavorite(gameInfo.getGameid());
        } else {
            addFavorite(gameInfo.getGameid());
        }
    }

    /**
     * The unfavorite request goes through getGameGroup; only an OK response changes the icon.
     */
    private void removeFavorite(int gameId) {
        AuditGameViewModel viewModel = mViewModel;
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

    /**
     * favorited is written only when the icon view exists, so flag and icon always change
     * together. ic_game_favorite_2 marks a favorited game.
     */
    private void updateFavoriteIcon(final boolean isFavorite) {
        if (favoriteIcon != null) {
            favorited = isFavorite;
            favoriteIcon.setImageResource(isFavorite ? R.mipmap.ic_game_favorite_2 : R.mipmap.ic_game_favorite_1);
        }
    }

    /**
     * The Q&A list is opened with the argument game id, so it works before the game data has
     * loaded.
     */
    private void openQa(View view) {
        if (!checkLogin()) return;
        start(AuditGameQAListFragment.newInstance(gameId));
    }

    /**
     * Starts false, is set from the server flag in bindGameInfo, and then follows each successful
     * favorite or unfavorite response.
     */
    boolean favorited = false;

    /**
     * Requires login, then a verified identity. An unverified user sees an error and is sent to
     * the certification page, prefilled with the stored real name and id card, with request code
     * 2002. Verified users get a dialog showing an 8-character code plus an input field.
     */
    private void showRewardDialog() {
        if (!checkLogin()) {
            return;
        }
        // 若未实名，强制引导实名认证后再领取
        if (checkLogin()) {
            LhhUserInfoVo.DataBean info = UserInfoManager.getInstance().getUserInfo();
            String realName = info.getReal_name();
            String idCard = info.getIdcard();
            if (!UserInfoManager.getInstance().isIdentityVerified()) {
                ToastUtils.showError("实名后才能领号!");
                startForResult(AuditCertificationFragment.newInstance(realName, idCard), 2002);
                return;
            }
        }
        BottomInputDialog dialog = new BottomInputDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(2131493157, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView txtRandom = (TextView) dialog.findViewById(R.id.txt_random);
        // Each of the 8 characters is drawn with nextInt(36) from 26 capital letters and 10
        // digits, so there are 36^8 possible codes.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder(8);
        Random rnd = new Random();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(rnd.nextInt(chars.length())));
        }
        txtRandom.setText(sb.toString());
        EditText etInput = (EditText) dialog.findViewById(R.id.et_input);
        TextView chooseTip = (TextView) dialog.findViewById(R.id.tv_download_status);
        chooseTip.setText("立即" + App.getDownloadText());
        // The confirm button passes the input field and the dialog to onCodeConfirm.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> onCodeConfirm(etInput, dialog, v));
        dialog.show();
    }

    /**
     * Empty input shows an error and leaves the dialog open; any other input closes the dialog and
     * shows a success toast.
     */
    private static void onCodeConfirm(EditText et, BottomInputDialog dialog, final View view) {
        if (et.length() == 0) {
            ToastUtils.showError("密码不能空");
            return;
        }
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        ToastUtils.showSuccess("领取成功");
    }

    /**
     * Puts the "gameid" and "game_type" keys that onCreateFragment reads back.
     */
    public static AuditGameDetailInfoFragment newInstance(int gameid, int gameType) {
        AuditGameDetailInfoFragment fragment = new AuditGameDetailInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameid);
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the fields from the arguments before super.onCreateFragment runs. initViews must come
     * before loadData, because the response handlers write into views and adapters, such as
     * welfareAdapter, that initViews creates.
     */
    @Override
    public void onCreateFragment(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
            gameType = getArguments().getInt("game_type");
            fromSdk = getArguments().getBoolean("isFromSDK", false);
            sdkPackageName = getArguments().getString("SDKPackageName");
            tag += "_" + gameId;
        }
        super.onCreateFragment(savedInstanceState);
        initViews();
        loadData();
    }

    /**
     * A retry from the base page state reloads everything.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadData();
    }

    /**
     * Finds the download bar views, gives the download frame a pill background with 39dp corners,
     * and sends clicks on both the frame and the progress bar to onClick. The play row's
     * visibility uses the argument gameType, since no server data exists yet.
     */
    private void initDownloadViews() {
        playLayout = findView(R.id.ll_playGame);
        commentCountLayout = findView(R.id.ll_gamePingLun);
        downloadStatusText = findView(R.id.tv_download_status);
        downloadLayout = findView(R.id.fl_download);
        downloadProgress = findView(R.id.progress_bar);
        commentButtonLayout = findView(R.id.mCommentLayout);
        commentButtonLayout.setOnClickListener(this);
        // make download button pill shape
        if (downloadLayout != null) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(39 * density);
            gd.setColor(ColorUtils2.getColor(2131099684));
            downloadLayout.setBackground(gd);
        }
        if (downloadLayout != null && downloadProgress != null) {
            downloadLayout.setOnClickListener(this);
            downloadProgress.setOnClickListener(this);
        }
        playLayout.setVisibility((downloadEnabled && gameType != 3) ? View.VISIBLE : View.GONE);
        commentCountLayout.setVisibility(commentEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the header views, gives the ask button a red pill with 16dp corners and fills the stat
     * texts with default prompts until bindPlayStats replaces them. It must run after initViews
     * has found appBarLayout and titleBarLayout, because initAppBarListener uses both.
     */
    private void initHeaderViews() {
        gameIcon = findView(R.id.riv_gameIcon);
        gameNameText = findView(R.id.tv_gameTitle);
        topLabelsLayout = findView(R.id.ll_labels_top);
        sizeText = findView(R.id.tv_gameSize);
        sizeContainer = findView(R.id.ll_gameSize);
        summaryText = findView(R.id.tv_gameSubTitle);
        labelsFrame = findView(R.id.fl_labels);
        labelsFlexbox = findView(R.id.fb_labels);
        extraFrame = findView(R.id.fl_price);
        extraLayout = findView(R.id.ll_price1);
        discountText = findView(R.id.tv_discount_listitem);
        extraText = findView(R.id.tv_price_extra);
        extraLayout2 = findView(R.id.ll_price2);
        qaLayout = findView(R.id.ll_gameQA);
        playCountText = findView(R.id.tv_play_stat);
        questionText = findView(R.id.tv_question_stat);
        askButton = findView(R.id.tv_postquestion);
        favoriteIcon = findView(R.id.iv_right1);
        // style ask button as a red pill
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(16 * density);
        gd.setColor(Color.parseColor("#FF6C6C"));
        askButton.setBackground(gd);
        playCountText.setText("游戏好不好玩，问问大家吧！");
        questionText.setText("游戏好不好玩？怎么玩？赶紧请教大神吧！");
        askButton.setOnClickListener(this::openQa);
        initAppBarListener();
        favoriteIcon.setOnClickListener(this::toggleFavorite);

        qaLayout.setVisibility(commentEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the page-level views, then sets up the header, the download bar, pull-to-refresh, the
     * reward button and the tabs. initTabs runs last because it needs tabContainer, tabLayout and
     * viewPager found above.
     */
    private void initViews() {
        swipeRefreshLayout = findView(R.id.swipe_refresh_layout);
        appBarLayout = findView(R.id.appBarLayout);
        collapsingToolbar = findView(R.id.collapsing_toolbar);
        backgroundImage = findView(R.id.iv_bgIcon);
        titleBarLayout = findView(R.id.ll_title_bar);
        rewardButton = findView(R.id.tv_reward);
        placeholderText = findView(R.id.tv_no_content);
        placeholderText.setVisibility(View.GONE);
        tabContainer = findView(R.id.fl_pager_tabs);
        tabLayout = findView(R.id.stl_tabs);
        viewPager = findView(R.id.vp_pager);
        initActionBar("");
        initHeaderViews();
        initDownloadViews();
        swipeRefreshLayout.setColorSchemeResources(com.zalradex.tsgame.R.color.colorPrimary, android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The spinner scales while moving from 20px above the top to 100px below it.
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshData);

        // The reward button is shown or hidden from the flag; its click listener is attached in
        // both cases.
        if (rewardEnabled) {
            rewardButton.setVisibility(View.VISIBLE);
        } else {
            rewardButton.setVisibility(View.GONE);
        }
        rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardDialog();
            }
        });
        initTabs();
    }

    @Override
    public int getLayoutId() {
        return 2131493916;
    }

    @Override
    public int getBarLayoutId() {
        return 2131297605;
    }

    /**
     * Handles only the ids this fragment registered itself on: the download frame and progress bar
     * start the game, and the comment entry opens the comment form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fl_download:
            case R.id.progress_bar:
                startGame();
                break;
            case R.id.mCommentLayout:
                openCommentSubmit();
                break;
        }
    }

    @Override
    public void onEvent(EventMessage msg) {
        super.onEvent(msg);
        // Event code 20030 makes the download button re-read its saved record.
        if (msg.getCode() == 20030) {
            refreshDownloadState();
        }
    }

    /**
     * Becoming visible again or resuming re-reads the download record, since a task can progress
     * or finish while this page is hidden.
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
        refreshDownloadState();
    }

    private String gameName;

    /**
     * Drives the title bar from the app bar: expanded and collapsed states restyle it, and idle
     * clears the title.
     */
    private void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        showExpandedToolbar();
                        break;
                    case COLLAPSED:
                        showCollapsedToolbar();
                        break;
                    case IDLE:
                        setTitleText("");
                        break;
                }
            }

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the header is fully expanded (offset 0),
                // so a downward drag in a scrolled state moves the app bar instead of refreshing.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
                // Fades the title bar to white as the header collapses. With a range of 300 and an
                // offset of -150 the fraction is 0.5, giving alpha round(127.5) = 128, hex "80"
                // and colour "#80FFFFFF". An offset of -10 gives 8.5, rounded to 9, padded to
                // "09".
                float totalScrollRange = appBarLayout.getTotalScrollRange();
                float offsetAbs = Math.abs(verticalOffset);
                final float offsetPercent = offsetAbs / totalScrollRange;
                final int alpha = Math.round(offsetPercent * 255f);
                final String alphaStr = Integer.toHexString(alpha).toUpperCase();
                final String alphaHex = alphaStr.length() == 1 ? "0" + alphaStr : alphaStr;
                final String color = "#" + alphaHex + "FFFFFF";
                // A range of 0 divides by zero; when the offset is also 0 the NaN rounds to alpha
                // 0, and any other malformed hex string makes parseColor throw, which the catch
                // absorbs.
                try {
                    titleBarLayout.setBackgroundColor(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onOffsetChanged(appBarLayout, verticalOffset);
            }
        });
        // Applies the expanded styling once at setup, before any offset callback has arrived.
        showExpandedToolbar();
    }

    private void showExpandedToolbar() {
        titleBarLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100260));
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        setTitleLineColor(0xCCCCCC);
    }

    /**
     * The collapsed title uses gameName, which stays null until bindGameInfo has run.
     */
    private void showCollapsedToolbar() {
        titleBarLayout.setBackgroundColor(ContextCompat.getColor(_mActivity, 2131100262));
        setBackIcon(R.mipmap.ic_actionbar_back);
        setTitleLineColor(0xFFCCCCCC);
        setTitleText(gameName);
    }

    /**
     * Needs both loaded data and a logged-in user. With no saved record the bar is hidden and the
     * label invites a first start: a play label for type 3, otherwise a download label built from
     * App.getDownloadText(). With a record it repaints and re-registers the listener so a task
     * started earlier keeps updating this page.
     */
    private void refreshDownloadState() {
        if (gameInfo == null) return;
        if (!UserInfoManager.getInstance().isLoggedIn()) return;
        Progress progress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (progress == null) {
            downloadProgress.setVisibility(View.GONE);
            if (gameType == 3) {
                downloadStatusText.setText("开始玩");
            } else {
                downloadStatusText.setText("立即" + App.getDownloadText());
            }
        } else {
            updateProgress(progress);
            DownloadTask task = OkDownload.restore(progress);
            if (task != null) task.register(downloadListener);
        }
    }

    /**
     * One listener, named "audit_download", is registered on every task this fragment starts or
     * restores. Progress updates both the button and GameDownloadRecords, a finished file is
     * handed to the installer if it exists, and an error or removal drops the game's entry from
     * GameDownloadRecords.
     */
    DownloadListener downloadListener = new DownloadListener("audit_download") {
        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
            GameDownloadRecords.getInstance().updateProgress(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            File f = new File(progress.filePath);
            if (f.exists()) {
                AppUtils.installApk(_mActivity, f);
            }
        }

        @Override
        public void onError(Progress progress) {
            progress.exception.printStackTrace();
            GameExtraVo vo = (GameExtraVo) progress.extra1;
            // extra1 is the GameExtraVo saved with the task; records are removed only when it is
            // present.
            if (vo != null) GameDownloadRecords.getInstance().removeRecord(vo.getGameid());
            Toast.makeText(_mActivity, 2131755452, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRemove(Progress progress) {
            GameExtraVo vo = (GameExtraVo) progress.extra1;
            if (vo != null) GameDownloadRecords.getInstance().removeRecord(vo.getGameid());
        }
    };

    /**
     * Maps a record's status to the bar and label. Running or waiting with fraction 0.4567 sets
     * the bar to 45 of 100 and the label to "45.67%"; the "#0.00" pattern always prints two
     * decimals, so 0.05 shows "5.00%". Pause and never-started states keep the bar, and an error
     * keeps it without changing its value.
     */
    private void updateProgress(Progress progress) {
        if (progress == null) return;
        switch (progress.status) {
            case Progress.LOADING:
            case Progress.WAITING:
                float fraction = progress.fraction;
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setMax(100);
                downloadProgress.setProgress((int) (fraction * 100));
                downloadStatusText.setText("已" + App.getDownloadText() + new DecimalFormat("#0.00").format(fraction * 100) + "%");
                break;
            case Progress.PAUSE:
                float f1 = progress.fraction;
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setMax(100);
                downloadProgress.setProgress((int) (f1 * 100));
                downloadStatusText.setText("暂停中...");
                break;
            case Progress.NONE:
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setMax(100);
                downloadProgress.setProgress((int) (progress.fraction * 100));
                downloadStatusText.setText("继续" + App.getDownloadText());
                break;
            case Progress.ERROR:
                downloadProgress.setVisibility(View.VISIBLE);
                downloadStatusText.setText(App.getDownloadText() + "暂停，点击继续");
                break;
            // Uses the same checks as downloadGame's FINISH case, so the label (open, install, or
            // download again) names what the next tap will do.
            case Progress.FINISH:
                GameExtraVo gameExtraVo = (GameExtraVo) progress.extra1;
                String fileName = gameExtraVo == null ? "" : gameExtraVo.getClient_package_name();
                downloadProgress.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(fileName) && AppUtils.isAppInstalled(_mActivity, fileName)) {
                    downloadStatusText.setText("打开");
                } else {
                    File file = new File(progress.filePath);
                    if (file.exists()) {
                        downloadStatusText.setText("安装");
                    } else {
                        downloadStatusText.setText("立即" + App.getDownloadText());
                    }
                }
                break;
        }
    }
}
