/*
 * Tab container with a title bar that pairs two AopIntegralListFragment pages, created with types
 * 1 and 2, with the two titles from createTitles. Entries in both arrays match by index, so
 * reordering one requires reordering the other.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class AopIntegralDetailFragment extends BaseViewPagerFragment {

    @Override
    public Object getStateKey() {
        return null;
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(AopIntegralListFragment.newInstance(1));
        list.add(AopIntegralListFragment.newInstance(2));
        return list;
    }

    @Override
    protected String[] createTitles() {
        return new String[]{"收入", "支出"};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("积分明细");
        // The content state is shown at once because this screen loads nothing itself; each tab
        // fetches its own list.
        showSuccess();
        setupViewPager();
    }

    @Override
    protected boolean isTitleVisible() {
        return true;
    }
}
