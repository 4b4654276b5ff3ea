/*
 * An AppBarLayout behavior that defers every callback to the stock behavior and logs
 * nested-scroll, fling, touch and measure events. After each nested pre-scroll and nested scroll
 * it checks whether a fling has driven the bar to a limit of its travel. The check reads the
 * offset kept by the base behavior and, at a limit, stops the target's non-touch nested scroll so
 * the fling ends there.
 */
package com.quavizo.app.aprajna.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Set as the behavior of an AppBarLayout inside a CoordinatorLayout. Touch, measure and scroll
 * handling is unchanged apart from the fling stop.
 */
public class FixAppBarLayout extends AppBarLayout.Behavior {
    /**
     * Log tag shared by all the debug output below.
     */
    String logTag="FixAppBarLayout";
    public FixAppBarLayout() {
    }

    /**
     * Constructor used when the behavior is declared in layout XML.
     */
    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * 使得惯性滑动到顶部或底部时，停止 RecyclerView 惯性滑动
     *
     * @param dy      滑动距离
     * @param child   AppBarLayout
     * @param target  RecyclerView etc
     * @param scrollType 滑动类型 {@link ViewCompat#TYPE_TOUCH} 或 {@link ViewCompat#TYPE_NON_TOUCH}
     */
    private void stopNestedScrollAtEdge(int dy, AppBarLayout child, View target, int scrollType) {
        // Only flings (TYPE_NON_TOUCH) are stopped, so a finger drag past a limit is left alone.
        if (scrollType == ViewCompat.TYPE_NON_TOUCH) {
            // The offset runs from 0 when fully expanded down to minus the total scroll range when
            // fully collapsed.
            int offset = getTopAndBottomOffset();
            // A negative dy while the bar is already expanded, or a positive dy while it is
            // already collapsed, means the bar cannot move further. Example: with a range of 300
            // and an offset of -300, dy = 20 stops the fling.
            if ((dy < 0 && offset == 0)||
                    (dy > 0 && offset == -child.getTotalScrollRange()))
            {
                // Ending the target's non-touch nested scroll stops its fling.
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        Log.d(logTag, "onNestedFling");
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        Log.d(logTag, "onNestedPreFling");

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
        Log.d(logTag, "onNestedScrollAccepted:"+"child "+child.toString());
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        // The cases only log. ACTION_UP has no break, so it also logs ACTION_CANCEL.
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(logTag, "ACTION_MOVE");
                int y = (int) ev.getY();
                Log.d(logTag, "ACTION_MOVE y: "+" "+y);
                break;
            case MotionEvent.ACTION_UP:
                Log.d(logTag, "ACTION_UP");
            case MotionEvent.ACTION_CANCEL:
                Log.d(logTag, "ACTION_CANCEL");
                break;
            case MotionEvent.ACTION_POINTER_UP:
                Log.d(logTag, "ACTION_POINTER_UP");
                break;
        }
        return super.onTouchEvent(coordinatorLayout, child, ev);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // Super runs first so the edge check reads the offset after this scroll has been applied.
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        Log.d(logTag, "onNestedScroll:"+"child "+child.toString());
        Log.d(logTag, "onNestedScroll:"+" dx"+dxUnconsumed);
        Log.d(logTag, "onNestedScroll:"+" dyUnconsumed"+dyUnconsumed);
        Log.d(logTag, "onNestedScroll:"+" type"+(type== ViewCompat.TYPE_NON_TOUCH?"TYPE_NON_TOUCH":"TYPE_TOUCH"));
        // Passes the part of the scroll that the target could not use itself.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Log.d(logTag, "onMeasureChild "+" child.getHeight(): "+child.getHeight());
        // getChildAt(0) requires the bar to hold at least one child when it is measured.
        Log.d(logTag, "onMeasureChild "+" "+" child.getChildAt(0).getHeight(): "+child.getChildAt(0).getHeight());
        return super.onMeasureChild(coordinatorLayout, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Super runs first, so the bar has already taken its share and updated its offset before
        // the edge check.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        Log.d(logTag, "onNestedPreScroll:"+"child "+child.toString());
        Log.d(logTag, "onNestedPreScroll:"+" dx"+dx);
        Log.d(logTag, "onNestedPreScroll:"+" dy"+dy);
        Log.d(logTag, "onNestedPreScroll:"+" type"+(type== ViewCompat.TYPE_NON_TOUCH?"TYPE_NON_TOUCH":"TYPE_TOUCH"));
        // Here the full pre-scroll dy is checked, not a remainder.
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, View target, int axes, int type) {
        Log.d(logTag, "onStartNestedScroll");
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        Log.d(logTag, "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
    }
}
