/*
 * Main screen activity. start packs the module list, the module titles and the navigation colour
 * into the Intent. initView reads them back and loads AopMainFragment into the container or,
 * without a module list, shows an error state. It also attaches the floating view, records in
 * AppConfig that the app has started, and requires two back presses to exit from the main
 * fragment.
 */
package com.quavizo.app.aprajna.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mvvm.stateview.ErrorState;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.utils.AppExitManager;
import com.quavizo.app.widget.floatview.FloatViewManager;

import config.FeatureFlags;

import com.zalradex.tsgame.R;

import app.util.ToastUtils;

public class AopMainActivity extends BaseActivity {

    private long lastBackPressTime;

    public static void start(Activity from, String[] indexModules, String[] indexModuleTitles,
                             String navColor) {
        Intent intent = new Intent();
        intent.setClass(from, AopMainActivity.class);
        intent.putExtra("index_module", indexModules);
        intent.putExtra("index_module_title", indexModuleTitles);
        intent.putExtra("nav_color", navColor);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 2131492968;
    }

    @Override
    public Object getStateKey() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        FloatViewManager.getInstance().attach(this);

        String navColor = getIntent().getStringExtra("nav_color");
        String[] indexModules = getIntent().getStringArrayExtra("index_module");
        String[] indexModuleTitles = getIntent().getStringArrayExtra("index_module_title");
        // Only the module array is checked; null titles or colour are passed on to AopMainFragment
        // as they are.
        if (indexModules != null) {
            showSuccess();
            loadRootFragment(com.zalradex.tsgame.R.id.fl_container,
                    AopMainFragment.newInstance(indexModules, indexModuleTitles, navColor));
        } else {
            showState(ErrorState.class, "2");
        }

        // Set whether or not the module list was present.
        AppConfig.appStarted = true;

        if (FeatureFlags.enabled) {
            // Only ever set to true here, never cleared.
            AppConfig.featureEnabled = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        // On the main fragment, a second back press within 2 seconds exits the app
        if (getTopFragment() != null && getTopFragment() instanceof AopMainFragment) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    long currentTime = System.currentTimeMillis();
                    // lastBackPressTime starts at 0, so the first press always shows the toast.
                    // Example: a press that shows the toast stores its time; a press 1500 ms later
                    // exits; a press exactly 2000 ms later also exits, since the test is strictly
                    // greater.
                    if (currentTime - lastBackPressTime > 2000) {
                        ToastUtils.showNormal("再按一次退出" + getResources().getString(R.string.app_name));
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        AppExitManager.getInstance().exitApp();
                    }
                    // Both branches consume the down event; other keys, other actions and other
                    // top fragments fall through to the base handler.
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
