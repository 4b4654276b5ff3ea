/*
 * Shows one game's detail screen around a single paged list of trade goods for that game, together
 * with a download bar, a favourite toggle, an account-receive flow and a coupon dialog. initData
 * reads the arguments, builds the views, then sends three requests through the AuditGameViewModel:
 * the game info, the coupons and page 1 of the trades. The returned game info is kept in gameInfo,
 * which the download, favourite, comment and account actions all read, and refreshDownloadState
 * does nothing until it is set. Downloads go through OkDownload under the game's download tag, and
 * one shared listener is registered again each time the screen resumes or is shown. The page
 * counter is shared by the loader, the load-more listener and the result handler, and -1 marks
 * that no further page exists.
 */
package com.quavizo.app.aprajna.view.game;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoListVo1;
import com.quavizo.app.aprajna.data.NewTradeGoodInfoVo1;
import com.quavizo.app.aprajna.view.comment.AopSubmitCommentFragment;
import com.quavizo.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.holder.NewAuditTradeDetailItemHolder;
import com.quavizo.app.audit.view.user.AuditCertificationFragment;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameCouponListVo;
import com.quavizo.app.core.data.model.game.GameExtraVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.audit.data.model.game.AuditGameDataVo;
import com.quavizo.app.core.inner.ApiCallback;
import com.quavizo.app.core.view.browser.BrowserGameActivity;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.utils.DateUtils;
import com.quavizo.app.widget.tablayout.SlidingTabCompat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import config.PageConfig;
import ui.dialog.BottomInputDialog;
import k5.GameDownloadRecords;
import app.eventbus.EventMessage;
import config.FeatureFlags;
import resource.ColorUtils2;
import app.cache.CacheDirManager;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * Acts as its own click listener, so onClick sends the download area and the comment button to
 * their handlers.
 */
public class AopGameDetailInfoFragment_ljq_trade extends BaseFragment<AuditGameViewModel> implements View.OnClickListener {

    /**
     * Sent with every request and returned by getPageTag, so each game's detail page gets its own
     * tag.
     */
    protected int gameId;
    /**
     * Only the value 3 matters here: it hides the download layout and sends a download click to
     * BrowserGameActivity instead of OkDownload.
     */
    protected int gameType;

    /**
     * 1 asks for the first page; handleTradeList sets it to -1 once a short or empty page arrives,
     * and onLoadMore stops while it is negative.
     */
    private int page;
    private int initialPageSize = 12;
    /**
     * Both the request size and the threshold for a short page, so any change to it moves where
     * the list ends.
     */
    private int pageSize = 12;

    /**
     * The flags are copied once, when the instance is built, so a flag that changes later does not
     * reach a fragment that already exists.
     */
    private final boolean isAccountEnabled = FeatureFlags.ACCOUNT_ENABLED;
    private final boolean isDownloadEnabled = FeatureFlags.DOWNLOAD_ENABLED;
    private final boolean isCommentEnabled = FeatureFlags.COMMENT_ENABLED;
    private final boolean isFreeReceiveEnabled = FeatureFlags.FREE_RECEIVE_ENABLED;

    private LinearLayout titleBar;

    private LinearLayout downloadLayout;
    private TextView downloadText;
    private FrameLayout downloadContainer;
    private ProgressBar progressBar;

    private ImageView favoriteIcon;
    /**
     * Tracks the icon state and picks whether a favourite click calls favoriteGame or
     * unfavoriteGame; only setFavoriteState writes it.
     */
    boolean isFavorite = false;

    /**
     * Stays null until loadGameInfo succeeds, and every action that reads it returns early or is
     * skipped until then.
     */
    private AuditGameInfoVo gameInfo;

    protected String title = "";

    private SimplePagerAdapter pagerAdapter;
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter tradeAdapter;
    /**
     * Read from the "getType" argument; a value of 1 makes loadCoupons open the coupon dialog.
     */
    protected int type;
    private LinearLayout tabContainer;
    private SlidingTabCompat slidingTab;
    private ViewPager viewPager;
    private View receiveButton;
    List<AuditGameInfoVo.CardlistBean> cardList=new ArrayList<>();
    private BaseRecyclerAdapter couponAdapter;
    List<GameCouponListVo.DataBean> couponList=new ArrayList<>();
    BottomInputDialog couponDialog;



