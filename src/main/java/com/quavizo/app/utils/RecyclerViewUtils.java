package com.quavizo.app.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView layout checks.
 */
public class RecyclerViewUtils {

    public interface OnFilledListener {
        void onResult(boolean filled);
    }

    /**
     * After the next layout, reports whether the items fill the view, i.e. whether it can scroll.
     */
    public static void checkContentFilled(RecyclerView recyclerView, OnFilledListener listener) {
        // Posted so the check runs after the pending layout. Being able to scroll either way means
        // the items overflow the view.
        recyclerView.post(() -> listener.onResult(recyclerView.canScrollVertically(1)
                || recyclerView.canScrollVertically(-1)));
    }
}
