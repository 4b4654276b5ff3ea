/*
 * Keeps one floating ball per Activity in a weak-keyed map and adds the ball straight to the
 * window's decor view, so it floats above the whole screen. Callers get the helper with with(),
 * call init() once, then set the icon and delay text and call show(). Touches are handled by hand:
 * a move drags the ball, and a release docks it to an edge and counts as a tap only if the finger
 * barely moved. Removing the last listener takes the ball off the window and forgets the helper.
 */
package com.quavizo.app.core.view.cloud_vegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The floating ball over a cloud-game screen: an icon with the stream delay under it. It can be
 * dragged and docks to the nearer side (1 left, 2 right) when let go; a tap goes to the listeners.
 */
public class CloudStreamHelper {

    public interface DelayListener {
        void onMyClick(View v);
    }

    private static final Map<Activity, CloudStreamHelper> HELPERS = new WeakHashMap<>();
    private final Activity activity;
    private final List<DelayListener> listeners = new ArrayList<>();
    private TextView ball;
    /**
     * Starts at 1 to match the left-edge gravity that init() gives the ball; it is updated on each
     * release.
     */
    private int dockSide = 1;

    private CloudStreamHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The same Activity always gets the same helper until its last listener is removed. After
     * that, the next call makes a fresh one.
     */
    public static CloudStreamHelper with(Activity activity) {
        CloudStreamHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new CloudStreamHelper(activity);
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    /** Adds the ball to the window once, at the left edge, hidden until show(). */
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        if (ball != null) {
            return;
        }
        ball = new TextView(activity);
        ball.setTextColor(Color.WHITE);
        ball.setTextSize(10);
        ball.setGravity(Gravity.CENTER);
        ball.setVisibility(View.GONE);
        ball.setOnClickListener(v -> {
            // Iterates over a copy so a listener may remove itself, or others, while it is being
            // notified.
            for (DelayListener listener : new ArrayList<>(listeners)) listener.onMyClick(v);
        });
        // Slots 0 and 1 hold the finger's offset inside the ball, which keeps the ball from
        // jumping under the finger. Slots 2 and 3 hold the raw press point, used to tell a tap
        // from a drag.
        float[] down = new float[4];
        ball.setOnTouchListener((v, e) -> {
            View parent = (View) v.getParent();
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                down[0] = e.getRawX() - v.getX();
                down[1] = e.getRawY() - v.getY();
                down[2] = e.getRawX();
                down[3] = e.getRawY();
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                v.setX(e.getRawX() - down[0]);
                // X follows the finger freely, but Y is clamped between 0 and the parent height
                // minus the ball height, so the ball stays vertically inside. The release step
                // then fixes X.
                v.setY(Math.max(0, Math.min(parent.getHeight() - v.getHeight(), e.getRawY() - down[1])));
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                // The ball's centre decides the side. In a 1080-wide parent, a 100-wide ball at x
                // 400 has its centre at 450, left of 540, so it docks left at x 0. At x 600 the
                // centre is 650, so it docks right at x 980.
                dockSide = v.getX() + v.getWidth() / 2f < parent.getWidth() / 2f ? 1 : 2;
                v.setX(dockSide == 1 ? 0 : parent.getWidth() - v.getWidth());
                // A movement under the system touch slop counts as a tap. The listener returns
                // true for every event, so the click listener only runs through this performClick.
                if (Math.hypot(e.getRawX() - down[2], e.getRawY() - down[3])
                        < ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    v.performClick();
                }
            }
            return true;
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(ball, lp);
    }

    public void setIconRes(int resId) {
        // Like the other setters, this does nothing before init(). The icon is drawn above the
        // delay text.
        if (ball != null) ball.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setDelayText(String text) {
        if (ball != null) ball.setText(text);
    }

    public void show() {
        if (ball != null) ball.setVisibility(View.VISIBLE);
    }

    public void setListener(DelayListener listener) {
        // Adding the same listener twice keeps one entry, so one removeListener call undoes it.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Once the last listener is gone the ball leaves the window. */
    public void removeListener(DelayListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            if (ball != null && ball.getParent() != null) ((ViewGroup) ball.getParent()).removeView(ball);
            HELPERS.remove(activity);
        }
    }

    public int getDockSide() {
        return dockSide;
    }
}
