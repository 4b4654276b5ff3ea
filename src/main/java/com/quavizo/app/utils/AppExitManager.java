package com.quavizo.app.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.quavizo.app.core.BaseApplication;

/**
 * Leaves the app: finishes every task of the app and removes it from recents.
 */
public class AppExitManager {

    private static final AppExitManager INSTANCE = new AppExitManager();

    public static AppExitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes only this app's tasks. The process is not ended here.
     */
    public void exitApp() {
        ActivityManager am = (ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service there is nothing to finish, so the call quietly does nothing.
        if (am == null) return;
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}
