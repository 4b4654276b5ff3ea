package com.quavizo.app.base.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseFragment;

import java.util.List;
import java.util.Map;

/**
 * Renders one item class in a BaseRecyclerAdapter: inflates getLayoutId(), wraps it with
 * createViewHolder and binds each item through bindData. The adapter's tags
 * (adapter.setTag(key, value)) are set on every inflated item view; the hosting fragment is the
 * BaseFragment tagged under 2131298388, else any tagged BaseFragment.
 */
public abstract class BaseItemHolder<T, VH extends RecyclerView.ViewHolder> extends ItemViewDelegate<T, VH> {

    /** The subclasses name these fields either way. */
    protected Context context, mContext;
    /**
     * All six point to the same fragment once onCreateViewHolder finds one; until then, or with no
     * tagged fragment, they are null.
     */
    protected BaseFragment fragment, mFragment, host, mOwner, baseFragment, hostFragment;
    /** Told which page a tapped item opens: the adapter tag that implements it, else the host fragment starts it. */
    protected OnItemListener listener;

    public interface OnItemListener {
        void onItemClick(BaseFragment page);

        default void onGameSelected(BaseFragment page) {
            onItemClick(page);
        }

        default void onItemSelected(BaseFragment page) {
            onItemClick(page);
        }
    }

    public BaseItemHolder(Context context) {
        this.context = this.mContext = context;
    }

    public abstract int getLayoutId();

    public abstract VH createViewHolder(View view);

    protected abstract void bindData(@NonNull VH holder, @NonNull T data);

    /** Called with each new item view once the adapter's tags are set on it. */
    protected void initView(View view) {
    }

    @Override
    public VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Object host = extras.get(2131298388);
        View view = inflater.inflate(getLayoutId(), parent, false);
        for (Map.Entry<Integer, Object> e : extras.entrySet()) {
            // Once host is a BaseFragment it is kept; before that each value replaces it, so map
            // order decides which fragment wins.
            if (!(host instanceof BaseFragment)) {
                host = e.getValue();
            }
            // If several tags implement OnItemListener, the last one met is used.
            if (e.getValue() instanceof OnItemListener) {
                listener = (OnItemListener) e.getValue();
            }
            // View.setTag(int, Object) only takes app resource ids as keys.
            if ((e.getKey() >>> 24) >= 2) {
                view.setTag(e.getKey(), e.getValue());
            }
        }
        if (host instanceof BaseFragment) {
            fragment = mFragment = this.host = mOwner = baseFragment = hostFragment = (BaseFragment) host;
            // The fallback is set only when no listener exists yet, so it persists across later
            // view holders.
            if (listener == null) listener = fragment::startFragment;
        }
        initView(view);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, T item, List<Object> payloads) {
        // Payloads are ignored; every bind, partial or not, runs bindData in full.
        bindData(holder, item);
    }
}
