/*
 * Bottom-tab container that switches among four child fragments inside fl_container using the
 * child fragment manager. A click on a tab's RadioButton reaches onClick, which maps the button id
 * to a position. selectTab creates that tab's fragment on first use and passes it to showFragment,
 * which hides the current fragment and adds or shows the target. The forum tab requires
 * checkLogin, and when that fails the group is re-checked to the tab still shown. Tab icons, text
 * colors and bold text follow each button's checked state.
 */
package com.quavizo.app.audit.sub;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.view.game.AuditGameItemListFragment;
import com.quavizo.app.base.BaseFragment;

import java.util.TreeMap;

import app.util.DensityUtils;

public class SubMainFragment extends BaseFragment implements View.OnClickListener {
    private RadioGroup tabGroup;
    private RadioButton homeTab;
    private RadioButton forumTab;
    private RadioButton communityTab;
    private RadioButton mineTab;
    private BaseFragment homeFragment;
    private BaseFragment forumFragment;
    private BaseFragment communityFragment;
    private BaseFragment mineFragment;
    /**
     * The fragment now visible; showFragment and currentTabId compare it by reference to find the
     * active tab.
     */
    private BaseFragment currentFragment;

    /**
     * Tab logic runs from per-button click listeners, not from the group. The home fragment is
     * shown directly through onClick(homeTab), and the group listener only updates bold text
     * before rb_home is checked.
     */
    private void bindTabs() {
        tabGroup = (RadioGroup) findView(R.id.tabGroup);
        homeTab = (RadioButton) findView(R.id.rb_home);
        forumTab = (RadioButton) findView(R.id.rb_forum);
        communityTab = (RadioButton) findView(R.id.rb_community);
        mineTab = (RadioButton) findView(R.id.rb_mine);
        homeTab.setOnClickListener(this);
        forumTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        onClick(homeTab);
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            updateTabBold(group, checkedId);
        });
        tabGroup.check(R.id.rb_home);
    }

    private void showFragment(BaseFragment fragment) {
        // Reselecting the visible tab returns early, so no empty transaction is committed.
        if (currentFragment == fragment) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A fragment is added on its first display and only shown after that, so a hidden child
        // keeps its views and state across tab switches.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            // commitAllowingStateLoss lets the switch go through even after the state is saved, at
            // the cost that the change may be lost if that state is later restored.
            transaction.add(R.id.fl_container, fragment).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }

            transaction.show(fragment).commitAllowingStateLoss();
        }

        currentFragment = fragment;
    }

    /**
     * Positions 0 to 3 are home, forum, community and mine. Each fragment is built once and then
     * reused, and other positions do nothing.
     */
    private void selectTab(int position) {
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new SubHomeFragment();
                }

                showFragment(homeFragment);
                break;
            case 1:
                if (forumFragment == null) {
                    // The forum tab is a game item list with a fixed title, an intro text and the
                    // api parameter market_qa_ranking; TreeMap keeps the parameters sorted by key.
                    TreeMap<String, String> paramsMap = new TreeMap<>();
                    paramsMap.put("api", "market_qa_ranking");
                    forumFragment = AuditGameItemListFragment.newInstanceWithOptions("论坛", "      游戏大佬云集，在线解答！从小白进化成大神，玩游戏随便上线满V，得无限元宝，享GM特权！\n      ——不怕你菜，就怕你不敢问！", paramsMap, false);
                }
                showFragment(forumFragment);
                break;
            case 2:
                if (communityFragment == null) {
                    communityFragment = new SubCommunityFragment();
                }

                showFragment(communityFragment);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new SubUserMineFragment();
                }

                showFragment(mineFragment);
        }

    }

    /**
     * Fake bold is set only on the checked button and cleared on the others; children that are not
     * RadioButtons are skipped.
     */
    private static void updateTabBold(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RadioButton) {
                RadioButton rb = (RadioButton) v;
                rb.getPaint().setFakeBoldText(rb.getId() == checkedId);
            }
        }

    }

    private void updateTabIcons() {
        setTabIcon(_mActivity, homeTab, R.mipmap.ic_main_1_normal, R.mipmap.ic_main_1_select);
        setTabIcon(_mActivity, forumTab, R.mipmap.ic_main_2_normal, R.mipmap.ic_main_2_select);
        setTabIcon(_mActivity, communityTab, R.mipmap.ic_main_3_normal, R.mipmap.ic_main_3_select);
        setTabIcon(_mActivity, mineTab, R.mipmap.ic_main_4_normal, R.mipmap.ic_main_4_select);
        int selectedTextColor = ContextCompat.getColor(_mActivity, R.color.text_color_from_132);
        int normalTextColor = ContextCompat.getColor(_mActivity, R.color.colorPrimary);
        setTabTextColor(homeTab, normalTextColor, selectedTextColor);
        setTabTextColor(forumTab, normalTextColor, selectedTextColor);
        setTabTextColor(communityTab, normalTextColor, selectedTextColor);
        setTabTextColor(mineTab, normalTextColor, selectedTextColor);
    }

    /**
     * The first matching state set wins, so checked, selected or pressed (each while enabled) gets
     * the check color, and the empty set makes normal the fallback.
     */
    public void setTabTextColor(RadioButton view, int normal, int check) {
        try {
            //选中色
            view.setTextColor(new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_selected, android.R.attr.state_enabled},
                            new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
                            new int[]{}
                    }, new int[]{
                    check,
                    check,
                    check,
                    normal
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * StateListDrawable uses the first state set that matches, so the checked entries decide the
     * image: a checked button shows selectImg and an unchecked one shows normalImg.
     */
    public void setTabIcon(Context context, RadioButton view, int normalImg, int selectImg) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(selectImg));
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, context.getResources().getDrawable(normalImg));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(selectImg));
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, context.getResources().getDrawable(normalImg));
        // 3 dp converted to pixels; at a density of 2.0 this gives 6 px, truncated to an int.
        view.setCompoundDrawablePadding((int) (3 * DensityUtils.getDensity(context)));
        view.setCompoundDrawablesWithIntrinsicBounds(null, stateListDrawable, null, null);
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        showSuccess();
        // bindTabs shows the home fragment before updateTabIcons styles the buttons it looked up.
        bindTabs();
        updateTabIcons();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_community:
                selectTab(2);
                break;
            case R.id.rb_forum:
                if (checkLogin()) {
                    selectTab(1);
                } else {
                    // The RadioButton is already checked by the time its click listener runs, so
                    // after a failed login check the group is set back to the tab of the fragment
                    // still visible.
                    tabGroup.check(currentTabId());
                }
                break;
            case R.id.rb_home:
                selectTab(0);
                break;
            case R.id.rb_mine:
                selectTab(3);
        }

    }

    /**
     * Compares currentFragment by reference with the forum, community and mine fragments, and
     * falls back to rb_home.
     */
    private int currentTabId() {
        if (currentFragment == forumFragment) {
            return R.id.rb_forum;
        }
        if (currentFragment == communityFragment) {
            return R.id.rb_community;
        }
        if (currentFragment == mineFragment) {
            return R.id.rb_mine;
        }
        return R.id.rb_home;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sub_main;
    }

    @Override
    public int getStateViewId() {
        return 2131297605;
    }

    @Override
    public Object getPageType() {
        return null;
    }
}