    protected boolean isFromSdk;
    protected String sdkPackageName;
    protected String gameName;

    /**
     * 下载监听器
     */
    DownloadListener downloadListener = new DownloadListener("audit_download") {
        @Override
        public void onProgress(Progress progress) {
            // Each progress tick updates the bar and also the shared GameDownloadRecords, so other
            // screens that read those records see the same progress.
            updateDownloadProgress(progress);
            GameDownloadRecords.getInstance().update(progress);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The path stored in the progress record is checked rather than the file argument, and
            // installation starts only if that file is still on disk.
            File localFile = new File(progress.filePath);
            if (localFile.exists()) {
                AppUtils.installApk(_mActivity, localFile);
            }
        }

        @Override
        public void onError(Progress progress) {
            progress.exception.printStackTrace();
            // extra1 holds the GameExtraVo that enqueueDownload attached, so a failed download
            // drops the record for that game id before the toast appears.
            GameExtraVo extra = (GameExtraVo) progress.extra1;
            GameDownloadRecords.getInstance().remove(extra.getGameid());
            Toast.makeText(_mActivity, R.string.error_download, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onRemove(Progress progress) {
            // A removed task also drops its game record, so later screens do not show a download
            // that no longer exists.
            GameExtraVo extra = (GameExtraVo) progress.extra1;
            GameDownloadRecords.getInstance().remove(extra.getGameid());
        }

        @Override
        public void onStart(Progress progress) {
            // 下载开始回调（当前未使用）
        }
    };

    @Override
    public int getTitleBarId() {
        return R.id.game_detail_title_bar;
    }

    /**
     * Short form that passes false and an empty package name to the full factory.
     */
    public static BaseFragment newInstance(int gameId, String gameName, int gameType) {
        return newInstance(gameId, gameName, gameType, false, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_aop_game_detail_layout_trade;
    }

    /**
     * The bundle keys written here must match the ones initData reads; "getType" is not among
     * them, so getInt returns 0 for type.
     */
    public static BaseFragment newInstance(int gameId, String gameName, int gameType, boolean isFromSdk, String sdkPackageName) {
        AopGameDetailInfoFragment_ljq_trade fragment = new AopGameDetailInfoFragment_ljq_trade();

        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameId);
        bundle.putInt("game_type", gameType);
        bundle.putBoolean("isFromSDK", isFromSdk);
        bundle.putString("SDKPackageName", sdkPackageName);
        bundle.putString("gameName", gameName);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // Event code 20030 refreshes the download bar; each event then goes on to handleEvent.
        if (event.getCode() == 20030) {
            refreshDownloadState();
        }
        handleEvent(event);
    }

    private void handleEvent(EventMessage event) {
        // Event code 30000 reloads the trade list from page 1.
        if (event.getCode() == 30000) {
            reloadTradeList();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Returning to a hidden fragment re-reads the download state, because a download may have
        // moved on while the screen was away.
        if (!hidden) {
            refreshDownloadState();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume also registers the listener again with any restored task, so
        // progress keeps reaching this screen.
        refreshDownloadState();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are read before super.initData, so the fields are set by the time the base
        // class and the views need them.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
            gameType = getArguments().getInt("game_type");
            // getInt returns 0 when the key is absent.
            type = getArguments().getInt("getType");

            isFromSdk = getArguments().getBoolean("isFromSDK", false);
            sdkPackageName = getArguments().getString("SDKPackageName");
            gameName = getArguments().getString("gameName");
        }

        // The views must exist before the requests go out, because their callbacks write to the
        // favourite icon, the download bar and the list.
        super.initData(savedInstanceState);
        initViews();
        // The game, coupons and the first trade page are requested together once the views exist.
        loadGameInfo();
        loadCoupons();
        reloadTradeList();
    }

    /** The game's info (gameinfo), which the download bar, favourite, comment and receive use. */
    private void loadGameInfo() {
        // With no view model, no request is sent and gameInfo stays null.
        if (viewModel != null) {
            ((AuditGameViewModel) viewModel).getGameGifts(gameId, new ApiCallback<AuditGameDataVo>() {
                @Override
                public void onSuccess(AuditGameDataVo data) {
                    // Only a non-null, OK response that carries data replaces gameInfo; any other
                    // response leaves the earlier value in place.
                    if (data != null && data.isStateOK() && data.getData() != null) {
                        gameInfo = data.getData();
                        // An is_favorite value of 1 shows the filled heart; any other value shows
                        // the empty one.
                        setFavoriteState(gameInfo.getIs_favorite() == 1);
                        // gameInfo is now set, so the download bar can look up this game's tag.
                        refreshDownloadState();
                    }
                }
            });
        }
    }

    @Override
    protected void refreshPage() {
        super.refreshPage();
        // A base-class page refresh also restarts the trade list at page 1.
        reloadTradeList();
    }

    private void initViews() {
        titleBar = findView(R.id.ll_title_bar);
        receiveButton = findView(R.id.layout_receive);
        // The original price view is hidden unconditionally on this screen.
        TextView tv_original_price = findView(R.id.tv_original_price);
        tv_original_price.setVisibility(View.GONE);
        tabContainer = findView(R.id.tab_container);
        slidingTab = findView(R.id.sliding_tab);
        viewPager = findView(R.id.view_pager);
        setTitleText("");

        initFavoriteView();
        initDownloadViews();
        initPager();

        // The flag chooses the visibility and label of the receive button.
        if (isFreeReceiveEnabled) {
            receiveButton.setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.tv_receive_center)).setText("免费领号");
        } else {
            receiveButton.setVisibility(View.GONE);
        }

        receiveButton.setVisibility(View.GONE);

        // A tap on the receive button starts onReceiveClick, which checks login and identity
        // before an account is requested.
        receiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReceiveClick();
            }
        });
    }

    private void initPager() {
        // 1.创建页面和标题的View和文字
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        initRecyclerView();
        // The pager's one page is the trade RecyclerView built just above, so it must be created
        // first.
        views.add(recyclerView);
        titles.add("交易");

        // 2.创建PagerAdapter
        pagerAdapter = new SimplePagerAdapter(views,  titles.toArray(new String[0]));

        // 3.连接页面和标签
        tabContainer.setVisibility(View.VISIBLE);
        // Binding the adapter before setViewPager gives the sliding tab a page count and titles to
        // draw.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setBackgroundColor(ColorUtils2.getColor(R.color.ljq_default_page_bg_color));
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initRecyclerView() {
        // 1. 初始化

        recyclerView = new XRecyclerView(_mActivity);

        // 2. 设置布局参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // The list view is created in code, so it needs explicit parameters to fill the pager
        // page.
        recyclerView.setLayoutParams(params);

        // 3. 创建和设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // 4. 创建和设置适配器
        tradeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(NewTradeGoodInfoVo1.class, new NewAuditTradeDetailItemHolder(_mActivity))//交易ItemHolder(新的)
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))      // 无更多Holder
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))            // 空布局Holder
                .build()
                .setTag(R.id.tv_item_receive, this);         // 点击事件处理Fragment

        // The adapter maps each item class to its holder: trade goods, a no-more footer and an
        // empty placeholder.
        recyclerView.setAdapter(tradeAdapter);

        // 5. 设置刷新和加载功能
        recyclerView.setPullRefreshEnabled(false); // 是否可下拉刷新

        // 6. 设置监听器
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // Pull refresh is turned off, so this only resets the counter; reloads run through
                // reloadTradeList.
                page = 1;
            }

            @Override
            public void onLoadMore() {
                // A negative page means the last page has already arrived, so no request is sent.
                if (page<0){

                    return;
                }
                // For example, page 1 returned a full 12 items, so scrolling to the end asks for
                // page 2.
                page++;
                loadTradeList();
            }
        });

        // All list clicks pass through onTradeItemClick, which skips footer and placeholder rows.
        tradeAdapter.setOnItemClickListener((view, position, data) -> onTradeItemClick(view, position, data));
    }

    private void onTradeItemClick(View itemView, int position, Object data) {
        // The empty and no-more rows share this adapter, so anything that is not a trade good is
        // ignored.
        if (!(data instanceof NewTradeGoodInfoVo1)) {
            return;
        }
        NewTradeGoodInfoVo1 vo = (NewTradeGoodInfoVo1) data;
        // The first picture goes with the item; one without pictures passes an empty path.
        start(AuditTransactionGoodDetailFragment_trade.newInstance(""+vo.getGid(),""+vo.getGameid(),
                vo.getPic() == null || vo.getPic().isEmpty() ? "" : vo.getPic().get(0).getPicPath()));
    }

    /**
     * Sends one request for the current page; handleTradeList merges the result in and decides
     * whether more pages exist.
     */
    private void loadTradeList() {
        if (viewModel != null) {
            // Page 1 clears the list's no-more flag, so a reload after the end was reached can
            // page again.
            if (page == 1) {
                if (recyclerView != null) {
                    recyclerView.setNoMore(false);
                }
            }
            viewModel.getGameScreenshots(gameId, page, pageSize, new ApiCallback<NewTradeGoodInfoListVo1>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    if (recyclerView != null) {
                        // Runs whether the request succeeds or fails, so the load-more spinner
                        // always stops.
                        recyclerView.loadMoreComplete();
                    }
                }

                @Override
                public void onSuccess(NewTradeGoodInfoListVo1 vo) {
                    // The loading indicator is hidden only on success.
                    hideLoading();
                    handleTradeList(vo);
                }
            });
        }
    }

    /**
     * A null response is ignored; a non-OK one only shows its message and leaves the list and page
     * unchanged.
     */
    private void handleTradeList(NewTradeGoodInfoListVo1 vo) {
        if (vo == null) {
            return;
        }

        if (vo.isStateOK()) {
            if (vo.getData() == null || vo.getData().isEmpty()) {
                // An empty first page replaces the list with a placeholder, while an empty later
                // page adds only the no-more footer under the items already shown.
                if (page == 1) {
                    tradeAdapter.clear();
                    EmptyDataVo emptyVo = new EmptyDataVo(R.mipmap.img_empty_data_2);
                    emptyVo.setLayout(2);
                    // The top padding is 24 dp converted to pixels; with a density of 3.0 that
                    // gives 72.
                    emptyVo.setPaddingTop((int) (24 * density));
                    tradeAdapter.addItem(emptyVo);

                } else {
                    tradeAdapter.addItem(new NoMoreDataVo());
                }
                // Either empty case ends paging, so onLoadMore stops sending requests.
                page = -1;
                recyclerView.setNoMore(true);
            } else {
                if (page == 1) {
                    // Page 1 replaces the old items; later pages are added after them.
                    tradeAdapter.clear();
                }
                tradeAdapter.addAll(vo.getData());

                // A page shorter than pageSize is the last one: with 12 per page, a page 2 of 5
                // items adds the footer and sets page to -1, while a page 1 of 5 ends paging
                // without a footer.
                if (vo.getData().size() < pageSize) {
                    if (page > 1) {
                        tradeAdapter.addItem(new NoMoreDataVo());
                    }
                    page = -1;
                    recyclerView.setNoMore(true);
                }
            }
            // One full redraw after all adds covers clearing, appending and the footer.
            tradeAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showError(vo.getMsg());
        }
    }

    /**
     * Every reload, including the one from event 30000, restarts at page 1 and so replaces the
     * list rather than adding to it.
     */
    private void reloadTradeList() {
        if (viewModel != null) {
            page = 1;
            loadTradeList();
        }
    }

    @Override
    public Object getPageKey() {
        // All game detail pages share this key; getPageTag tells them apart.
        return PageConfig.GAME_DETAIL;
    }

    @Override
    protected String getPageTag() {
        return String.valueOf(gameId);
    }

    private void initDetailActionBar() {
        setupTitleBar();
    }

    private void setupTitleBar() {
        // Colours the title bar and sets the back icon and the bottom line colour.
        titleBar.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.ljq_default_title_bar_bg));
        setTitleBackIcon(R.mipmap.ic_actionbar_back);
        setTitleBottomLineColor(0xcccccc);
    }

    private void initFavoriteView() {
        favoriteIcon = findView(R.id.iv_favorite_game);
        initDetailActionBar();
        // Clicks go to onFavoriteClick, which needs login and a loaded gameInfo.
        favoriteIcon.setOnClickListener(this::onFavoriteClick);
    }

    /**
     * Does nothing until gameInfo is loaded and the user is logged in; then the saved progress for
     * the game's download tag decides between the start label and the full progress display.
     */
    private void refreshDownloadState() {
        if (gameInfo == null) {
            return;
        }

        if (!UserInfoManager.getInstance().isLoggedIn()) {
            return;
        }

        // A null result means no download was ever saved under this tag.
        Progress currentProgress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (currentProgress == null) {
            progressBar.setVisibility(View.GONE);
            // With no saved download, game type 3 shows the play label and any other type shows
            // the download label.
            if (this.gameType == 3) {
                downloadText.setText("开始玩");
            } else {
                downloadText.setText("立即" + App.getDownloadText());
            }
        } else {
            updateDownloadProgress(currentProgress);
            // Restoring the task and registering the listener sends its later progress ticks to
            // this fragment's views.
            DownloadTask task = OkDownload.restore(currentProgress);
            if (task != null) {
                task.register(downloadListener);
            }
        }
    }

    /**
     * Turns a progress record into the bar and label, and handles each status from the listener
     * and from saved records alike.
     */
    private void updateDownloadProgress(Progress currentProgress) {
        if (currentProgress == null) {
            return;
        }

        switch (currentProgress.status) {
            case Progress.NONE:
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                // fraction runs from 0 to 1, so 0.4567 sets the bar to 45.
                int progressValue = (int) (currentProgress.fraction * 100);
                progressBar.setProgress(progressValue);
                downloadText.setText("继续" + App.getDownloadText());
                break;
            case Progress.PAUSE:
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                progressBar.setProgress((int) (currentProgress.fraction * 100));
                downloadText.setText("暂停中...");
                break;
            // The error state shows the bar but keeps its last value and maximum.
            case Progress.ERROR:
                progressBar.setVisibility(View.VISIBLE);
                downloadText.setText(App.getDownloadText() + "暂停，点击继续");
                break;
            case Progress.WAITING:
            case Progress.LOADING:
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                // For example, a fraction of 0.4567 sets the bar to 45 and formats the label as
                // 45.67%, since the pattern always shows two decimals.
                float fraction = currentProgress.fraction;
                progressBar.setProgress((int) (fraction * 100));
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                downloadText.setText("已" + App.getDownloadText() + decimalFormat.format(fraction * 100) + "%");
                break;
            // A finished download shows open if its package is installed, install if the file is
            // still on disk, and download again if the file is gone.
            case Progress.FINISH:
                GameExtraVo extraVo = (GameExtraVo) currentProgress.extra1;
                String packageName = extraVo == null ? "" : extraVo.getClient_package_name();
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(_mActivity, packageName)) {
                    downloadText.setText("打开");
                } else {
                    File file = new File(currentProgress.filePath);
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
     * Requires login and a loaded gameInfo; after the download or browser launch, the game is also
     * added to favourites if it is not one already.
     */
    private void onDownloadClick() {
        if (!checkLogin()) {
            return;
        }
        if (gameInfo == null) {
            return;
        }

        Logger.d("游戏xaizai地址为："+gameInfo.getGame_download_url());
        // Type 3 games open the download URL in BrowserGameActivity instead of downloading a file.
        if (gameType == 3) {
            BrowserGameActivity.launch(_mActivity, gameInfo.getGame_download_url(), true, gameInfo.getGamename(), String.valueOf(gameId));

        } else {
            downloadOrLaunchGame();
        }
        // An is_favorite of 0 marks the game as a favourite as a side effect of the click.
        if (gameInfo.getIs_favorite() == 0) {
            favoriteGame(gameInfo.getGameid());
        }
    }

    /**
     * gameInfo is checked before login, so the comment page opens only when both hold.
     */
    private void openComment() {
        if (this.gameInfo == null) {
            return;
        }
        if (!checkLogin()) {
            return;
        }
        start(AopSubmitCommentFragment.newInstance(String.valueOf(gameInfo.getGameid()), gameInfo.getGamename()));
    }

    private void onFavoriteClick(View view) {
        if (!checkLogin()) {
            return;
        }
        if (gameInfo != null) {
            // The local flag picks the request; the flag changes only after the server replies OK.
            if (isFavorite) {
                unfavoriteGame(gameInfo.getGameid());
            } else {
                favoriteGame(gameInfo.getGameid());
            }
        }
    }

    /**
     * Sends the favourite request for the given id with the value 2; on an OK reply a success
     * toast is shown and the icon is filled.
     */
    private void favoriteGame(int gameId) {
        if (viewModel != null) {
            ((AuditGameViewModel) viewModel).getGameFavorite(gameId, 2, new ApiCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null && data.isStateOK()) {
                        ToastUtils.showSuccess("收藏成功");
                        setFavoriteState(true);
                    }
                }
            });
        }
    }

    /**
     * The remove request is sent through getGameGroup; on an OK reply the icon shows the empty
     * heart again.
     */
    private void unfavoriteGame(int gameId) {
        if (viewModel != null) {
            ((AuditGameViewModel) viewModel).getGameGroup(gameId, new ApiCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null && data.isStateOK()) {
                        ToastUtils.showSuccess("已取消收藏");
                        setFavoriteState(false);
                    }
                }
            });
        }
    }

    /**
     * The flag is updated only when the icon exists, so a call made before initFavoriteView
     * changes nothing.
     */
    private void setFavoriteState(boolean isFavorite) {
        if (favoriteIcon != null) {
            this.isFavorite = isFavorite;
            favoriteIcon.setImageResource(isFavorite ? R.mipmap.aop_love_true_ljq : R.mipmap.aop_love_ljq);
        }
    }

    /**
     * The user must be logged in and identity-verified; an unverified user is sent to
     * certification with request code 2002, with the stored name and ID number filled in.
     */
    private void onReceiveClick() {
        if (!checkLogin()) {
            return;
        }
        if (checkLogin()) {
            LhhUserInfoVo.DataBean userInfo = UserInfoManager.getInstance().getUserInfo();

            String realName = userInfo.getReal_name();
            String idcard = userInfo.getIdcard();
            if (!UserInfoManager.getInstance().isIdentityVerified()) {
                ToastUtils.showError("实名后才能领号!");
                startForResult(AuditCertificationFragment.newInstance(realName, idcard), 2002);
                return;
            }
        }
        // Reached only after both checks pass.
        receiveAccount();
    }

    /**
     * Builds a dialog each time it is called, puts the coupon list into couponAdapter and shows
     * it; the dismiss view closes it.
     */
    private void showCouponDialog(List<GameCouponListVo.DataBean> data) {
        couponDialog = new BottomInputDialog(
                _mActivity,
                LayoutInflater.from(_mActivity).inflate(R.layout.dialog_aop_valid_coupons_layout_ljq, null),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        // tv_dismiss is the dialog's own close control.
        View postExpand = couponDialog.findViewById(R.id.tv_dismiss);
        postExpand.setOnClickListener(vV -> dismissCouponDialog(vV));
        RecyclerView mRecyclerView = couponDialog.findViewById(R.id.rv_coupon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(couponAdapter);
        // The adapter takes the list handed in, and the full redraw that follows shows all of it.
        couponAdapter.setData(data);
        couponAdapter.notifyDataSetChanged();
        couponDialog.show();
    }

    private void dismissCouponDialog(View view) {
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
        }
    }

    /**
     * Shows loading, asks for an account for this game, and on success shows the username,
     * password and server in a dialog with copy, download and close actions.
     */
    private void receiveAccount() {
        showLoading();
        if (viewModel != null) {
            viewModel.getGameVideo(gameId, new ApiCallback<AopGetAccountVo>() {
                // The clipboard helper reports success, and the toast appears only when the copy
                // worked.
                private void copyAccount(AopGetAccountVo data, View view) {
                    if (DateUtils.copyToClipboard(_mActivity, data.getUsername())) {
                        ToastUtils.showNormal(_mActivity, "账号已复制");
                    }
                }

                private void copyPassword(AopGetAccountVo data, View view) {
                    if (DateUtils.copyToClipboard(_mActivity, data.getPassword())) {
                        ToastUtils.showNormal(_mActivity, "密码已复制");
                    }
                }

                // Starts the usual download path, then closes the account dialog.
                private void onDownloadConfirm(BottomInputDialog dialog, View view) {
                    onDownloadClick();
                    dismissDialog(dialog, view);
                }

                private static void dismissDialog(BottomInputDialog dialog, View view) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                @Override
                public void onSuccess(AopGetAccountVo data) {
                    hideLoading();

                    // The state string must be exactly "ok" and the nested data present; otherwise
                    // the server message is shown.
                    if ("ok".equals(data.getState()) && data.getData() != null) {

                        // The account fields sit in a nested object of the same type as the
                        // response.
                        AopGetAccountVo accountData = data.getData();
                        BottomInputDialog bottomInputDialog = new BottomInputDialog(
                                _mActivity,
                                LayoutInflater.from(_mActivity).inflate(R.layout.dialog_account_info_layout_ljq, null),
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER
                        );
                        TextView title = bottomInputDialog.findViewById(R.id.tv_title);
                        TextView tvGameName = bottomInputDialog.findViewById(R.id.tv_game_name);
                        TextView tvName = bottomInputDialog.findViewById(R.id.tv_name);
                        TextView tvCopyName = bottomInputDialog.findViewById(R.id.tv_copy_name);
                        TextView tvPassword = bottomInputDialog.findViewById(R.id.tv_password);
                        TextView tvCopyPassword = bottomInputDialog.findViewById(R.id.tv_copy_password);
                        TextView tvServer = bottomInputDialog.findViewById(R.id.tv_server);
                        TextView tvDownload = bottomInputDialog.findViewById(R.id.tv_download);
                        TextView tvDismiss = bottomInputDialog.findViewById(R.id.tv_dismiss);

                        title.setText("账号领取成功");
                        // The game name comes from gameInfo, which loadGameInfo filled.
                        tvGameName.setText("游戏:" + gameInfo.getGamename());
                        tvName.setText("账号:" + accountData.getUsername());
                        tvCopyName.setOnClickListener(vV -> copyAccount(accountData, vV));

                        tvPassword.setText("密码:" + accountData.getPassword());
                        tvCopyPassword.setOnClickListener(vV -> copyPassword(accountData, vV));

                        tvServer.setText("区服:" + accountData.getServer());
                        tvDownload.setText(App.getDownloadText());
                        // The download button uses the same rule as the download layout: the flag
                        // on and a game type other than 3.
                        tvDownload.setVisibility(isDownloadEnabled && gameType != 3 ? View.VISIBLE : View.GONE);
                        tvDownload.setOnClickListener(vV -> onDownloadConfirm(bottomInputDialog, vV));
                        // Both dialog buttons close this dialog instance, which is captured in the
                        // lambdas.
                        tvDismiss.setOnClickListener(vV -> dismissDialog(bottomInputDialog, vV));

                        bottomInputDialog.show();
                    } else {
                        ToastUtils.showError(data.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    hideLoading();
                    ToastUtils.showError(msg);
                }
            });
        }
    }

    /**
     * Checks run in this order: download denied, a server error message, then an invalid URL; the
     * first one that fails shows a warning and stops the download.
     */
    private void downloadOrLaunchGame() {
        // An is_deny of 1 blocks downloads for this game.
        if (gameInfo.getIs_deny() == 1) {
            ToastUtils.showWarning("(T ^ T) 亲亲，此游戏暂不提供" + App.getDownloadText() + "服务呢！");
            return;
        }

        String downLoadError = gameInfo.getGame_download_error();
        if (!TextUtils.isEmpty(downLoadError)) {
            ToastUtils.showWarning(downLoadError);
            return;
        }

        String downLoadUrl = gameInfo.getGame_download_url();
        // The URL is checked before any task is created, so an invalid address never reaches
        // OkDownload.
        if (!DateUtils.isValidUrl(downLoadUrl)) {
            ToastUtils.showWarning("_(:з」∠)_ " + App.getDownloadText() + "异常，请重登或联系客服看看哟~");
            return;
        }

        // With no saved progress a new task is created; otherwise the saved one is restored.
        Progress currentProgress = DownloadManager.getInstance().get(gameInfo.getGameDownloadTag());
        if (currentProgress == null) {
            runOnReady(this::startGameDownload);
        } else {
            // The listener is attached before the status switch, so any start or pause below
            // reports to this screen.
            DownloadTask task = OkDownload.restore(currentProgress);
            task.register(downloadListener);
            // A tap toggles the download: paused, new, failed or waiting tasks start, and a
            // running one is paused.
            switch (currentProgress.status) {
                case Progress.PAUSE:
                case Progress.NONE:
                case Progress.ERROR:
                case Progress.WAITING:
                    runOnReady(() -> task.start());
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    // A finished download launches the installed app, else installs the file on
                    // disk, else downloads it again.
                    GameExtraVo extraVo = (GameExtraVo) currentProgress.extra1;
                    String packageName = extraVo == null ? "" : extraVo.getClient_package_name();
                    if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(_mActivity, packageName)) {
                        AppUtils.launchApp(_mActivity, packageName);
                    } else {
                        File file = new File(currentProgress.filePath);
                        if (file.exists()) {
                            AppUtils.installApk(_mActivity, file);
                        } else {
                            runOnReady(() -> startDownloadTask(task));
                        }
                    }
                    break;
            }
            // The display uses the progress read before the action above, so it can show the state
            // before this tap until the listener reports the change.
            updateDownloadProgress(currentProgress);
        }
    }

    /**
     * Passes the task start through runOnReady as well.
     */
    private void startDownloadTask(DownloadTask task) {
        runOnReady(task::start);
    }

    /**
     * Creates a new task from the current gameInfo.
     */
    private void startGameDownload() {
        enqueueDownload(gameInfo);
    }

    private void enqueueDownload(AuditGameInfoVo gameInfoVo) {
        GetRequest<File> request = OkGo.get(gameInfoVo.getGame_download_url());
        // The download tag identifies this task, so DownloadManager.get with the same tag finds it
        // later; save() stores the record and extra1 carries the GameExtraVo that the listener
        // reads back.
        OkDownload.request(gameInfoVo.getGameDownloadTag(), request)
                .folder(CacheDirManager.getInstance().getDownloadDir().getPath())
                .fileName(gameInfoVo.getGamename())
                .extra1(gameInfoVo.getGameExtraVo())
                .register(downloadListener)
                .save()
                .start();
    }

    /**
     * The container and the bar share this fragment's onClick, which treats both as the download
     * button.
     */
    private void initDownloadViews() {
        downloadLayout = findView(R.id.ll_download_game);
        downloadText = findView(R.id.tv_download);
        downloadContainer = findView(R.id.fl_download);
        progressBar = findView(R.id.pb_download);

        // Listeners are attached only when both views are found.
        if (downloadContainer != null && progressBar != null) {
            downloadContainer.setOnClickListener(this);
            progressBar.setOnClickListener(this);
        }
        // The whole download layout shows only when downloads are enabled and the game type is not
        // 3.
        downloadLayout.setVisibility(isDownloadEnabled && gameType != 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches by view id: the download container or bar starts the download path, and
     * tv_open_comment opens the comment page.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_download || viewId == R.id.pb_download) {
            onDownloadClick();
        } else if (viewId == R.id.tv_open_comment) {
            openComment();
        }
    }

    /**
     * Stores a non-empty coupon list; an empty or missing list leaves couponList as it was.
     */
    private void loadCoupons() {
        if (viewModel != null) {
            ((AuditGameViewModel) viewModel).getGameComments(gameId, new ApiCallback<GameCouponListVo>() {
                @Override
                public void onSuccess(GameCouponListVo data) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        couponList = data.getData();
                        // The dialog opens on its own only when the type argument was 1.
                        if (type == 1) {
                            showCouponDialog(couponList);
                        }
                    }
                }
            });
        }
    }
}
