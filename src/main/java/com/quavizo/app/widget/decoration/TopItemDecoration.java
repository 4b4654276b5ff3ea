/*
 * An item decoration that adds a fixed gap above each row, the first row included, by setting only
 * the top offset. The space is used as raw pixels, with no dp conversion.
 */
package com.quavizo.app.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) above every row of a list.
 */
public class TopItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public TopItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space;
    }
}
