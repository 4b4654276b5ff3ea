/*
 * Hosts a fixed two-tab pager of trade-record lists. Tab 全部 shows the user_all scene and tab 已购买
 * shows the user_buy scene; tabs and lists are matched by position, so createFragments and
 * createTitles must keep the same order. On creation it runs the base setup, sets the title bar to
 * 交易记录 and switches to the loaded state, and only then builds the pager.
 */
package com.quavizo.app.audit.view.transaction.record;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AuditTransactionRecordFragment extends BaseViewPagerFragment {
    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AuditTransactionRecordListFragment.newInstance("user_all"));
        fragments.add(AuditTransactionRecordListFragment.newInstance("user_buy"));
        return fragments;
    }

    @Override
    protected String[] createTitles() {
        return new String[]{"全部", "已购买"};
    }
     @Override
    protected boolean isTabFixed() {
        return true;
    }
    @Override
    public Object getTopView() {
        return null;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setTitleBar("交易记录");
        showSuccess();
        setupViewPager();
    }


}
