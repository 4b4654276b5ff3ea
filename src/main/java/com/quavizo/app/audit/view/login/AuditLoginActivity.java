/*
 * Hosts the audit login screen. It uses a shared container layout, sets up the status bar, loads
 * AuditLoginFragment as the root fragment and supplies no custom title.
 */
package com.quavizo.app.audit.view.login;

import android.os.Bundle;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseActivity;

public class AuditLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initStatusBar();
        loadRootFragment(R.id.container, AuditLoginFragment.newInstance());
    }

    @Override
    public Object getCustomTitle() {
        return null;
    }
}
