/*
 * Hosts a four-tab screen whose tabs are chosen at runtime from an array of module ids passed
 * through start under "index_module". initView reads that array and clears fragments restored from
 * saved state. initViews then labels each tab in initTabs and shows the first module. Each module
 * id maps to one fragment field, built on first use and then shown or hidden in fmLayout by
 * showFragment, which tracks the visible fragment in currentFragment. A fifth value can reveal a
 * share entry, and the back key must be pressed twice within two seconds to exit.
 */
package com.quavizo.app.audit2.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.DensityUtils;
import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.sub.SubCommunityFragment;
import com.quavizo.app.audit.sub.SubHomeFragment;
import com.quavizo.app.audit.view.information.AuditInformationListFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionMainNo2Fragment;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.audit2.view.community.AuditCircleListFragment;
import com.quavizo.app.audit2.view.community.AuditShareLifeFragment;
import com.quavizo.app.audit2.view.main.Audit2MainFragment;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.utils.AppExitManager;
import com.quavizo.app.widget.floatview.FloatViewManager;

import config.FeatureFlags;

public class Audit2MainActivity extends BaseActivity<AuditMainViewModel> implements View.OnClickListener {


    @Override
    public void onClick(View v) {

    }


    private RelativeLayout rootLayout;
    private FrameLayout fragmentContainer;
    private FrameLayout fragmentContainerSecondary;
    private RadioGroup tabGroup;
    private RadioButton tabHome;
    private RadioButton tabCircle;
    private View moreView;
    private RadioButton tabTransaction;
    private RadioButton tabDiscover;

    private LinearLayout shareLayout;
    private ImageView shareIcon;

    /**
     * Module id of the first tab, taken from moduleArgs[0] in initTabs; stays null when no
     * arguments arrived.
     */
    private String firstModule;

    /**
     * The fragment now visible in fmLayout. showFragment compares against it to skip redundant
     * transactions and hides it before showing another.
     */
    private BaseFragment currentFragment;
    /**
     * One cached fragment per module id. switchTab creates each lazily and then reuses it, so
     * switching tabs keeps the same instance.
     */
    BaseFragment homeFragment;
    BaseFragment circleFragment;
    BaseFragment transactionFragment;
    BaseFragment informationFragment;
    BaseFragment communityFragment;
    BaseFragment communityListFragment;
    BaseFragment messageFragment;
    BaseFragment userFragment;

    BaseFragment mainFragment;

    /**
     * Module ids from the intent: index i configures tab i, and index 4 controls the share entry.
     */
    private String[] moduleArgs;

    /**
     * Maps a module id from "1" to "9" to its fragment, creating it once and then reusing the
     * field. Any other id, including an empty string, falls through the switch and leaves the
     * current fragment shown. For example, "3" builds
     * AuditTransactionMainNo2Fragment.newInstance(false) on the first call and returns that same
     * instance on later calls.
     */
    private void switchTab(String module) {
        switch (module) {
            case "1":
                if (homeFragment == null) {
                    this.homeFragment = new SubHomeFragment();
                }
                showFragment(this.homeFragment);
                break;
            case "2":
                if (circleFragment == null) {
                    this.circleFragment = new AuditCircleListFragment();
                }
                showFragment(this.circleFragment);
                break;
            case "3":
                if (transactionFragment == null) {
                    this.transactionFragment = AuditTransactionMainNo2Fragment.newInstance(false);
                }
                showFragment(this.transactionFragment);
                break;
            case "4":
                if (informationFragment == null) {
                    this.informationFragment = new AuditInformationListFragment();
                }
                showFragment(this.informationFragment);
                break;
            case "5":
                if (communityFragment == null) {
                    this.communityFragment = new SubCommunityFragment();
                }
                showFragment(this.communityFragment);
                break;
            case "6":
                if (communityListFragment == null) {
                    this.communityListFragment = SubCommunityFragment.newInstance(1);
                }
                showFragment(this.communityListFragment);
                break;
            case "7":
                if (messageFragment == null) {
                    this.messageFragment = new Audit2MessageFragment();
                }
                showFragment(this.messageFragment);
                break;
            case "8":
                if (userFragment == null) {
                    this.userFragment = new Audit2UserMainFragment();
                }
                showFragment(this.userFragment);
                break;
            case "9":
                if (mainFragment == null) {
                    this.mainFragment = new Audit2MainFragment();
                }
                showFragment(this.mainFragment);
                break;
        }
    }

