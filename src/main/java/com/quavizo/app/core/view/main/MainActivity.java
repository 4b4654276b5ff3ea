package com.quavizo.app.core.view.main;

import android.os.Bundle;

import com.quavizo.app.base.BaseActivity;
import com.zalradex.tsgame.R;

/**
 * The game-circle (游戏圈) main screen the audit shell's "返回游戏圈" button opens: MainFragment's tabs,
 * starting at the one the extra tab_id names (0 when none).
 */
public class MainActivity extends BaseActivity {
    private MainFragment mainFragment;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_container_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // After recreation the fragment manager restores MainFragment, so it is looked up by its
        // class-name tag rather than added a second time.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance(getIntent().getIntExtra("tab_id", 0));
            loadRootFragment(R.id.container, mainFragment);
        }
    }

    /** The main game lists ask for a game type's list (tabIndex is the game type). */
    public void updateTab(int tabIndex) {
        updateTabPosition(tabIndex, 0);
    }

    /** A game type's list at a genre. */
    public void updateTabPosition(int tabIndex, int index) {
        // mainFragment is only set in initViews, so these methods can be called only after it has
        // run.
        mainFragment.showGameLibrary(tabIndex, index);
    }
}
