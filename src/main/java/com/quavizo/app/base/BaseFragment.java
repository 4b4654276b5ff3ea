/*
 * Gives the app's MVVM fragments a common page frame. onCreateView builds a vertical page holding
 * a lazily added title bar and a frame that hosts the inflated layout, then hands that frame (or a
 * FrameLayout the layout names) to a StateViewManager for loading and error states. onViewCreated
 * resolves the view model and runs the set-up hooks in a fixed order; the lazy, visibility, retry
 * and destroy callbacks each fan out to their own group of empty hooks that subclasses override.
 * The title bar is built on first use, and the title setters reach it through titleBar(). Shared
 * helpers cover login checks, navigation, a storage-permission gate that parks one task until the
 * answer comes, camera capture through a file provider, and a few dialogs and popups.
 */
package com.quavizo.app.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.mvvm.base.AbsViewModel;
import com.mvvm.base.BaseMvvmFragment;
import com.mvvm.stateview.ErrorState;
import com.mvvm.stateview.StateView;
import com.mvvm.stateview.StateViewManager;
import com.mvvm.stateview.c_2;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.game.AuditGameDetailInfoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import app.eventbus.EventMessage;

/**
 * Base of the app's fragments. Inflates the layout (getLayoutId and its other names) under an
 * optional title bar, lays loading/error states over it, creates the view model from the type
 * argument T, then runs initView and the other set-up hooks once; onLazyInitView (first visible)
 * runs the lazy-load hooks. The many hook names the subclasses use are declared here, each pointing
 * at the one step it belongs to.
 */
public abstract class BaseFragment<T extends AbsViewModel> extends BaseMvvmFragment {
    /** The view model; the subclasses reach it under all of these names. */
    protected T mViewModel, viewModel, _mViewModel, httpClient, HttpClient, mHttpClient;
    /**
     * Filled in onAttach: context and mContext hold the attached Context, and appContext holds its
     * application context.
     */
    protected Context context, mContext, appContext;
    /**
     * Set in onAttach by casting the context, so a host that is not a FragmentActivity makes
     * attach throw ClassCastException.
     */
    protected FragmentActivity activity, mActivity, hostActivity;
    protected float density, mDensity, lineHeight;
    /**
     * Created in onCreateView over the state host and null before that, which is why the show*
     * methods check it.
     */
    protected StateViewManager stateViewManager;
    /**
     * The inflated layout, or null when the layout hooks give 0 (no layout).
     */
    protected View mRootView;
    /**
     * Outer vertical layout returned as the fragment's view; the title bar is added into it on
     * demand, and setBackgroundColor paints it.
     */
    private LinearLayout pageLayout;
    /**
     * Built on the first titleBar() call and reset to null on each onCreateView, so a recreated
     * view gets a new bar.
     */
    private PageSupport.TitleBar titleBar;
    /**
     * Login state at the last onSupportVisible; it stays null until the first one, so the first
     * visible is never counted as a change.
     */
    private Boolean lastLoggedIn;
    /**
     * The one task waiting for the storage permission; a second request before the answer replaces
     * it.
     */
    private Runnable pendingPermissionTask;

