/*
 * Keeps at most one state view in the container. Each show first removes the previous view, then
 * builds the new one reflectively from its class, and current records it for the next removal.
 */
package com.mvvm.stateview;

import android.view.View;
import android.view.ViewGroup;

/** Shows one state view at a time on top of a container's content; showSuccess removes it. */
public class StateViewManager {
    private final ViewGroup container;
    private final Runnable retry;
    private View current;

    public StateViewManager(ViewGroup container, Runnable retry) {
        this.container = container;
        this.retry = retry;
    }

    public void showStateView(Class<? extends StateView> state) {
        showStateView(state, null);
    }

    public void showStateView(Class<? extends StateView> state, String message) {
        showSuccess();
        // Without a container nothing is shown, and current stays null after showSuccess.
        if (container == null) return;
        try {
            // The StateView subclass needs an accessible no-argument constructor. Otherwise the
            // reflective failure is rethrown as IllegalArgumentException.
            current = state.getDeclaredConstructor().newInstance()
                    .onCreateView(container.getContext(), message, retry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        // -1 is MATCH_PARENT in both directions, so the state view covers the whole container.
        container.addView(current, new ViewGroup.LayoutParams(-1, -1));
    }

    public void showSuccess() {
        if (current != null && container != null) container.removeView(current);
        current = null;
    }
}
