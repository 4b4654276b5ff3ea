/*
 * Game library page that hosts AopMainGameClassification2Fragment in fl_container, with search,
 * download-manager and back icons in its header. Arguments are read before the base onViewCreated
 * runs. The classification fragment is then built with genreId and swapped in through
 * switchFragment, which tracks the visible child in currentFragment. The download manager opens
 * only when FeatureFlags.skipLogin is set or the user is logged in, while search opens without a
 * check.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.mvvm.base.BaseMvvmFragment;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.view.game.GameDownloadManagerFragment;
import com.quavizo.app.core.view.game.GameSearchFragment;
import config.FeatureFlags;

public class AopNewMainGameFragment extends BaseFragment {

    /**
     * Child fragment created in showClassificationFragment and placed in fl_container.
     */
    BaseMvvmFragment classificationFragment;

    private RelativeLayout headerLayout;
    private ImageView searchIcon;
    private ImageView downloadIcon;
    private ImageView backIcon;
    /**
     * Child fragment currently shown; switchFragment hides it before showing the next one.
     */
    private BaseMvvmFragment currentFragment;

    private int pageIndex;
    private int gameType = 1;
    private int genreId;
    private int tabId;

    public static AopNewMainGameFragment newInstance(int position) {
        AopNewMainGameFragment fragment = new AopNewMainGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getViewModelOrNull() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_main_game_new;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        // newInstance sets only page_index, so a fragment built by it gets genreId 0, gameType 1
        // and tabId 0.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("page_index", 0);
            genreId = getArguments().getInt("game_genre_id", 0);
            gameType = getArguments().getInt("game_type", 1);
            tabId = getArguments().getInt("tab_id");
        }

        super.onViewCreated(savedInstanceState);
        initViews();
        showClassificationFragment();
        showSuccess();
    }

    @Override
    protected String getTitleText() {
        return "游戏库";
    }

    private void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.rl_header);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        downloadIcon = (ImageView) findViewById(R.id.iv_download);
        backIcon = (ImageView) findViewById(R.id.iv_back);

        downloadIcon.setOnClickListener(this::onDownloadClick);
        backIcon.setOnClickListener(this::onBackClick);
        searchIcon.setOnClickListener(this::onSearchClick);
    }

    private void switchFragment(BaseMvvmFragment fragment) {
        // Returns early for the fragment already shown, so a repeat call opens no transaction.
        if (currentFragment == fragment) {
            return; // 已经是当前Fragment，无需切换
        }
        // A fragment is added the first time it is shown and only shown on later calls, so it is
        // never added twice; the current fragment is hidden in both cases.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 判断Fragment是否已经添加
        if (!fragment.isAdded()) {
            // 隐藏当前Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // 添加新Fragment
            transaction.add(R.id.fl_container, fragment).commitAllowingStateLoss();
        } else {
            // 隐藏当前Fragment
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // 显示新Fragment
            transaction.show(fragment).commitAllowingStateLoss();
        }
        // Set after the commit so the next call knows which child to hide.
        currentFragment = fragment;
    }

    private void showClassificationFragment() {
        classificationFragment = AopMainGameClassification2Fragment.newInstance(1, genreId,false);
        switchFragment(classificationFragment);
    }

    private void onDownloadClick(View view) {
        // With neither the flag set nor a login, the tap does nothing.
        if (FeatureFlags.skipLogin || isLoggedIn()) {
            startFragment(new GameDownloadManagerFragment());
        }
    }

    private void onBackClick(View v) {
        goBack();
    }

    private void onSearchClick(View view) {
        startFragment(new GameSearchFragment());
    }

}
