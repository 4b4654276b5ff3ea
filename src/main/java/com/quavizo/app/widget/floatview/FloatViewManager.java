package com.quavizo.app.widget.floatview;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the shell activity the floating window belongs to (the shells attach themselves
 * at start). No floating content is configured in this build, so nothing is drawn over the shell.
 */
public class FloatViewManager {
    private static final FloatViewManager INSTANCE = new FloatViewManager();
    /**
     * Weak, so an attached activity can still be collected. A later attach replaces the earlier
     * one.
     */
    private WeakReference<Activity> host = new WeakReference<>(null);

    public static FloatViewManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        host = new WeakReference<>(activity);
    }
}
