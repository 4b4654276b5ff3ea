package com.mvvm.stateview;

import android.content.Context;
import android.view.View;

/** One state page (loading, error...) that StateViewManager lays over the content. */
public abstract class StateView {
    /**
     * Built by reflection through its no-arg constructor, so each subclass needs an accessible
     * one.
     */
    protected abstract View onCreateView(Context context, String message, Runnable retry);
}
