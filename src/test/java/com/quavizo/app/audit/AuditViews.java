package com.quavizo.app.audit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;


/** Finds shown text in a view tree (the audit job tests check what a screen shows). */
public final class AuditViews {
    private AuditViews() {
    }

    /**
     * Depth first, first match in child order. Matches text that contains the search, not only
     * equal text. Returns null if nothing matches.
     */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the list row showing the text (rows take the tap, not their labels). */
    public static void clickRow(View view, String text) {
        View v = findText(view, text);
        // Climbs to the row; throws if the text was not found or no RecyclerView is above it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // Clicks directly without any touch, so overlap and scrolling play no part, unlike
        // Finger.tapRow.
        v.performClick();
    }
}
