/*
 * A SwipeRefreshLayout wrapping one RecyclerView, plus the adapter base class and spacing
 * decoration it uses. The loadState field is shared: the scroll listener asks for more only when
 * it is 1 and sets it to 0 first, and setLoadState stores the caller's result and redraws the
 * footer. The adapter reads loadState through its owner field when binding the footer. setAdapter
 * and setListener may be called in either order, and each hands the listener to the adapter for
 * footer retries.
 */
package com.quavizo.app.widget.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh list with a load-state footer: pulling down calls reload(), reaching the end
 * calls onLoadMore(), a row click calls onItemClick(position), and tapping the footer after an
 * error reloads. setLoadState: 0 loading, 1 loaded, 2 failed, 3 no more data.
 */
public class CustomRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private BaseCustomAdapter adapter;
    private LoadStateListener listener;
    private int loadState = 1;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(-1, -1));
        setOnRefreshListener(() -> {
            // The spinner is hidden at once, and the listener's reload does the actual work.
            setRefreshing(false);
            if (listener != null) listener.reload();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires only while moving toward the end and once the list can go no further down
                // or right. A vertical list cannot scroll horizontally, so one check covers each
                // orientation. Setting the state to 0 before the call stops further scroll events
                // from asking again until setLoadState is called.
                if (listener != null && loadState == 1 && (dx > 0 || dy > 0)
                        && !rv.canScrollVertically(1) && !rv.canScrollHorizontally(1)) {
                    loadState = 0;
                    listener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BaseCustomAdapter adapter, RecyclerView.LayoutManager manager) {
        this.adapter = adapter;
        // Lets the footer binding read this view's loadState.
        adapter.owner = this;
        if (listener != null) adapter.onItemClickListener = listener;
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    public void setUp(BaseCustomAdapter adapter, RecyclerView.LayoutManager manager) {
        setAdapter(adapter, manager);
    }

    public void setup(BaseCustomAdapter adapter, RecyclerView.LayoutManager manager) {
        setAdapter(adapter, manager);
    }

    /** Spaces the items spacingDp apart; a horizontal list has no pull-to-refresh. */
    public void setStyle(int spacingDp, boolean horizontal) {
        // Each call adds another decoration, so calling it twice doubles the spacing.
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), spacingDp));
        setEnabled(!horizontal);
    }

    public void setListener(LoadStateListener listener) {
        this.listener = listener;
        if (adapter != null) adapter.onItemClickListener = listener;
    }

    public void setListener(LoadStateListener listener, boolean horizontal) {
        setListener(listener);
    }

    public void setLoadState(int state) {
        loadState = state;
        // Any settled state (1, 2 or 3) stops the refresh spinner. Only the footer row, the
        // adapter's last position, is rebound.
        if (state != 0) setRefreshing(false);
        if (listener != null) listener.onStateChange(state);
        if (adapter != null && adapter.showFooter && adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }

    public interface LoadStateListener {
        default void onItemClick(int position) {
        }

        default void onStateChange(int state) {
        }

        void onLoadMore();

        void reload();
    }

    /**
     * Adapter with a trailing footer row (when showFooter) that shows the list's load state.
     * Subclasses build and bind their rows in the item hooks.
     */
    public abstract static class BaseCustomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Integer.MIN_VALUE keeps the footer type apart from the type 0 that the other rows get.
         */
        protected static final int TYPE_FOOTER = Integer.MIN_VALUE;
        protected boolean showFooter = true;
        protected LoadStateListener onItemClickListener;
        CustomRecyclerView owner;

        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return onCreateCustomViewHolder(parent, viewType);
        }

        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindCustomViewHolder(holder, position);
        }

        public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
            // Thrown by default for any row type a subclass has not built through this hook.
            throw new IllegalStateException("no row view for type " + viewType);
        }

        public void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is the last position, so a subclass's getItemCount must include one extra
            // row for it while showFooter is true.
            return showFooter && position == getItemCount() - 1 ? TYPE_FOOTER : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) return onCreateItemViewHolder(parent, viewType);
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) != TYPE_FOOTER) {
                onBindItemViewHolder(holder, position);
                return;
            }
            // Without an owner the state reads as 1, which shows an empty footer.
            int state = owner == null ? 1 : owner.loadState;
            TextView footer = (TextView) holder.itemView;
            footer.setText(state == 0 ? "加载中..." : state == 2 ? "加载失败，点击重试" : state == 3 ? "没有更多了" : "");
            // Only the failed state makes the footer tappable. Other states clear the listener so
            // a reused holder does not keep an old retry.
            footer.setOnClickListener(state == 2 && onItemClickListener != null ? v -> onItemClickListener.reload() : null);
        }
    }

    /** Even spacing (in dp) around the items of a grid or staggered list. */
    public static class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public StaggeredDividerItemDecoration(Context context, int spacingDp) {
            space = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Space on all four sides makes the gap between neighbours 2 × space and the gap at
            // the edges 1 × space. Example: 4dp at density 2.5 gives 10px on each side, with any
            // fraction cut off by the int cast.
            outRect.set(space, space, space, space);
        }
    }
}
