package com.quavizo.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import backend.BackendServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;

/** Base of the job tests: the backend stand-in on a free port, the app's base URL pointed at it. */
public abstract class AppTestSupport {
    protected BackendServer backend;

    @Before public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("tsgame.api.base", "http://127.0.0.1:" + backend.port() + "/");
    }

    @After public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
