/*
 * Runs the audit main screen with four bottom tabs: recommended and new swap fragments inside the
 * fragment container, while sell and user open their own pages once the user is logged in.
 * selectTab creates each of the two list fragments on first use and reuses it after that.
 * switchFragment hides the shown fragment and adds or shows the target, and selectTab restyles
 * both tab labels to match. The sell tab first calls the view model's checkTransaction when a view
 * model exists, with a loading indicator shown around the call. Activity results are passed on to
 * the shown fragment, and back presses follow a press-twice-to-exit rule.
 */
package com.quavizo.app.audit.view.main.next;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.quavizo.app.audit.view.main.AuditMainFragment;
import com.quavizo.app.audit.view.transaction.sell.AuditTransactionSellFragment1;
import com.quavizo.app.audit.view.user.AuditUserMainFragment;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.utils.AppExitManager;

import resource.ColorUtils2;

import app.util.ToastUtils;

/**
 * 审核版主 Activity（容器模式）
 * - 托管 4 个底部 Tab
 * - 切换推荐 / 最新两个 BaseFragment
 * - 处理 onActivityResult / onKeyDown
 */
public class AuditNextMainActivity extends BaseActivity<AuditTransactionViewModel> {

    /**
     * Assigned in initView before the first selectTab call, because selectTab restyles
     * tabRecommended and tabNew on every switch.
     */
    private TextView tabRecommended, tabNew, tabSell, tabUser;

    /**
     * Fragment now shown in the container; it is null until the first selectTab. switchFragment
     * compares it by identity and hides it before showing another.
     */
    private BaseFragment currentFragment;

    /**
     * Each is created by selectTab on its first visit and reused after that. Switching hides
     * fragments instead of replacing them, so each tab keeps its state.
     */
    private BaseFragment recommendedFragment;
    private BaseFragment transactionNewFragment;

    /**
     * Loaded once in initView, then set as the top compound drawable of each tab by selectTab.
     */
    private Drawable tabRecommendedOnIcon, tabRecommendedOffIcon;
    private Drawable  tabNewOnIcon, tabNewOffIcon;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * 推荐 Tab 点击
     */
    private void onRecommendedTabClick(View v) {
        selectTab(0);
    }

    /**
     * 最新 Tab 点击
     */
    private void onNewTabClick(View v) {
        selectTab(1);
    }

    /**
     * 出售 Tab 点击
     */
    private void onSellTabClick(View v) {
        openSellPage();
    }

    /**
     * 我的 Tab 点击
     */
    private void onUserTabClick(View v) {
        // If the user is not logged in, checkLoggedIn opens the login screen and the user page is
        // not started.
        if (checkLoggedIn()) {
            FragmentHolderActivity.startFragmentInActivity(this, new AuditUserMainFragment());
        }
    }

    /**
     * 切换 Fragment：
     * - 第一次添加：add + commitAllowingStateLoss
     * - 再次切换：hide 当前 + show 目标
     */
    private void switchFragment(BaseFragment targetFragment) {
        // Selecting the tab already shown does nothing, so no transaction is built.
        if (currentFragment == targetFragment) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment's first visit adds it to the container; later visits only show it. In both
        // cases the previous fragment is hidden in the same transaction so the two never overlap.
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // commitAllowingStateLoss lets the switch commit even after the activity state has
            // been saved; the change may then be lost on restore.
            transaction.add(R.id.fragment_container, targetFragment).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(targetFragment).commitAllowingStateLoss();
        }

