/*
 * A tabbed recharge-detail page with income and expense tabs. Each tab is a CurrencyListFragment,
 * built with type 1 and type 2 respectively. Titles and fragments are paired by list position, so
 * the two arrays must stay in the same order.
 */
package com.quavizo.app.core.view.currency;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrencyMainFragment extends BaseViewPagerFragment {
    @Override
    protected String[] createTitles() {
        return new String[]{"收入","支出"};
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(CurrencyListFragment.newInstance(1));
        mFragments.add(CurrencyListFragment.newInstance(2));
        return mFragments;
    }

    @Override
    protected boolean isTabFixed() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The title bar is initialized before its text is set, and the pager is set up last.
        initTitleBar();
        setTitleText("充值明细");//设置title
        setupViewPager();
    }

    @Override
    public Object getStateView() {
        return null;
    }

    @Override
    protected String getTitle() {
        // A page name that is separate from the visible title text set in initData.
        return "充值明细页面";
    }
}
