/*
 * Shows a pager with two fixed tabs, each holding a trade-record list. Titles 全部 and 已购买 pair by
 * index with lists for the scenes user_all and user_buy, so reordering one array without the other
 * mislabels a tab. After the base setup it sets the 交易记录 title, shows the loaded state, then calls
 * setupViewPager.
 */
package com.quavizo.app.audit.view.transaction.record;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AuditTransactionRecordFragment_main extends BaseViewPagerFragment {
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
