/*
 * Shows a tabbed pager with two IntegralListFragment pages, built with arguments 1 and 2 and
 * listed in the same order as the two tab titles. onCreated sets the screen title and shows the
 * content before it calls setupViewPager, which is the last step.
 */
package com.quavizo.app.core.view.community.integral;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailFragment extends BaseViewPagerFragment {

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    protected boolean isTabEnabled() {
        return true;
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IntegralListFragment.newInstance(1));
        fragments.add(IntegralListFragment.newInstance(2));
        return fragments;
    }

    @Override
    protected String[] createTitles() {
        return new String[]{"收入", "支出"};
    }

    @Override
    public void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        setTitleText("积分明细");
        showContent();
        setupViewPager();

    }
}
