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
}
