// Stand-in for XRecyclerView's AppBarStateChangeListener (not served): reports expanded/collapsed/idle once per change.
package com.jcodecraeer.xrecyclerview;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Offset 0 gives EXPANDED and the full scroll range gives COLLAPSED; anything else gives IDLE, and
 * repeats of the same state are not reported.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State { EXPANDED, COLLAPSED, IDLE }

    private State current = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State s = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (s != current) {
            current = s;
            onStateChanged(appBarLayout, s);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