    /**
     * Caches context-derived values before onCreate runs, so every later hook can read them.
     */
    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = mContext = ctx;
        appContext = ctx.getApplicationContext();
        activity = mActivity = hostActivity = (FragmentActivity) ctx;
        density = mDensity = ctx.getResources().getDisplayMetrics().density;
        // Half the density, but never below 1: density 3 gives 1.5, and density 1.5 gives max(1,
        // 0.75) = 1.
        lineHeight = Math.max(1f, density / 2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second onCreate on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page is rebuilt on each onCreateView, and titleBar is cleared because the old bar
        // belonged to the previous view tree.
        pageLayout = new LinearLayout(inflater.getContext());
        titleBar = null;
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout host = new FrameLayout(inflater.getContext());
        host.setId(com.zalradex.tsgame.R.id.base_state_host);
        // Width match_parent (-1), height 0 and weight 1: the host takes all the height left under
        // a title bar added later.
        pageLayout.addView(host, new LinearLayout.LayoutParams(-1, 0, 1));
        // PageSupport.layoutOf reduces the four layout-id hooks to one resource; 0 means the page
        // has no layout, and mRootView stays null.
        int layout = PageSupport.layoutOf(inflater.getContext(), getLayoutId(), getLayoutResId(), getLayoutRes(), getContentViewId());
        // attachToRoot is false so the view gets the host's layout params; it is then added
        // explicitly on the next line.
        mRootView = layout == 0 ? null : inflater.inflate(layout, host, false);
        if (mRootView != null) host.addView(mRootView);
        ViewGroup stateHost = host;
        // getLoadingLayoutId is tried before getStateViewId. The first id that finds a FrameLayout
        // inside mRootView becomes the state host. A 0 id, a missing view or a view of another
        // type is skipped, and then states cover the whole host frame.
        for (int id : new int[]{getLoadingLayoutId(), getStateViewId()}) {
            View v = id == 0 || mRootView == null ? null : mRootView.findViewById(id);
            if (v instanceof FrameLayout) {
                stateHost = (ViewGroup) v;
                break;
            }
        }
        // A tap on the error state calls onRetry.
        stateViewManager = new StateViewManager(stateHost, this::onRetry);
        // The outer page, not mRootView, is the fragment's view, so getView() returns pageLayout.
        return pageLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle b) {
        super.onViewCreated(view, b);
        // The model is the first non-null of createViewModel, getViewModelOrNull and getViewModel.
        // If the result is not an AbsViewModel, PageSupport.viewModelOf builds one from this
        // fragment and the BaseFragment class.
        Object vm = createViewModel();
        if (vm == null) vm = getViewModelOrNull();
        if (vm == null) vm = getViewModel();
        T model = vm instanceof AbsViewModel ? (T) vm : PageSupport.<T>viewModelOf(this, BaseFragment.class);
        // All six fields point to the same model. They are set before any hook runs, so every hook
        // can use them.
        mViewModel = viewModel = _mViewModel = httpClient = HttpClient = mHttpClient = model;
        // The hooks run in this order on every view creation, ending with initData (which chains
        // to onInitData) and dataObserver; a subclass that overrides several of them sees them in
        // this sequence.
        initView(b);
        onInitView(b);
        initViews(b);
        // This is the one-argument hook, not the framework's onViewCreated(View, Bundle), so the
        // call does not recurse.
        onViewCreated(b);
        onFragmentCreated(b);
        onCreateFragment(b);
        onViewReady(b);
        initFragment(b);
        onInit(b);
        onCreateData(b);
        onBindView(b);
        onBindViews(b);
        onCreated(b);
        onInitialize(b);
        onCreateInit(b);
        initData(b);
        dataObserver();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Fans the base class's lazy-init callback out to seven hooks, run in this order after
        // super.
        super.onLazyInitView(savedInstanceState);
        onLazyInitView();
        onLazyLoad();
        lazyLoad();
        onLazyInit();
        onFirstLoad();
        onFirstVisible();
        onLoadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        boolean loggedIn = isLoggedIn();
        // The hooks fire only when a previous state exists and differs. For example, a page last
        // seen logged out and now shown logged in runs the three user-state hooks; the first
        // visible only records the state.
        if (lastLoggedIn != null && lastLoggedIn != loggedIn) {
            onUserStateChanged();
            onUserStateRefresh();
            onUserReLogin();
        }
        // Recorded on every visible, so the next comparison is made against this one.
        lastLoggedIn = loggedIn;
        onVisible();
        onVisibleLoad();
        onPageVisible();
        onPageResume();
        onResumeFragment();
        onResumeRefresh();
        onRefreshOnShow();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
        onFragmentInvisible();
    }

    @Override
    public void onDestroyView() {
        // onLazyDestroy runs before super, while the fragment's views still exist.
        onLazyDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A page opened for a result (FragmentHolderActivity) gives it back here, as a fragment result. */
    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result extras are passed on as a Bundle, or null when no Intent came back;
        // openCamera's request 2000 also arrives here.
        onFragmentResult(requestCode, resultCode, data == null ? null : data.getExtras());
    }

