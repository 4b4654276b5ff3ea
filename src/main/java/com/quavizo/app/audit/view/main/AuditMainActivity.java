/*
 * Hosts the audit home screen. launch stores an array of module codes in the index_module extra,
 * and initViews reads it back to load either SubMainFragment or a tabbed AuditMainFragment into
 * R.id.container. The activity also attaches the floating view, wires the back-to-main button, and
 * turns back presses on AuditMainFragment into a two-press exit.
 */
package com.quavizo.app.audit.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.util.ToastUtils;

import com.zalradex.tsgame.R;
import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.sub.SubMainFragment;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.view.main.MainActivity;
import com.quavizo.app.utils.AppExitManager;
import com.quavizo.app.widget.floatview.FloatViewManager;

import config.FeatureFlags;

public class AuditMainActivity extends BaseActivity {

    // 连续按两次返回按键退出的时间
    private final int exitIntervalMillis = 2000;
    // 退出的时间
    private long lastBackPressTime;

    public static void launch(Activity activity, String[] moduleNames) {
        Intent intent = new Intent();
        intent.setClass(activity, AuditMainActivity.class);
        intent.putExtra("index_module", moduleNames);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout._audit_activity_main;
    }

    @Override
    public Object getEventKey() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FloatViewManager.getInstance().attach(this);

        // The flag can only switch AppConfig.featureEnabled on; when it is off, the existing value
        // is kept.
        if (FeatureFlags.enabled) {
            AppConfig.featureEnabled = true;
        }
        initActivity();

        //返回游戏圈
        findViewById(R.id.iv_back_main).setOnClickListener(this::openMainActivity);

        String[] moduleNames = getIntent().getStringArrayExtra("index_module");
        if (moduleNames != null) {
            // A lone code "11" selects SubMainFragment. Any other non-null array, even an empty
            // one, goes to AuditMainFragment, and a missing extra loads no root fragment.
            if (moduleNames.length == 1 && "11".equals(moduleNames[0])) {
                loadRootFragment(R.id.container, new SubMainFragment());
                return;
            }
            loadRootFragment(R.id.container, AuditMainFragment.newInstance(moduleNames));
        }
    }

    private void openMainActivity(View view) {
        // MainActivity is started on top of this activity, which is not finished.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The double-press rule applies only while AuditMainFragment is on top; anywhere else,
        // back uses the default handling.
        if (getTopFragment() != null && getTopFragment() instanceof AuditMainFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // lastBackPressTime starts at 0, so the first press always shows the toast.
                // Example: a press at 10000 ms is recorded; a second at 11500 ms (1500 ≤ 2000)
                // exits the app, while one at 12500 ms shows the toast again instead.
                if ((System.currentTimeMillis() - lastBackPressTime) > exitIntervalMillis) {
                    ToastUtils.showNormal(this, "再按一次退出" + this.getResources().getString(com.zalradex.tsgame.R.string.app_name));
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                } else {
                    AppExitManager.getInstance().exitApp();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
