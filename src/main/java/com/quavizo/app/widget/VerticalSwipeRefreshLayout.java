package com.quavizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves mostly horizontal drags (banners, pagers inside it) to its children;
 * with a scroll-up child set, pulling refreshes only once that child is scrolled to its top.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Pixels a drag must move sideways before it counts as horizontal.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean horizontal;
    private View scrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            // Each gesture starts undecided.
            horizontal = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - startX), dy = Math.abs(ev.getY() - startY);
            // Once horizontal, the gesture stays so until the next down, so later vertical drift
            // cannot start a refresh. With slop 16, dx 20 and dy 10 is horizontal; dx 20 and dy 30
            // goes to the refresh logic.
            if (horizontal || (dx > touchSlop && dx > dy)) {
                horizontal = true;
                // Returning false leaves the rest of the gesture to the child.
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** The view asked whether it can still scroll up (pages whose content sits in a scroll view). */
    public void setScrollUpChild(View child) {
        scrollUpChild = child;
    }

    @Override
    public boolean canChildScrollUp() {
        // Without a scroll-up child, the default check on the direct child applies.
        return scrollUpChild != null ? scrollUpChild.canScrollVertically(-1) : super.canChildScrollUp();
    }
}
