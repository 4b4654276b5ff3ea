/*
 * Hosts a game-library page: a title bar with search, download and back icons above a child
 * container that shows a classification fragment built from the genre id in the arguments.
 * initView reads the arguments, lets the base class set up, wires the icons, and then swaps the
 * classification child in. switchFragment hides the previous child and adds or shows the new one
 * in a single transaction. currentFragment is the only record of which child is on screen, so
 * every swap has to go through switchFragment to keep it accurate.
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

public class AopNewMainGameFragment_trade extends BaseFragment {

    private RelativeLayout titleBar;
    private ImageView searchIcon;
    private ImageView downloadIcon;
    private ImageView backIcon;
    /**
     * The child currently shown in the container; it is null until the first swap and is compared
     * by reference to skip needless transactions.
     */
    private BaseMvvmFragment currentFragment;
    private int gameType = 1;
    BaseMvvmFragment gameClassificationFragment;

    private int pageIndex;

    private int gameGenreId;

    private int tabId;

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id._intercept_title_bar);
        searchIcon = (ImageView) findViewById(R.id.iv_top_search);
        downloadIcon = (ImageView) findViewById(R.id.iv_top_download);
        backIcon = (ImageView) findViewById(R.id.iv_top_back);

        downloadIcon.setOnClickListener(v -> onDownloadClick(v));
        backIcon.setOnClickListener(v -> onBackClick(v));
        searchIcon.setOnClickListener(v -> onSearchClick(v));
    }

    /**
     * Hide and show are used instead of replace, so children that were already added keep their
     * views and state inside the child fragment manager.
     */
    private void switchFragment(BaseMvvmFragment fragment) {
        // Returning early for the same instance avoids hiding and re-showing the child that is
        // already on screen.
        if (currentFragment == fragment) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // The first time a child is shown it is added to the container, and later swaps only
            // unhide it; commitAllowingStateLoss lets the swap run even after the host's state has
            // been saved.
            transaction.add(R.id.container_intercept_content, fragment).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commitAllowingStateLoss();
        }

        currentFragment = fragment;
    }

    private void showGameClassification() {
        // A new instance is built on each call, with a fixed type of 1 and the genre id read in
        // initView (0 when the arguments lack it).
        gameClassificationFragment = AopMainGameClassification2Fragment_trade.newInstance(1,gameGenreId,false);
        switchFragment(gameClassificationFragment);
    }



    /* ==================== 事件处理 ==================== */

    private void onDownloadClick(View v) {
        // 打开下载管理
        if (FeatureFlags.downloadEnabled || checkLoginState()) {
            // With the download flag set, the manager opens without a login check; otherwise
            // checkLoginState must return true, and it is not called at all when the flag
            // short-circuits the condition.
            startFragment(new GameDownloadManagerFragment());
        }
    }

    private void onBackClick(View v) {
        // 返回
        goBack();
    }

    private void onSearchClick(View v) {
        // 打开搜索页
        startFragment(new GameSearchFragment());
    }


    /**
     * Only page_index goes into the bundle, so game_genre_id, game_type and tab_id fall back to
     * the defaults used in initView unless the caller adds them.
     */
    public static AopNewMainGameFragment_trade newInstance(int pageIndex) {
        AopNewMainGameFragment_trade fragment = new AopNewMainGameFragment_trade();
        Bundle bundle = new Bundle();
        bundle.putInt("page_index", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Without arguments the field initialisers stay in effect: gameType stays 1 and the other
        // ids stay 0.
        if (getArguments()!=null){
            pageIndex = getArguments().getInt("page_index", 0);
            gameGenreId = getArguments().getInt("game_genre_id", 0);
            gameType = getArguments().getInt("game_type", 1);
            tabId = getArguments().getInt("tab_id");
        }
        super.initView(savedInstanceState);

        initViews();
        // The child is shown only after initViews, because the title bar views must exist before
        // the container is used.
        showGameClassification();
        showSuccess();
    }
    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "游戏库";
    }

    @Override
    public int getContainerId() {
        return 2131297601;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tone_fragment_main_game_trade;
    }
}
