package com.quavizo.app.core.view.main;

import android.os.Bundle;

import com.quavizo.app.audit.view.main.AuditGameListFragment;
import com.quavizo.app.base.BaseActivity;
import com.zalradex.tsgame.R;

/**
 * The game-circle (游戏圈) main screen the audit shell's "back to game circle" button opens: the
 * game circle page full-screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout._audit_activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(R.id.container, new AuditGameListFragment());
        }
    }

    /**
     * The main game lists ask the main screen for its game tab (tabIndex, then the genre index);
     * this screen has one page, the game circle list, so it pops back to it.
     */
    public void updateTab(int tabIndex) {
        updateTabPosition(tabIndex, 0);
    }

    public void updateTabPosition(int tabIndex, int index) {
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
