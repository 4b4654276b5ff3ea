package com.quavizo.app;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.quavizo.app.core.BaseApplication;
import com.quavizo.app.report.ReportManager;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.litepal.LitePal;

/**
 * The application: BaseApplication's start (Logger, Toasty, Fragmentation) plus the stores the
 * screens read, the report channels, and the shared device fields and video proxy.
 */
public class App extends BaseApplication {

    private static App instance;
    /**
     * One shared instance that is never replaced; the requests fill its fields.
     */
    private static final DeviceInfo deviceInfo = new DeviceInfo();
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only after BaseApplication's start, so getInstance and getContext return null before
        // this point.
        instance = this;
        LitePal.initialize(this);
        FlowManager.init(this);
        ReportManager.getInstance().initChannels(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** Filled field by field by the requests once the privacy terms are accepted. */
    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The word the game pages use for getting a game. */
    public static String getDownloadText() {
        // getLinkLabel returns the same word.
        return "下载";
    }

    /** The word for an account's game link. */
    public static String getLinkLabel() {
        return "下载";
    }

    /** The word for the app update in the update dialog. */
    public static String getAppName() {
        return "更新";
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // The application context must be this App, or the cast fails.
        App app = (App) context.getApplicationContext();
        // One proxy per process, created on first use.
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
