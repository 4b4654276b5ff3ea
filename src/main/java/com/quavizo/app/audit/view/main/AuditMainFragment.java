/*
 * Builds the audit home as a tabbed pager whose pages come from the module codes in the
 * index_module argument. initView reads the codes first. createFragments and createTitles map each
 * code to one page and one tab title, and an unknown code gets neither. initView then styles the
 * tab strip, adds a user-center icon and a customer-service button around it, loads the last
 * logged-in user, and hides the strip when the only code is "9". childFragments is kept so that
 * selectGameTab and onFragmentResult can reach the pages.
 */
package com.quavizo.app.audit.view.main;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.DensityUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.view.game.AuditGameMainFragment;
import com.quavizo.app.audit.view.kefu.AuditKefuCenterFragment;
import com.quavizo.app.audit.view.server.AuditServerPagerFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionMainNo2Fragment;
import com.quavizo.app.audit.view.user.AuditUserMainFragment;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import config.PageConfig;

public class AuditMainFragment extends BaseViewPagerFragment<AuditMainViewModel> {
    /**
     * Filled by createFragments in tab order; it stays null until that runs, which selectGameTab
     * and onFragmentResult check for.
     */
    List<Fragment> childFragments;
    private String[] moduleNames;

    /**
     * The codes travel under index_module, the same key AuditMainActivity uses for its intent
     * extra.
     */
    public static AuditMainFragment newInstance(String[] moduleNames) {
        AuditMainFragment fragment = new AuditMainFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray("index_module", moduleNames);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getStateEventKey() {
        return PageConfig.AUDIT_MAIN_TAG;
    }

    @Override
    protected boolean isIndicatorScrollable() {
        return true;
    }

    @Override
    protected List<Fragment> createFragments() {
        // Each call makes a new list, replacing the one that selectGameTab and onFragmentResult
        // read.
        childFragments = new ArrayList<>();
        if (moduleNames != null) {
            // Pages follow the array order, so ["2","1"] puts the game circle before the home
            // list. Duplicate codes give duplicate pages and unknown codes are skipped. Codes 9
            // and 10 build the transaction page with its default constructor, while code 3 passes
            // true.
            for (int i = 0; i < moduleNames.length; i++) {
                String moduleName = moduleNames[i];
                if ("1".equals(moduleName)) {
                    //首页
                    childFragments.add(new AuditRecommendedListFragment());
                } else if ("2".equals(moduleName)) {
                    //游戏圈
                    childFragments.add(new AuditGameListFragment());
                } else if ("3".equals(moduleName)) {
                    //交易中心
                    childFragments.add(AuditTransactionMainNo2Fragment.newInstance(true));
                } else if ("4".equals(moduleName)) {
                    //开服表
                    childFragments.add(AuditServerPagerFragment.newInstance(1));
                } else if ("5".equals(moduleName)) {
                    //bt
                    childFragments.add(AuditGameMainFragment.newInstanceWithActionBar(1, false));
                } else if ("6".equals(moduleName)) {
                    //折扣
                    childFragments.add(AuditGameMainFragment.newInstanceWithActionBar(2, false));
                } else if ("7".equals(moduleName)) {
                    //h5
                    childFragments.add(AuditGameMainFragment.newInstanceWithActionBar(3, false));
                } else if ("8".equals(moduleName)) {
                    //单机
                    childFragments.add(AuditGameMainFragment.newInstanceWithActionBar(4, false));
                } else if ("9".equals(moduleName)) {
                    //交易中心  参数有别于参数3
                    childFragments.add(new AuditTransactionMainNo2Fragment());
                } else if ("10".equals(moduleName)) {
                    //交易中心
                    childFragments.add(new AuditTransactionMainNo2Fragment());
                }
            }
        }
        // With no codes this returns an empty list.
        return childFragments;
    }

    /**
     * Must stay in step with createFragments so each title matches its fragment; an unknown code
     * gets no title, just as it gets no fragment.
     */
    @Override
    protected String[] createTitles() {
        if (moduleNames == null) {
            return new String[]{};
        }
        // Titles are first placed by index, leaving null for unknown codes, then compacted:
        // ["1","x","2"] yields ["首页","游戏圈"], which lines up with the two pages createFragments
        // builds.
        String[] titles = new String[moduleNames.length];

        for (int i = 0; i < moduleNames.length; i++) {
            String moduleName = moduleNames[i];
            if ("1".equals(moduleName)) {
                titles[i] = "首页";
            } else if ("2".equals(moduleName)) {
                titles[i] = "游戏圈";
            } else if ("3".equals(moduleName)) {
                titles[i] = "交易中心";
            } else if ("4".equals(moduleName)) {
                titles[i] = "开服表";
            } else if ("5".equals(moduleName)) {
                titles[i] = "BT";
            } else if ("6".equals(moduleName)) {
                titles[i] = "折扣";
            } else if ("7".equals(moduleName)) {
                titles[i] = "H5";
            } else if ("8".equals(moduleName)) {
                titles[i] = "单机";
            } else if ("9".equals(moduleName)) {
                titles[i] = "交易中心";
            } else if ("10".equals(moduleName)) {
                titles[i] = "交易中心";
            }
        }

        List<String> kept = new ArrayList<>();
        for (String title : titles) {
            if (title != null) {
                kept.add(title);
            }
        }
        return kept.toArray(new String[0]);
    }

    public void selectGameTab() {
        if (viewPager != null) {
            // Finds the game-circle page among the child fragments and switches to its tab.
            // Nothing happens if the pager is not built, no such page exists, or it is not in
            // childFragments.
            AuditGameListFragment gameListFragment = findChildFragment(AuditGameListFragment.class);
            if (childFragments != null) {
                int index = childFragments.indexOf(gameListFragment);
                if (index != -1) {
                    viewPager.setCurrentItem(index);
                }
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Every result goes to each BaseFragment page, so each page must decide whether the
        // request code is its own.
        if (childFragments != null) {
            for (Fragment fragment : childFragments) {
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onFragmentResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // moduleNames is read before super.initView; while it is null, createFragments and
            // createTitles return empty results.
            moduleNames = getArguments().getStringArray("index_module");
        }
        super.initView(savedInstanceState);

        // Keeps up to eight pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(8);
        showSuccess();
        setupIndicator();
        setupServiceEntries();
        setupViewPager();
        loadData();
        // With "9" as the only code, just the transaction page is shown, so the tab strip with its
        // icon and button is hidden.
        if (isSingleModule()) {
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    private void setupIndicator() {
        if (indicator != null) {
            int selectedTextColor = ContextCompat.getColor(_mActivity, 2131099855);
            int normalTextColor = ContextCompat.getColor(_mActivity, 2131099737);

            indicator.b = 1;
            indicator.g = selectedTextColor;
            indicator.h = normalTextColor;
            indicator.n = normalTextColor;
            indicator.o = selectedTextColor;
            // Each size here is a dp amount multiplied by density, so it scales with the screen.
            indicator.k = (int) (3 * density);
            indicator.l = (int) (20 * density);
            indicator.f = 20 * density;
            indicator.e = 15 * density;
            indicator.m = 2 * density;
            indicator.p = (int) (5 * density);
            indicator.setPadding(0, (int) (5 * density), 0, 0);
            indicator.o();
        }
    }

    private void setupServiceEntries() {
        if (indicatorContainer != null) {
            //个人中心icon
            ImageView ivUser = new ImageView(_mActivity);
            ivUser.setImageResource(R.mipmap.ic_audit_user);
            FrameLayout.LayoutParams userLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One 12 dp margin is shared by the icon and the button on every side.
            int space = (int) (12 * density);
            userLp.setMargins(space, space, space, space);
            userLp.gravity = Gravity.CENTER_VERTICAL;
            ivUser.setLayoutParams(userLp);
            ivUser.setOnClickListener(this::openUserCenter);
            indicatorContainer.addView(ivUser);

            //客服中心
            TextView tvCustomer = new TextView(_mActivity);
            FrameLayout.LayoutParams customerLp = new FrameLayout.LayoutParams((int) (72 * density), (int) (24 * density));
            customerLp.setMargins(space, space, space, space);
            // RIGHT places the button at the far end of the container, while the icon keeps the
            // default left position.
            customerLp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            tvCustomer.setLayoutParams(customerLp);
            tvCustomer.setGravity(Gravity.CENTER);
            tvCustomer.setText("客服中心");
            tvCustomer.setTextColor(ContextCompat.getColor(_mActivity, 2131099737));
            tvCustomer.setTextSize(14);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A 16 dp corner radius on a 24 dp tall box is more than half its height, so the ends
            // are fully rounded.
            gradientDrawable.setCornerRadius((float) (16 * density));
            gradientDrawable.setStroke((int) (0.5 * density), ContextCompat.getColor(_mActivity, 2131099737));
            tvCustomer.setBackground(gradientDrawable);
            tvCustomer.setOnClickListener(this::openKefuCenter);
            indicatorContainer.addView(tvCustomer);

            FrameLayout.LayoutParams indicatorLp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
            // Side margins of 70 dp and 90 dp keep the tab strip between the icon on the left and
            // the button on the right. dp2px converts these two values, while the sizes above use
            // density products.
            indicatorLp.setMargins(DensityUtils.dp2px(_mActivity, 70f), 0, DensityUtils.dp2px(_mActivity, 90f), 0);
            indicator.setLayoutParams(indicatorLp);
        }
    }

    private void loadData() {
        if (mViewModel != null) {
            // This only starts the view model's load; nothing here reads its result.
            mViewModel.loadLastLoginUser();
        }
    }

    private boolean isSingleModule() {
        return moduleNames != null && moduleNames.length == 1 && "9".equals(moduleNames[0]);
    }

    private void openUserCenter(View view) {
        // The user center opens only when checkLogin returns true.
        if (checkLogin()) {
            startFragment(new AuditUserMainFragment());
        }
    }

    private void openKefuCenter(View view) {
        // The customer-service page opens without a login check, unlike the user center.
        start(new AuditKefuCenterFragment());
    }
}