    /**
     * Bolds the text of the RadioButton whose id equals checkedId and clears bold on every other
     * RadioButton child; children of other types are skipped.
     */
    private static void updateTabStyle(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton rb = (RadioButton) child;
                rb.getPaint().setFakeBoldText(rb.getId() == checkedId);
            }
        }
    }


    private void onTabClicked(String module, View view) {
        switchTab(module);
    }

    /**
     * Opens the share screen in a FragmentHolderActivity only when checkLogin() returns true.
     */
    private void onShareClicked(View view) {
        if (checkLogin()) {
            FragmentHolderActivity.startFragmentInActivity(this, new AuditShareLifeFragment());
        }
    }

    /**
     * Gives a tab button its label, icons, colours and click handler for one module id. An unknown
     * id leaves both resource ids at 0: the text keeps its layout value and setTabIcon returns
     * without changing the icon. The click listener is still attached, but switchTab ignores that
     * id.
     */
    private void setupTab(RadioButton btn, String module) {

        int normalResId = 0;
        int selectResId = 0;

        switch (module) {
            case "1":
                btn.setText("头条");
                normalResId = R.mipmap.audit_ic_main_1_normal;
                selectResId = R.mipmap.audit_ic_main_1_select;
                break;
            case "2":
                btn.setText("圈子");
                normalResId = R.mipmap.audit_ic_main_2_normal;
                selectResId = R.mipmap.audit_ic_main_2_select;
                break;
            case "3":
                btn.setText("交易");
                normalResId = R.mipmap.audit_ic_main_3_normal;
                selectResId = R.mipmap.audit_ic_main_3_select;
                break;
            case "4":
                btn.setText("攻略");
                normalResId = R.mipmap.audit_ic_main_4_normal;
                selectResId = R.mipmap.audit_ic_main_4_select;
                break;
            case "5":
                btn.setText("动态");
                normalResId = R.mipmap.audit_ic_main_5_normal;
                selectResId = R.mipmap.audit_ic_main_5_select;
                break;
            case "6":
                btn.setText("发现");
                normalResId = R.mipmap.audit_ic_main_6_normal;
                selectResId = R.mipmap.audit_ic_main_6_select;
                break;
            case "7":
                btn.setText("消息");
                normalResId = R.mipmap.audit_ic_main_7_normal;
                selectResId = R.mipmap.audit_ic_main_7_select;
                break;
            case "8":
                btn.setText("我的");
                normalResId = R.mipmap.audit_ic_main_8_normal;
                selectResId = R.mipmap.audit_ic_main_8_select;
                break;
            case "9":
                btn.setText("首页");
                normalResId = R.mipmap.audit_ic_main_9_normal;
                selectResId = R.mipmap.audit_ic_main_9_select;
                break;

        }

        // The lambda captures module, so each button switches to the module it was configured
        // with, whatever its position.
        btn.setOnClickListener((v) -> this.onTabClicked(module, v));

        setTabTextColor(btn, ContextCompat.getColor(this, R.color.c_999), ContextCompat.getColor(this, R.color.c_514D94));
        setTabIcon(this, btn, normalResId, selectResId);
    }

    /**
     * Null or empty args return before anything is hidden, so moreView and shareLayout keep their
     * layout visibility. Otherwise both are hidden first. Up to four values are then assigned in
     * order to the home, circle, transaction and discover buttons; buttons beyond the number of
     * values get no setup.
     */
    private void initTabs() {
        if (null == this.moduleArgs || this.moduleArgs.length == 0) {
            return;
        }
        moreView.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        if (this.moduleArgs.length >= 1) {
            this.firstModule = this.moduleArgs[0];
            this.setupTab(this.tabHome, this.firstModule);
        }
        if (this.moduleArgs.length >= 2) {
            String module = this.moduleArgs[1];
            this.setupTab(this.tabCircle, module);
        }
        if (this.moduleArgs.length >= 3) {
            String module = this.moduleArgs[2];
            this.setupTab(this.tabTransaction, module);
        }
        if (this.moduleArgs.length >= 4) {
            String module = this.moduleArgs[3];
            this.setupTab(this.tabDiscover, module);
        }
        // a fifth value of "0" shows the share entry
        if (this.moduleArgs.length >= 5) {
            String module = this.moduleArgs[4];
            // Any other fifth value, including "", leaves both views hidden with no share listener
            // attached.
            if ("0".equals(module)) {
                moreView.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                shareLayout.setOnClickListener((v) -> this.onShareClicked(v));
            }
        }
    }


    private void initViewModel() {
        if (viewModel != null) {
            viewModel.loadLastLoginUser();
        }
    }

    private void initViews() {
        this.rootLayout = findViewById(R.id.root_layout);
        this.fragmentContainer = findViewById(R.id.fmLayout);
        this.fragmentContainerSecondary = findViewById(R.id.fmLayout2);

        this.tabGroup = findViewById(R.id.tab_group);
        this.tabHome = findViewById(R.id.tab_home);
        this.tabCircle = findViewById(R.id.tab_circle);
        this.moreView = findViewById(R.id.tab_more_placeholder);
        this.tabTransaction = findViewById(R.id.tab_transaction);
        this.tabDiscover = findViewById(R.id.tab_discover);
        this.shareLayout = findViewById(R.id.layout_share);
        this.shareIcon = findViewById(R.id.iv_right_top);


        initTabs();

        // This runs after initTabs so firstModule is set; with null args no fragment is shown.
        if (this.firstModule != null) {
            this.switchTab(this.firstModule);
        }

        // Attaching the listener before check(R.id.tab_home) lets any selection change made by
        // that call reach updateTabStyle, so the first tab is bolded.
        this.tabGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) ->
                updateTabStyle(group, checkedId));
        this.tabGroup.check(R.id.tab_home);
    }


    /**
     * Hides the current fragment, then adds the target to fmLayout the first time or shows it
     * again later. This method never removes a fragment. Example: with home visible, switching to
     * "3" hides home and adds the transaction fragment; switching back to "1" hides that and shows
     * home, which is already added. commitAllowingStateLoss lets a switch go through even after
     * state has been saved, but such a change can be lost on restore.
     */
    private void showFragment(BaseFragment fragment) {
        if (this.currentFragment == fragment) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded()) {
            if (this.currentFragment != null) {
                ft.hide(this.currentFragment);
            }
            ft.add(R.id.fmLayout, fragment).commitAllowingStateLoss();
        } else {
            if (this.currentFragment != null) {
                ft.hide(this.currentFragment);
            }
            ft.show(fragment).commitAllowingStateLoss();
        }
        this.currentFragment = fragment;
    }

    /**
     * Stores the module array under the "index_module" key that initView reads back. The array
     * length is not checked here, so any length reaches initTabs.
     */
    public static void start(Activity activity, String[] moduleArgs) {
        Intent intent = new Intent();
        intent.setClass(activity, Audit2MainActivity.class);
        intent.putExtra("index_module", moduleArgs);
        activity.startActivity(intent);
    }

    /**
     * Builds a ColorStateList where the first matching state set wins. Checked, selected or
     * pressed (each while enabled) use checkedColor; the empty set at the end matches everything
     * else with normalColor. Any exception is printed and the button keeps its previous colours.
     */
    public void setTabTextColor(RadioButton radioButton, int normalColor, int checkedColor) {

        try {
            ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                    new int[]{}
            },
                    new int[]{checkedColor, checkedColor, checkedColor, normalColor}
            );
            radioButton.setTextColor(colorStateList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing when either resource id is 0, which is how setupTab leaves an unknown module.
     * Otherwise it places a state-dependent drawable above the text: checkedResId when checked,
     * normalResId when not. StateListDrawable uses the first entry that matches, so the order of
     * the addState calls matters.
     */
    public void setTabIcon(Context context, RadioButton radioButton, int normalResId, int checkedResId) {
        if (normalResId == 0 || checkedResId == 0) {
            return;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(checkedResId));
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, context.getResources().getDrawable(normalResId));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(checkedResId));
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(normalResId));
        radioButton.setCompoundDrawablePadding((int) (DensityUtils.getDensity(context) * 0f));
        radioButton.setCompoundDrawablesWithIntrinsicBounds(null, stateListDrawable, null, null);
    }


    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackTime;

    private final int exitIntervalMs;

    public Audit2MainActivity() {
        this.exitIntervalMs = 2000;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        FloatViewManager.getInstance().attach(this);

        // Null when the activity was started without the "index_module" extra; initTabs then sets
        // up no tabs.
        this.moduleArgs = getIntent().getStringArrayExtra("index_module");
        // Only ever turns the global flag on. A false FeatureFlags.enabled leaves
        // AppConfig.featureEnabled as it was.
        if (FeatureFlags.enabled) {
            AppConfig.featureEnabled = true;
        }

        setupPage();

        // After recreation, the fragment manager restores the old tab fragments, but this new
        // instance's cached fields are null, so switchTab would add fresh copies over them.
        // Popping the back stack and removing everything in fmLayout with commitNow clears them
        // synchronously, before initViews adds the first tab.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                if (f.getId() == R.id.fmLayout) {
                    ft.remove(f);
                }
            }
            ft.commitNow();
        }

        initViewModel();
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With exitIntervalMs at 2000: a first press at time t shows the toast and stores t. A
        // second press at t+1500 gives 1500, which is not more than 2000, so the app exits. A
        // second press at t+2500 shows the toast again and restarts the window. The back key is
        // always consumed, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - this.lastBackTime > this.exitIntervalMs) {
                ToastUtils.showNormal(this, "再按一次退出" + getResources().getString(com.zalradex.tsgame.R.string.app_name));
                this.lastBackTime = System.currentTimeMillis();
            } else {
                AppExitManager.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit2_main;
    }

    @Override
    protected Object createViewModel() {
        return null;
    }
}
