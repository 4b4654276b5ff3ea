/*
 * Builds a two-tab pager for one game type. newInstance stores the type in the arguments.
 * createTitles and createFragments supply the tab titles and the matching list fragments, in the
 * same order. initView shows the content and then sets up the pager. Each list fragment receives
 * the game type and one day's date as a yyyy-MM-dd string.
 */
package com.quavizo.app.audit.view.server;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The audit home's server table (开服表): today's and tomorrow's openings of one game type, one
 * AuditServerListFragment per day.
 */
public class AuditServerPagerFragment extends BaseViewPagerFragment {

    public static AuditServerPagerFragment newInstance(int gameType) {
        AuditServerPagerFragment fragment = new AuditServerPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_type", gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String[] createTitles() {
        return new String[]{"今日开服", "明日开服"};
    }

    @Override
    protected List<Fragment> createFragments() {
        // Game type 1 is used when there are no arguments or the key is missing.
        int gameType = getArguments() == null ? 1 : getArguments().getInt("game_type", 1);
        // SimpleDateFormat uses the device's default time zone, so each tab's day is the local
        // calendar day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Both dates come from this single clock reading, so the two tabs always show consecutive
        // days computed from the same instant.
        long now = System.currentTimeMillis();
        List<Fragment> list = new ArrayList<>();
        list.add(AuditServerListFragment.newInstance(gameType, format.format(new Date(now))));
        // The second tab adds exactly 86,400,000 ms (24 × 60 × 60 × 1000) to that instant.
        list.add(AuditServerListFragment.newInstance(gameType, format.format(new Date(now + 86400000L))));
        return list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setupViewPager();
    }
}
