/*
 * Gives each Robolectric test a fresh backend and resets the static state that the app and its
 * libraries keep between tests in one process. This covers FileProvider's roots, EventBus's
 * default bus, DBFlow's database and AppConfig's public switches. The static fields are reached by
 * reflection and cleared before each test; after each test the backend is stopped and the switches
 * are restored. Tests call await to wait on network replies from other threads and logIn to log in
 * through the real screen.
 */
package com.quavizo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import backend.BackendServer;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.zalradex.tsgame.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import com.raizlabs.android.dbflow.config.FlowManager;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the job tests: the backend stand-in on a free port, the app's base URL pointed at it. */
public abstract class AppTestSupport {
    protected BackendServer backend;

    @Before public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The port the server actually took is read back so the URL points at it.
        System.setProperty("tsgame.api.base", "http://127.0.0.1:" + backend.port() + "/");
    }

    /** FileProvider keeps each authority's roots in a static map, but every test has its own data dir. */
    @Before public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Earlier tests' activities are never destroyed, so their pages would still take this test's events. */
    @Before public void forgetEventSubscribers() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        // With the field null, the next EventBus.getDefault() builds a new bus, which also drops
        // sticky events left by earlier tests.
        instance.set(null, null);
    }

    /** FlowManager keeps the first test's database open; each test's app opens its own. */
    @Before public void reopenDatabase() throws Exception {
        Field database = FlowManager.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
        Field adapters = FlowManager.class.getDeclaredField("adapters");
        adapters.setAccessible(true);
        ((Map<?, ?>) adapters.get(null)).clear();
        // Re-initialised against this test's application, so the database opens in this test's
        // data directory.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    @After public void stopBackend() {
        backend.stop();
    }

    /** The startup answer sets AppConfig's switches; each test starts from the defaults again. */
    private static final Map<Field, Object> CONFIG = new HashMap<>();

    static {
        // The snapshot is taken once, when the class loads, so the values restored are those from
        // before any test ran.
        for (Field f : AppConfig.class.getFields()) {
            if (!Modifier.isFinal(f.getModifiers())) {
                try { CONFIG.put(f, f.get(null)); } catch (IllegalAccessException e) { throw new RuntimeException(e); }
            }
        }
    }

    @After public void resetConfig() throws Exception {
        for (Map.Entry<Field, Object> e : CONFIG.entrySet()) e.getKey().set(null, e.getValue());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds with an AssertionError. Between checks it runs queued
        // main-thread tasks and sleeps 20 ms so other threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // One more idle after the condition holds runs tasks that were posted together with the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the user (password 123456) in through the login page, as checkLogin opens it. */
    public static void logIn(String user) {
        // Logging out first makes the await below wait on this login rather than an earlier
        // session.
        UserInfoManager.getInstance().logout();
        Activity a = Robolectric.buildActivity(AuditLoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_account)).setText(user);
        ((TextView) a.findViewById(R.id.et_password)).setText("123456");
        ((CheckBox) a.findViewById(R.id.agreementCheckBox)).setChecked(true);
        a.findViewById(R.id.btn_login).performClick();
        await(() -> UserInfoManager.getInstance().isLoggedIn());
    }
}
