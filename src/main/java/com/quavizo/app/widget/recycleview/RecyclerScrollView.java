package com.quavizo.app.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the home pages (lists nested inside scroll with it) that reports each vertical
 * move as (deltaY, scrollY).
 */
public class RecyclerScrollView extends NestedScrollView {
    public interface OnScrollListener {
        void onScroll(int deltaY, int scrollY);
    }

    private OnScrollListener listener;

    public RecyclerScrollView(Context context) {
        super(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Called after the position changes, so scrollY is already the new offset. deltaY is
            // positive when moving toward the end.
            listener.onScroll(t - oldt, t);
        }
    }
}