    /** EventBus events (EventMessage) reach every live fragment here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    // ---- set-up hooks (all run once from onViewCreated, in this order) ----
    protected void initView(Bundle savedInstanceState) {
    }

    protected void onInitView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void onViewCreated(Bundle savedInstanceState) {
    }

    protected void onFragmentCreated(Bundle savedInstanceState) {
    }

    protected void onCreateFragment(Bundle savedInstanceState) {
    }

    protected void onViewReady(Bundle savedInstanceState) {
    }

    protected void initFragment(Bundle savedInstanceState) {
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void onCreateData(Bundle savedInstanceState) {
    }

    protected void onBindView(Bundle savedInstanceState) {
    }

    protected void onBindViews(Bundle savedInstanceState) {
    }

    protected void onCreated(Bundle savedInstanceState) {
    }

    protected void onInitialize(Bundle savedInstanceState) {
    }

    protected void onCreateInit(Bundle savedInstanceState) {
    }

    /**
     * Chains initData(Bundle) to initData() to onInitData(); an override at any level cuts off the
     * levels below it unless it calls super.
     */
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
        onInitData();
    }

    protected void onInitData() {
    }

    protected void dataObserver() {
    }

    // ---- lazy / visibility hooks ----
    protected void onLazyInitView() {
    }

    protected void onLazyLoad() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyInit() {
    }

    protected void onFirstLoad() {
    }

    protected void onFirstVisible() {
    }

    protected void onLoadData() {
    }

    protected void onVisible() {
    }

    protected void onVisibleLoad() {
    }

    protected void onPageVisible() {
    }

    protected void onPageResume() {
    }

    protected void onResumeFragment() {
    }

    protected void onResumeRefresh() {
    }

    protected void onRefreshOnShow() {
    }

    protected void onInvisible() {
    }

    protected void onFragmentInvisible() {
    }

    protected void onLazyDestroy() {
    }

    /** Called on the first visible after the login state changed. */
    protected void onUserStateChanged() {
    }

    protected void onUserStateRefresh() {
    }

    protected void onUserReLogin() {
    }

    /** A tap on the error state: runs the reload hooks. */
    protected void onRetry() {
        // The six reload hooks run in this order; reload is also public, so other code can call it
        // directly.
        onReload();
        onDataReload();
        onStateRefresh();
        onUserReload();
        refreshPage();
        reload();
    }

    protected void onReload() {
    }

    protected void onDataReload() {
    }

    protected void onStateRefresh() {
    }

    protected void onUserReload() {
    }

    protected void refreshPage() {
    }

    public void reload() {
    }

    public void loadMore() {
    }

    protected void onRestore() {
    }

    // ---- layout and view ids (0 = none) ----
    protected int getLayoutId() {
        // Layout-id hooks: each returns 0, meaning none, unless a subclass overrides it.
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected int getContentViewId() {
        return 0;
    }

    /** Id of a FrameLayout in the layout that loading/error states cover (else the whole page). */
    protected int getLoadingLayoutId() {
        return 0;
    }

    /**
     * Consulted only when getLoadingLayoutId finds no FrameLayout.
     */
    protected int getStateViewId() {
        return 0;
    }

    protected int getContainerId() {
        return 0;
    }

    protected int getContainerViewId() {
        return 0;
    }

    protected int getContentResId() {
        return 0;
    }

    protected int getContentId() {
        return 0;
    }

    protected int getMainViewId() {
        return 0;
    }

    /**
     * A non-zero id makes the no-argument initActionBar do nothing, so the base bar is never added
     * for that page.
     */
    protected int getTitleBarId() {
        return 0;
    }

    protected int getTitleId() {
        return 0;
    }

    protected int getTitleResId() {
        return 0;
    }

    protected int getTitleRes() {
        return 0;
    }

    protected int getToolbarId() {
        return 0;
    }

    protected int getToolbarViewId() {
        return 0;
    }

    protected int getToolbarLayoutId() {
        return 0;
    }

    protected int getTopBarId() {
        return 0;
    }

    protected int getBarLayoutId() {
        return 0;
    }

    protected int getMenuId() {
        return 0;
    }

    protected int getRecyclerViewId() {
        return 0;
    }

    protected int getRefreshLayoutId() {
        return 0;
    }

    protected int getScrollViewId() {
        return 0;
    }

    protected int getPageCount() {
        return 0;
    }

    // ---- page settings the subclasses declare (defaults) ----
    protected Object createViewModel() {
        // The first of the three view-model sources consulted in onViewCreated; null falls through
        // to the next one.
        return null;
    }

    protected Object getViewModelOrNull() {
        return null;
    }

    protected Object getViewModel() {
        return null;
    }

    protected Object getExtra() {
        return null;
    }

    protected Object getExtraData() {
        return null;
    }

    protected Object getExtraParam() {
        return null;
    }

    protected Object getExtraConfig() {
        return null;
    }

    protected Object getStateEventKey() {
        return null;
    }

    protected Object getStateKey() {
        return null;
    }

    protected Object getEventKey() {
        return null;
    }

    protected Object getStatKey() {
        return null;
    }

    protected Object getStatId() {
        return null;
    }

    protected Object getStatPage() {
        return null;
    }

    protected Object getStatPageTag() {
        return null;
    }

    protected Object getPageType() {
        return null;
    }

    protected Object getPageKey() {
        return null;
    }

    protected Object getPageTag() {
        return null;
    }

    protected Object getPageName() {
        return null;
    }

    protected Object getPageConfig() {
        return null;
    }

    protected Object getPages() {
        return null;
    }

    protected Object getPresenter() {
        return null;
    }

    protected Object getBinding() {
        return null;
    }

    protected Object getLoaderPlugin() {
        return null;
    }

    protected Object getTopView() {
        return null;
    }

    protected Object getStateView() {
        return null;
    }

    protected Object getEmptyState() {
        return null;
    }

    protected Object getPlaceholder() {
        return null;
    }

    protected Object getFooterData() {
        return null;
    }

    protected Object getHeaderView() {
        return null;
    }

    protected Object getToolbarConfig() {
        return null;
    }

    protected Object getToolbarView() {
        return null;
    }

    protected Object getCustomToolbar() {
        return null;
    }

    protected Object getBarView() {
        return null;
    }

    protected Object getRightView() {
        return null;
    }

    protected Object getLayoutTag() {
        return null;
    }

    protected Object getTitle() {
        return null;
    }

    protected String getTitleText() {
        return null;
    }

    protected String getTitle2() {
        return null;
    }

    protected String getEmptyTitle() {
        return null;
    }

    protected String getCacheKey() {
        return null;
    }

    protected String getStateEventTag() {
        return null;
    }

    protected String getFragmentKey() {
        return null;
    }

    protected String getContainerIdText() {
        return null;
    }

    protected String[] getTitles() {
        return null;
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean hasLoadMore() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isRefreshable() {
        return false;
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    protected boolean enableLoadingState() {
        return false;
    }

    /** False for a page embedded as a tab that goes without the title bar (initActionBar then shows none). */
    protected boolean isActionBarShown() {
        return true;
    }

    protected boolean hasTitleBar() {
        return false;
    }

    protected boolean showTitleBar() {
        return false;
    }

    protected boolean isTitleVisible() {
        return false;
    }

    protected boolean isShowingTitle() {
        return false;
    }

    protected boolean isTitleBarHidden() {
        return false;
    }

    protected boolean showToolbar() {
        return false;
    }

    protected boolean isTabFixed() {
        return false;
    }

    protected boolean isTabEnabled() {
        return false;
    }

    protected boolean isIndicatorScrollable() {
        return false;
    }

    protected boolean isFeatureEnabled() {
        return false;
    }

    protected boolean isAudit2Enabled() {
        return false;
    }

    protected boolean isAllowSwipeBack() {
        return false;
    }

    protected boolean isStatusBarEnabled() {
        return false;
    }

    protected boolean isAddStatusBarLayout() {
        return false;
    }

    protected boolean hasHeader() {
        return false;
    }

    // ---- views ----
    protected void post(Runnable task) {
        // Does nothing before onCreateView or after the view is gone, when getView() is null;
        // otherwise the task is queued on the view's message queue.
        if (getView() != null) getView().post(task);
    }

    protected void setBackgroundColor(int color) {
        // Ignored before onCreateView, when pageLayout is still null.
        if (pageLayout != null) pageLayout.setBackgroundColor(color);
    }

    /** A content scroll; nothing above the base listens to it. */
    protected void dispatchScroll(View view, int dx, int dy) {
    }

    protected void handleScroll(View view, int dx, int dy) {
        // Both scroll entry points route to dispatchScroll, so one override catches either.
        dispatchScroll(view, dx, dy);
    }

    protected void onContentScrolled(View view, int dx, int dy) {
        dispatchScroll(view, dx, dy);
    }

    // ---- state views ----
    public void showState(Class<? extends StateView> state, String message) {
        // Does nothing until onCreateView has created the manager.
        if (stateViewManager != null) stateViewManager.showStateView(state, message);
    }

    public void showLoading(String message) {
        showState(c_2.class, message);
    }

    public void showLoading() {
        // Passes null as the message.
        showLoading(null);
    }

    public void showLoadingText(String message) {
        showLoading(message);
    }

    public void showSuccess() {
        // showContent, hideLoading and dismissLoading all end here.
        if (stateViewManager != null) stateViewManager.showSuccess();
    }

    public void showContent() {
        showSuccess();
    }

    public void hideLoading() {
        showSuccess();
    }

    public void dismissLoading() {
        showSuccess();
    }

    public void showError() {
        // The error state always gets the fixed message "0"; showEmptyState passes its own code to
        // the same state class.
        showState(ErrorState.class, "0");
    }

    public void showErrorState() {
        showError();
    }

    public void showEmptyState(String code) {
        showState(ErrorState.class, code);
    }

    // ---- title bar ----
    private PageSupport.TitleBar titleBar() {
        // Built on first use and cached. It stays null before onCreateView, which every title
        // setter checks. Its back button pops this page unless setActionBackBarClickListener
        // replaces the listener.
        if (titleBar == null && pageLayout != null) {
            titleBar = new PageSupport.TitleBar(pageLayout, this::pop);
        }
        return titleBar;
    }

    /** Shows the title bar with title; the back button (shown if showBack) pops this page. */
    public void initActionBar(String title, boolean showBack) {
        // When isActionBarShown is false, titleBar() is not called at all, so no bar is created.
        PageSupport.TitleBar bar = isActionBarShown() ? titleBar() : null;
        if (bar != null) bar.init(title, showBack);
    }

    public void initActionBar(String title) {
        initActionBar(title, true);
    }

    /** A page that names its own bar (getTitleBarId) keeps it alone. */
    public void initActionBar() {
        if (getTitleBarId() == 0) initActionBar(null, true);
    }

    public void initTitleBar(String title, boolean showBack) {
        initActionBar(title, showBack);
    }

    public void initTitleBar(String title) {
        initActionBar(title, true);
    }

    public void initTitleBar() {
        initActionBar(null, true);
    }

    public void initTitle(String title) {
        initActionBar(title, true);
    }

    public void initToolbar() {
        initActionBar(null, true);
    }

    public void initActionBackBarAndTitle(String title) {
        initActionBar(title, true);
    }

    public void initActionBarWithPopAction(String title, boolean showBack) {
        initActionBar(title, showBack);
    }

    public void initActionBarWithBack(String title, boolean showBack) {
        initActionBar(title, showBack);
    }

    public void initTitleWithBack(String title, boolean showBack) {
        initActionBar(title, showBack);
    }

    public void setTitleBar(String title, boolean showBack) {
        initActionBar(title, showBack);
    }

    public void setTitleBar(String title) {
        initActionBar(title, true);
    }

    public void setTitleText(String title) {
        // Like the setters below it, this builds the bar on demand and does not consult
        // isActionBarShown.
        PageSupport.TitleBar bar = titleBar();
        if (bar != null) bar.setTitle(title);
    }

    public void setTitle(String title) {
        setTitleText(title);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setTitleTextColor(int color) {
        PageSupport.TitleBar bar = titleBar();
        if (bar != null) bar.title.setTextColor(color);
    }

    public void setTitleColor(int color) {
        setTitleTextColor(color);
    }

    /** Colours are given as 0xRRGGBB; an opaque colour is made of them. */
    public void setTitleLineColor(int color) {
        PageSupport.TitleBar bar = titleBar();
        // For example, 0x333333 becomes 0xFF333333; a value that already carries alpha, such as
        // 0x80333333, is forced to full alpha.
        if (bar != null) bar.line.setBackgroundColor(0xFF000000 | color);
    }

    public void setTitleBottomLineColor(int color) {
        setTitleLineColor(color);
    }

    /** A visibility (View.VISIBLE/INVISIBLE/GONE) hides or shows the line; anything else is its colour. */
    public void setTitleBottomLine(int value) {
        // The values 0, 4 and 8 (VISIBLE, INVISIBLE, GONE) always mean visibility, so 0x000008
        // hides the line instead of colouring it.
        if (value == View.VISIBLE || value == View.INVISIBLE || value == View.GONE) {
            setTitleLineVisibility(value);
        } else {
            setTitleLineColor(value);
        }
    }

    public void setTitleLineVisibility(int visibility) {
        PageSupport.TitleBar bar = titleBar();
        if (bar != null) bar.line.setVisibility(visibility);
    }

    public void setTitleBottomLineVisibility(int visibility) {
        setTitleLineVisibility(visibility);
    }

    public void setTitleBarVisibility(int visibility) {
        PageSupport.TitleBar bar = titleBar();
        // Applies to the bar's root view.
        if (bar != null) bar.root.setVisibility(visibility);
    }

    public void setToolbarVisible(boolean visible) {
        setTitleBarVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackButtonVisible(boolean visible) {
        PageSupport.TitleBar bar = titleBar();
        // Hides with GONE, so the back button gives up its space rather than leaving a gap.
        if (bar != null) bar.back.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackIcon(int resId) {
        PageSupport.TitleBar bar = titleBar();
        // The back view is cast to ImageView before the drawable is set.
        if (bar != null) ((android.widget.ImageView) bar.back).setImageResource(resId);
    }

    public void setActionBackIcon(int resId) {
        setBackIcon(resId);
    }

    public void setTitleBackIcon(int resId) {
        setBackIcon(resId);
    }

    public void setTitleBarBackgroundColor(int color) {
        PageSupport.TitleBar bar = titleBar();
        if (bar != null) bar.root.setBackgroundColor(color);
    }

    public void setTitleBarColor(int color) {
        setTitleBarBackgroundColor(color);
    }

    /** The title bar's back button runs listener instead of popping this page. */
    public void setActionBackBarClickListener(View.OnClickListener listener) {
        PageSupport.TitleBar bar = titleBar();
        if (bar != null) bar.back.setOnClickListener(listener);
    }

    /** True once the page is attached and its views exist. */
    public boolean isReady() {
        return isAdded() && getView() != null;
    }

    public boolean isStatusBarTintSupported() {
        // Lollipop is API 21, the level from which Window.setStatusBarColor exists.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Light (dark-icon) status bar on or off. */
    public void setStatusBarTint(boolean light) {
        // The null check skips the call while no activity is set.
        if (_mActivity != null) PageSupport.lightStatusBar(_mActivity, light);
    }

    public void setStatusBarColor(int color) {
        if (_mActivity != null) _mActivity.getWindow().setStatusBarColor(color);
    }

    // ---- login ----
    public boolean isLoggedIn() {
        // Reads the shared UserInfoManager singleton on every call; isLogin, isUserLogin,
        // checkLogin and onSupportVisible all go through here.
        return UserInfoManager.getInstance().isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isUserLogin() {
        return isLoggedIn();
    }

    /** True when logged in; otherwise opens the login page and returns false. */
    public boolean checkLogin() {
        if (isLoggedIn()) return true;
        PageSupport.openLogin(_mActivity);
        return false;
    }

    public boolean checkLoginState() {
        return checkLogin();
    }

    // ---- navigation ----
    public void startFragment(BaseFragment toFragment) {
        // Goes through start, so an override of start in a subclass takes effect, unlike
        // startChildFragment.
        start(toFragment);
    }

    /** Starts toFragment on this fragment's stack (not through an override of start, which may route back here). */
    public void startChildFragment(BaseFragment toFragment) {
        super.start(toFragment);
    }

    public void launchFragment(BaseFragment toFragment) {
        start(toFragment);
    }

    public void startFragmentForResult(BaseFragment toFragment, int requestCode) {
        startForResult(toFragment, requestCode);
    }

    public void goBack() {
        pop();
    }

    public void closePage() {
        pop();
    }

    // ---- runtime permission (storage, below Android 10) ----
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /** Runs task now, or once the storage permission is granted where it is still needed. */
    public void runWithPermission(Runnable task) {
        // While no activity is attached, the task is dropped and never runs, not even later.
        Activity a = _mActivity;
        if (a == null) return;
        // From API 29 (Android 10) the task runs without asking. Below that, it runs at once only
        // if WRITE_EXTERNAL_STORAGE is already granted; otherwise it is parked and the permission
        // is requested under code 0x5a.
        if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(a, STORAGE) == PackageManager.PERMISSION_GRANTED) {
            task.run();
        } else {
            // Only one task is kept: a second call before the answer replaces the first, which
            // then never runs.
            pendingPermissionTask = task;
            requestPermissions(new String[]{STORAGE}, 0x5a);
        }
    }

    public void runDownloadAction(Runnable task) {
        runWithPermission(task);
    }

    public void checkPermissionAndRun(Runnable task) {
        runWithPermission(task);
    }

    public void runOnReady(Runnable task) {
        runWithPermission(task);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending task is cleared on any result, including another request code, so a refused
        // or unrelated answer drops it.
        Runnable task = pendingPermissionTask;
        pendingPermissionTask = null;
        // Only the first result is read; the request asks for that single permission.
        if (requestCode == 0x5a && task != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            task.run();
        }
    }

    // ---- camera: a photo is taken into the file set here; the result comes to onActivityResult (request 2000) ----
    private java.io.File cameraOutputFile;

    public void setCameraOutputFile(java.io.File file) {
        // Must be set before openCamera for the photo to go to a file; null leaves EXTRA_OUTPUT
        // off.
        cameraOutputFile = file;
    }

    public void openCamera() {
        android.content.Intent intent = new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an output file, the intent carries neither EXTRA_OUTPUT nor the write grant.
        if (cameraOutputFile != null) {
            // The camera gets a content uri of the app's file provider (a file uri is refused from Android 7)
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, androidx.core.content.FileProvider.getUriForFile(_mActivity, _mActivity.getPackageName() + ".fileProvider", cameraOutputFile));
            // Lets the camera app write through the granted uri.
            intent.addFlags(android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            // The result comes back to onActivityResult with request 2000 and is forwarded to
            // onFragmentResult.
            startActivityForResult(intent, 2000);
        } catch (RuntimeException e) {
            // A RuntimeException such as ActivityNotFoundException, thrown when no app handles
            // image capture, becomes a warning toast instead of a crash.
            app.util.ToastUtils.showWarning(_mActivity, "无法打开相机");
        }
    }

    // ---- shared page actions the subclasses call ----

    /** Opens the game's detail page (the audit game detail, with its Q&A). */
    public void goGameDetail(int gameid, int gameType) {
        // The game id and type go to newInstance, and the detail opens on top through start.
        start(AuditGameDetailInfoFragment.newInstance(gameid, gameType));
    }

    /** The rebate row's "more" tap; the row keeps that button hidden, so no page opens a detail. */
    public void showRebateDetail() {
    }

    /** Full-screen preview of the images, opened at position. */
    public void showImagePreview(java.util.ArrayList<com.donkingliang.imageselector.entry.Image> images, int position) {
        com.donkingliang.imageselector.PreviewActivity.A(_mActivity, images, true, position, true);
    }

    /** Tells the user the game is booked, with the server's message. */
    public void showAppointmentSuccessDialog(com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo game, String msg) {
        // The title is the game name followed by a fixed suffix; the positive button has no
        // listener, so it only closes the dialog.
        new androidx.appcompat.app.AlertDialog.Builder(_mActivity).setTitle(game.getGamename() + " 预约成功")
                .setMessage(msg).setPositiveButton("知道了", null).show();
    }

    /** After a cancelled appointment: the booking dialog sets no device reminder, so none is left to remove. */
    public void cancelAppointmentReminder(com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo game) {
    }

    /** Gives an alert dialog the app's message text size and colour. */
    public void setDialogStyle(androidx.appcompat.app.AlertDialog dialog) {
        // If the message view is not found, the dialog is left unchanged.
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            // 14 is in sp, the default unit of setTextSize.
            message.setTextSize(14);
            message.setTextColor(0xff666666);
        }
    }

    /** Shows the text in a small popup under the anchor; a touch outside closes it. */
    public void showTipsPopup(String text, View anchor) {
        android.widget.TextView tv = new android.widget.TextView(_mActivity);
        tv.setText(text);
        // Padding is given in raw pixels, not dp.
        tv.setPadding(24, 16, 24, 16);
        tv.setTextColor(0xffffffff);
        tv.setBackgroundColor(0xcc333333);
        // The last argument makes the popup focusable, which together with setOutsideTouchable
        // lets a touch outside dismiss it.
        android.widget.PopupWindow popup = new android.widget.PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    /** Opens the page a banner, menu or ad leads to. */
    public void appJump(com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean jumpInfo) {
        // A null jumpInfo is ignored; JumpHelper chooses the target from the bean.
        if (jumpInfo != null) {
            new com.quavizo.app.core.JumpHelper(_mActivity).jump(jumpInfo);
        }
    }
}
