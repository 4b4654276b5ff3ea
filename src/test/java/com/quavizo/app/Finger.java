package com.quavizo.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Taps as a finger does: the touch goes to the window at a point, and the view under it takes the click. */
public final class Finger {
    private Finger() {
    }

    /** Taps the middle of the list row (the RecyclerView's child) that holds the shown view. */
    public static void tapRow(View inRow) {
        while (!(inRow.getParent() instanceof RecyclerView)) inRow = (View) inRow.getParent();
        tap(inRow);
    }

    /** Scrolls the view onto the screen as a user would, then taps the middle of the part of it that shows. */
    public static void tap(View v) {
        // Uses the view's own bounds with immediate set, so no scroll animation has to run before
        // the tap.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // False only when no part shows; a partly covered view is tapped in its visible part.
        if (!v.getGlobalVisibleRect(shown)) throw new AssertionError("not on the screen: " + v);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        // Sent to the root, so whichever view lies on top at that point takes the touch, as on a
        // device.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same point 50 ms later: a short press that stays a click, not a long press.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click on the up event; idling runs it before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
