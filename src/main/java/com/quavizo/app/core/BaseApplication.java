/*
 * Application subclass that installs MultiDex as the base context is attached, then in onCreate
 * publishes itself as a static context and configures logging, toast styling and the Fragmentation
 * library.
 */
package com.quavizo.app.core;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import me.yokeyword.fragmentation.Fragmentation;

public class BaseApplication extends Application {

    private static Context appContext;

    /**
     * Returns null until onCreate has run and set appContext.
     */
    public static Context getAppContext() {
       return appContext;
    }

    /**
     * 初始化 多层Fragmention框架
     */
    private void initFragmentation() {
        // Debug off and mode NONE are set on the library's shared default instance.
        Fragmentation.getDefault().setDebug(false);
        Fragmentation.getDefault().setMode(Fragmentation.NONE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包
        MultiDex.install(base);

    }
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        Toasty.Config.getInstance().apply();
        Toasty.Config.getInstance().setTextSize(14);
        initFragmentation();

    }


    @Override
    public void onTerminate() {
        super.onTerminate();

    }
}
