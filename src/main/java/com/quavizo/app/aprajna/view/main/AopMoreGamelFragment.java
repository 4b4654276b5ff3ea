/*
 * Hosts a view pager with a single AopNewMainGameFragment page at index 0 under an empty tab
 * title. The page is headed by the title 游戏大厅, with the back and search views hidden.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏大厅
 */
public class AopMoreGamelFragment extends BaseViewPagerFragment {

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(AopNewMainGameFragment.newInstance(0));
        return pages;
    }

    @Override
    protected String[] createTitles() {
        // One empty title for the one page created in createFragments.
        return new String[]{""};
    }

    @Override
    public Object getViewModelOrNull() {
        return null;
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        initTitleBar("游戏大厅");
        // Back and search are hidden and the success state is shown before setupViewPager builds
        // the pager.
        findViewById(R.id.ll_go_back).setVisibility(View.GONE);
        findViewById(R.id.ll_main_search).setVisibility(View.GONE);
        showSuccess();
        setupViewPager();
    }


}
