package com.quavizo.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mvvm.base.AbsViewModel;
import com.mvvm.stateview.StateView;
import com.mvvm.stateview.StateViewManager;
import com.mvvm.stateview.c_2;
import com.quavizo.app.audit.model.UserInfoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventMessage;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: sets the layout (getLayoutId and its other names) under an
 * optional title bar, creates the view model from the type argument T (unless createViewModel
 * gives one), then runs initView, initViews and initData once. Loading/error states cover the
 * content; EventBus events arrive in onEvent. A result for a request the activity started reaches
 * the fragment on top (onFragmentResult).
 */
public abstract class BaseActivity<T extends AbsViewModel> extends SupportActivity {
    protected T viewModel;
    private LinearLayout pageLayout;
    private PageSupport.TitleBar titleBar;
    private StateViewManager stateViewManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new LinearLayout(this);
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout host = new FrameLayout(this);
        // Height 0 with weight 1 lets the content host take all the height the title bar leaves.
        pageLayout.addView(host, new LinearLayout.LayoutParams(-1, 0, 1));
        int layout = PageSupport.layoutOf(this, getLayoutId(), getLayoutResId(), getContentViewId());
        // Layout 0 means none, so the page starts with an empty host.
        if (layout != 0) getLayoutInflater().inflate(layout, host, true);
        setContentView(pageLayout);
        // States cover only the host, so the title bar stays usable. No retry callback is given
        // here, unlike in BaseFragment.
        stateViewManager = new StateViewManager(host, null);
        Object vm = createViewModel();
        // Anything from createViewModel that is not an AbsViewModel, null included, falls back to
        // the model built from T.
        viewModel = vm instanceof AbsViewModel ? (T) vm : PageSupport.<T>viewModelOf(this, BaseActivity.class);
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The three set-up hooks run once, in this order, after the view model exists.
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from arriving while the activity is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Codes from 0x10000 are the result registry's: those results go to the fragment that asked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ISupportFragment top = getTopFragment();
        if (top != null && requestCode < 0x10000) {
            top.onFragmentResult(requestCode, resultCode, data == null ? null : data.getExtras());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public int getContentViewId() {
        return 0;
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /** A view model to use instead of the one built from T; null for that one. */
    protected Object createViewModel() {
        return null;
    }

    public Object getStateKey() {
        return null;
    }

    public Object getEventKey() {
        return null;
    }

    public Object getStateEventKey() {
        return null;
    }

    public Object getEventTag() {
        return null;
    }

    public Object getCustomTitle() {
        return null;
    }

    public void showState(Class<? extends StateView> state, String message) {
        stateViewManager.showStateView(state, message);
    }

    public void showLoading() {
        showState(c_2.class, null);
    }

    public void showSuccess() {
        stateViewManager.showSuccess();
    }

    public void hideLoading() {
        showSuccess();
    }

    /** Adds the title bar, whose back button closes the page; it shows once a title is set. */
    public void setupPage() {
        // The bar is created on the first call only; later calls reuse it.
        if (titleBar == null) titleBar = new PageSupport.TitleBar(pageLayout, this::onBackPressed);
    }

    public void setTitleText(String title) {
        setupPage();
        titleBar.setTitle(title);
    }

    /** White status bar with dark icons. */
    public void initStatusBar() {
        getWindow().setStatusBarColor(0xFFFFFFFF);
        PageSupport.lightStatusBar(this, true);
    }

    public void initActivity() {
        initStatusBar();
    }

    public void setFullScreen(boolean fullScreen) {
        // false lets the content draw under the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), !fullScreen);
        WindowInsetsControllerCompat c = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        if (fullScreen) {
            // While the bars are hidden, a swipe brings them back for a moment.
            c.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            c.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            c.show(WindowInsetsCompat.Type.systemBars());
        }
    }

    /** True when logged in; otherwise opens the login page and returns false. */
    public boolean checkLogin() {
        if (UserInfoManager.getInstance().isLoggedIn()) return true;
        PageSupport.openLogin(this);
        return false;
    }
}