        // Recorded so the next switch knows which fragment to hide.
        currentFragment = targetFragment;
    }

    /**
     * 打开出售页（有 ViewModel 时先经 checkTransaction 校验）
     */
    private void openSellPage() {
        // With a view model, the sell page opens only after login and a passing checkTransaction.
        // Without one, only the login check applies.
        if (viewModel != null) {
            if (checkLoggedIn()) {
                viewModel.checkTransaction(new ResultCallback() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        AuditNextMainActivity.this.showLoading();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        AuditNextMainActivity.this.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseVo vo) {
                        // A null response does nothing and shows no message. An OK state checks
                        // login again when the answer arrives, then opens the sell page.
                        if (vo != null) {
                            if (vo.isStateOK()) {
                                if (checkLoggedIn()) {
                                    FragmentHolderActivity.startFragmentInActivity(AuditNextMainActivity.this, AuditTransactionSellFragment1.newInstance());
                                }
                            } else {
                                // A non-OK state stays on this screen and shows the message
                                // returned with the response.
                                ToastUtils.showError(vo.getMsg());
                            }
                        }
                    }
                });
            }
        } else {
            if (checkLoggedIn()) {
                FragmentHolderActivity.startFragmentInActivity(this, AuditTransactionSellFragment1.newInstance());
            }
        }
    }

    /**
     * Public so the recommended fragment's links can switch tabs. Index 0 selects recommended and
     * 1 selects new; other values change nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0: {
                if (recommendedFragment == null) {
                    recommendedFragment = new AuditRecommendedMainListFragment();
                }
                switchFragment(recommendedFragment);

                // The selected tab gets the 0xFFFF3C3C text color and its on icon, and the other
                // tab gets 0xFF505050 and its off icon.
                tabRecommended.setTextColor(0xFFFF3C3C);
                tabNew.setTextColor(0xFF505050);

                tabRecommended.setCompoundDrawablesWithIntrinsicBounds(null, tabRecommendedOnIcon, null, null);
                tabNew.setCompoundDrawablesWithIntrinsicBounds(null, tabNewOffIcon, null, null);
                break;
            }
            case 1: {
                if (transactionNewFragment == null) {
                    transactionNewFragment = new AuditTransactionNewMainFragment();
                }
                switchFragment(transactionNewFragment);

                tabRecommended.setTextColor(0xFF505050);
                tabNew.setTextColor(0xFFFF3C3C);

                tabRecommended.setCompoundDrawablesWithIntrinsicBounds(null, tabRecommendedOffIcon, null, null);
                tabNew.setCompoundDrawablesWithIntrinsicBounds(null, tabNewOnIcon, null, null);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        showSuccess();
        tabRecommendedOnIcon = ColorUtils2.getDrawable(R.mipmap.ic_main_audit1_true);
        tabRecommendedOffIcon = ColorUtils2.getDrawable(R.mipmap.ic_main_audit1_false);
        tabNewOnIcon = ColorUtils2.getDrawable(R.mipmap.ic_main_audit2_true);
        tabNewOffIcon = ColorUtils2.getDrawable(R.mipmap.ic_main_audit2_false);


        tabRecommended = (TextView) findViewById(R.id.tv_tab_recommended);
        tabNew = (TextView) findViewById(R.id.tv_tab_new);
        tabSell = (TextView) findViewById(R.id.tv_tab_sell);
        tabUser = (TextView) findViewById(R.id.tv_tab_user);


        tabRecommended.setOnClickListener(v -> onRecommendedTabClick(v));
        tabNew.setOnClickListener(v -> onNewTabClick(v));
        tabSell.setOnClickListener(v -> onSellTabClick(v));
        tabUser.setOnClickListener(v -> onUserTabClick(v));

        // Opens on the recommended tab; this must run after the views and icons above are set.
        selectTab(0);
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_audit_next_main;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Passes the extras, or null when no intent came back, to the shown fragment. The
            // recommended fragment reloads on an OK result carrying its own request code.
            currentFragment.onFragmentResult(requestCode, resultCode, data.getExtras());
        } else {
            currentFragment.onFragmentResult(requestCode, resultCode, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with last time 0 gives a gap over 2000, so the toast shows
        // and the time is stored. A press at 11500 gives 1500, so the app exits.
        if (getTopFragment() != null && getTopFragment() instanceof AuditMainFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    ToastUtils.showNormal("再按一次退出" + ColorUtils2.getString(com.zalradex.tsgame.R.string.app_name));
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    AppExitManager.getInstance().exitApp();
                }
                // The back press is consumed so the default back handling does not also run.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when logged in. Otherwise it starts the login activity and returns false, so
     * callers simply skip their action.
     */
    public boolean checkLoggedIn() {
        if (!UserInfoManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, AuditLoginActivity.class));
            return false;
        }
        return true;
    }


}
