// Stand-in for jcodecraeer XRecyclerView (not served): a RecyclerView with a pull/refresh() header row,
// header views and a load-more footer that calls LoadingListener.onLoadMore when scrolled to the end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = 100000, TYPE_FOOTER = 100001, TYPE_HEADER = 100002;
    private final List<View> headers = new ArrayList<>();
    private TextView refreshView, footerView;
    private LoadingListener listener;
    private WrapAdapter wrap;
    /** Read by the lists that hand a bottom overscroll on to the next tab. */
    public boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true, refreshing, loadingMore, noMore,
            refreshTimeVisible;
    private long lastRefresh;
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshView = row(context);
        footerView = row(context);
        show(refreshView, false);
        show(footerView, false);
    }

    /** Rows of a RecyclerView keep their height when GONE, so a hidden row is also made 0 high. */
    private static void show(View row, boolean visible) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        row.setLayoutParams(lp);
        row.setVisibility(visible ? VISIBLE : GONE);
    }

    private static TextView row(Context context) {
        TextView t = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setGravity(Gravity.CENTER);
        t.setTextColor(0xff888888);
        t.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return t;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) show(footerView, false);
    }

    public void setRefreshTimeVisible(boolean visible) {
        refreshTimeVisible = visible;
    }

    /**
     * The style is ignored in this stub; the library's XRecyclerView passes it to its refresh
     * header to pick the animated progress indicator shown while refreshing.
     */
    public void setRefreshProgressStyle(int style) {
        // one plain text row serves every progress style
    }

    /**
     * The library sets this as the arrow image of its refresh header; this stub only puts the
     * drawable to the left of the refresh row's text.
     */
    public void setArrowImageView(int resId) {
        refreshView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    /** Starts a refresh from code: shows the header row and calls onRefresh. */
    public void refresh() {
        if (refreshing || listener == null) return;
        refreshing = true;
        setNoMore(false);
        if (pullRefreshEnabled) showRefresh("正在刷新...");
        scrollToPosition(0);
        listener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        lastRefresh = System.currentTimeMillis();
        // The row is hidden at once here, whereas the library's refresh header first shows a done
        // state and hides after a short delay.
        show(refreshView, false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    private void updateFooter() {
        footerView.setText(loadingMore ? "正在加载..." : "没有更多了");
        show(footerView, loadingMoreEnabled && (loadingMore || noMore));
    }

    private void showRefresh(String text) {
        if (refreshTimeVisible && lastRefresh > 0) {
            text += "\n上次更新 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lastRefresh));
        }
        refreshView.setText(text);
        show(refreshView, true);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrap = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrap);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrap == null ? 1 : wrap.isExtra(position) ? grid.getSpanCount() : old.getSpanSize(position - wrap.offset());
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && !refreshing && listener != null) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                downY = e.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE && downY >= 0 && !canScrollVertically(-1)) {
                float dy = e.getRawY() - downY;
                // Pulling only changes the row's text in this stub; the library's refresh header
                // instead grows with the finger's travel and turns its arrow.
                if (dy > 0) showRefresh(dy > threshold() ? "释放立即刷新" : "下拉刷新");
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                boolean pulled = downY >= 0 && !canScrollVertically(-1) && e.getRawY() - downY > threshold();
                downY = -1;
                if (pulled && action == MotionEvent.ACTION_UP) {
                    refresh();
                } else {
                    show(refreshView, false);
                }
            }
        }
        return super.onTouchEvent(e);
    }

    private float threshold() {
        return 80 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loadingMore || noMore
                || refreshing || wrap == null) return;
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) last = Math.max(last, p);
        }
        if (last >= wrap.getItemCount() - 2 && wrap.inner.getItemCount() > 0) {
            loadingMore = true;
            updateFooter();
            listener.onLoadMore();
        }
    }

    /** Puts the refresh row, the header views and the footer row around the caller's adapter. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    // Changes pass through as given, as the library does; callers add the header row themselves.
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start, count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int offset() {
            return 1 + headers.size();
        }

        boolean isExtra(int position) {
            return position < offset() || position >= offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER + position - 1;
            if (position >= offset() + inner.getItemCount()) return TYPE_FOOTER;
            return inner.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return isExtra(position) ? NO_ID : inner.getItemId(position - offset());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            View v = type == TYPE_REFRESH ? refreshView : type == TYPE_FOOTER ? footerView
                    : type >= TYPE_HEADER && type < TYPE_HEADER + headers.size() ? headers.get(type - TYPE_HEADER) : null;
            if (v == null) return inner.onCreateViewHolder(parent, type);
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            return new ViewHolder(v) { };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isExtra(position)) inner.onBindViewHolder(holder, position - offset());
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isExtra(position)) inner.onBindViewHolder(holder, position - offset(), payloads);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            int p = holder.getLayoutPosition();
            if (p >= 0 && !isExtra(p)) inner.onViewAttachedToWindow(holder);
            if (p >= 0 && isExtra(p) && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        }
    }
}
