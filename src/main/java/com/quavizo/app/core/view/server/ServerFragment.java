/*
 * Hosts three tabs as a rounded radio group, and the checked button picks one of three
 * ServerListFragment children shown in a child container. initView styles the group and its
 * buttons, checks the first tab and shows its fragment before the change listener is attached.
 * After that, each check goes through onTabChecked, which selects the tab and reports an event.
 * selectTab calls showTabFragment, which creates each child lazily and caches it in a field.
 * switchFragment then hides the current child and adds or shows the new one, so children keep
 * their state across switches.
 */
package com.quavizo.app.core.view.server;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;

import tracking.EventReporter;

public class ServerFragment extends BaseFragment{

    private RadioButton tab1RadioButton;
    private RadioButton tab2RadioButton;
    private RadioButton tab3RadioButton;

    private RadioGroup tabRadioGroup;

    @Override
    public int getLayoutId() {
        return 2131494017;
    }

    @Override
    public int getTitleRes() {
        return 2131297605;
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        initViews();
    }

    private void initViews(){

        tab1RadioButton = (RadioButton) findViewById(R.id.rb_tab1);
        tab2RadioButton = (RadioButton) findViewById(R.id.rb_tab2);
        tab3RadioButton = (RadioButton) findViewById(R.id.rb_tab3);

        tabRadioGroup = (RadioGroup) findViewById(R.id.radio_group_tab);

        // 背景颜色
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(ContextCompat.getColor(_mActivity, 2131099932));
        // The group's corner radius is 32 dp in pixels, for example 64 px at density 2. The
        // buttons use 24 dp.
        shape.setCornerRadius(density * 8 * 4);
        tabRadioGroup.setBackground(shape);

        styleTabButton(tab1RadioButton);
        styleTabButton(tab2RadioButton);
        styleTabButton(tab3RadioButton);

        // The first tab is checked and shown directly, before the listener is set below. This
        // initial check therefore reports no tab event and does not pass through onTabChecked.
        tabRadioGroup.check(R.id.rb_tab1);
        selectTab(1);

        tabRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
    }

    private int currentTab = 0;

    private BaseFragment todayFragment;
    private BaseFragment yesterdayFragment;
    private BaseFragment weekFragment;

    private BaseFragment currentFragment;

    private void switchFragment(BaseFragment fragment) {
        // Selecting the fragment already shown does nothing, so no empty transaction is committed.
        if (currentFragment == fragment) return;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A fragment not yet added is added to the container. One already added was only hidden
        // earlier, so it is shown again rather than added twice. In both branches the previous
        // child is hidden, not removed, so its view stays alive.
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // commitAllowingStateLoss does not throw if the fragment's state has already been
            // saved. The cost is that this change may be lost when that state is restored.
            transaction.add(R.id.fragment_container_child, fragment).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commitAllowingStateLoss();
        }
        // currentFragment is updated once the commit is queued, and the transaction itself runs
        // asynchronously.
        currentFragment = fragment;
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // Only the three tab ids are handled, and any other id changes nothing and reports
        // nothing. Each tab reports the same first code with its own second code.
        switch (checkedId) {
            case R.id.rb_tab1:
                selectTab(1);
                EventReporter.getInstance().report(5, 70);
                break;
            case R.id.rb_tab2:
                selectTab(2);
                EventReporter.getInstance().report(5, 71);
                break;
            case R.id.rb_tab3:
                selectTab(3);
                EventReporter.getInstance().report(5, 72);
                break;
        }
    }

    private void styleTabButton(RadioButton button) {
        // ColorStateList uses the first state set that matches. A checked and enabled button gets
        // the first color, and the empty set matches every other state.
        button.setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked, android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        ContextCompat.getColor(_mActivity, 2131100262),
                        ContextCompat.getColor(_mActivity, 2131099829)
                }
        ));

        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadius(density * 8 * 3);
        normalDrawable.setColor(ContextCompat.getColor(_mActivity, 2131100260));
        // The stroke is 1 dp truncated to whole pixels, so density 2.75 gives 2 px. It uses the
        // same color as the fill.
        normalDrawable.setStroke((int) (1 * density), ContextCompat.getColor(_mActivity, 2131100260)); // 描边颜色和宽度

        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setCornerRadius(density * 8 * 3);
        selectedDrawable.setColor(ContextCompat.getColor(_mActivity, 2131099774));

        // The unchecked entry uses the negated attribute, so one of these two drawables matches
        // whether or not the button is checked.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, normalDrawable);

        button.setBackground(stateListDrawable);
    }

    private void showTabFragment(int tabIndex) {
        switch (tabIndex) {
            case 1:
                // Each child is created on its first selection and cached, so later selections
                // reuse the same instance.
                if (todayFragment == null)
                    todayFragment = ServerListFragment.newInstance(tabIndex,"today");
                switchFragment(todayFragment);
                break;
            case 2:
                if (yesterdayFragment == null)
                    yesterdayFragment = ServerListFragment.newInstance(tabIndex,"today");
                switchFragment(yesterdayFragment);
                break;
            case 3:
                if (weekFragment == null)
                    weekFragment = ServerListFragment.newInstance(tabIndex,"today");
                switchFragment(weekFragment);
                break;
            default:
                break;
        }
    }

    private void selectTab(int tab) {
        // Records the tab number and shows its fragment. It is called both at setup and from the
        // check listener.
        currentTab = tab;
        showTabFragment(tab);
    }

}
