/*
 * Base fragment that shows an XRecyclerView list with header slots, loading and empty containers,
 * and a swipe layout that starts out disabled. initView runs the setup in a fixed order: initViews
 * finds the views, addStatusBarPlaceholder and addCustomHeaderView fill the header containers, and
 * initRecyclerView asks the subclass for its adapter and layout manager and registers this
 * fragment as the loading listener. Subclasses then feed pages through appendData, which adds the
 * items, redraws the list and turns load-more off once a page comes back shorter than getPageSize.
 * onRefresh, onLoadMore and onFragmentInvisible only update visibleFlag and refreshingFlag, which
 * subclasses can read.
 */
package com.quavizo.app.base;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mvvm.base.AbsViewModel;
import com.dalviro.adapter.b_2;
import com.zalradex.tsgame.R;

import java.util.List;

import app.util.DensityUtils;
import app.util.ResourceUtils;

/**
 * RecyclerView布局基类 统一使用 BaseRecyclerAdapter 作为adapter
 */

public abstract class BaseListFragment<T extends AbsViewModel>
        extends BaseFragment<T>
        implements XRecyclerView.LoadingListener {


    /**
     * Holds the status-bar placeholder, which is inserted at index 0 above anything already in it.
     */
    protected LinearLayout headerContainer;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected XRecyclerView recyclerView;
    /**
     * Created by initRecyclerView from createAdapter, so it is null before then and stays null if
     * the layout has no recycler view.
     */
    protected BaseRecyclerAdapter adapter;
    private b_2 headerAdapter;
    protected b_2 footerAdapter;

    private FrameLayout extraHeaderContainer;
    protected FrameLayout loadingContainer;
    protected FrameLayout emptyContainer;
    private FrameLayout container;

    /**
     * Cleared by onRefresh and onFragmentInvisible, and set again by onLoadMore.
     */
    protected boolean visibleFlag = true;

    protected boolean loadMoreFlag = true;
    protected boolean refreshingFlag = false;

    /**
     * Expected size of a full page. appendData compares each batch with getPageSize to decide
     * whether more pages may exist.
     */
    protected int pageSize = 20;

    /**
     * With pageSize 20, a batch of 20 keeps load-more on, while a batch of 7 calls
     * setNoMore(true). A null batch changes nothing, including the no-more state.
     */
    protected void appendData(List<?> data) {
        if (null != data) {
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            setNoMore(data.size() < getPageSize());
        }
    }

    /**
     * Adds one item without a full redraw. The adapter's addItem reports the single insertion
     * itself.
     */
    protected void addItem(Object data) {
        if (null != data) {
            adapter.addItem(data);
        }
    }

    protected void addItemAndNotify(Object data) {
        if (null != data) {
            adapter.addItem(data);
            adapter.notifyDataSetChanged();
        }
    }

    protected void addHeaderView(View view) {
        if (null != recyclerView) {
            recyclerView.addHeaderView(view);
        }
    }

    //添加状态栏占位
    protected void addStatusBarPlaceholder() {
        // Subclasses opt in by overriding needsStatusBarPlaceholder, which returns false here.
        if (needsStatusBarPlaceholder()) {
            View statusBar = LayoutInflater.from(_mActivity).inflate(2131494769, null);
            if (null != headerContainer) {
                headerContainer.addView(statusBar, 0);

            }

            if (isStatusBarTintSupported()) {
                setStatusBarTint(true);
            }
        }
    }

    protected boolean needsStatusBarPlaceholder() {
        return false;
    }

    /**
     * Sets the height of the view with id fl_status_bar inside headerView to the status bar's
     * height, looking the id up by name at run time. It returns without change when the header or
     * that view is missing, and does nothing below API 19.
     */
    protected void setStatusBarPadding(View headerView) {
        if (null == headerView) {
            return;
        }
        final FrameLayout fl_status_bar = headerView.findViewById(
                ResourceUtils.getResourceId(_mActivity, "id", "fl_status_bar"));
        if (fl_status_bar == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = DensityUtils.getStatusBarHeight(_mActivity);
            fl_status_bar.setLayoutParams(params);
        }
    }

    //添加自定义的HeaderView
    protected void addCustomHeaderView() {
        // The custom header goes into extraHeaderContainer, which is separate from the recycler
        // view's own header list that addHeaderView uses.
        View headerView = createCustomHeaderView();

        if (null != headerView) {
            if (null != extraHeaderContainer) {
                extraHeaderContainer.addView(headerView);
            }
        }
    }

    protected View createCustomHeaderView() {
        return null;//初始化HeaderView 让子类可以选择实现
    }

    //清除adapter中的数据
    protected void clearAdapterData() {
        // Empties the list and redraws it in one step. Nothing happens before the adapter exists.
        if (null != adapter) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return 2131296714;
    }

    /**
     * swipeRefreshLayout is disabled here, so pulling down to refresh is handled by the
     * XRecyclerView (see setRefreshEnabled).
     */
    protected void initViews() {
        headerContainer = findView(R.id.layout_header_container);
        swipeRefreshLayout = findView(R.id.srl_content);
        swipeRefreshLayout.setEnabled(false);

        recyclerView = findView(R.id.recycler_view);

        extraHeaderContainer = findView(R.id.layout_extra_header_container);

        loadingContainer = findView(R.id.layout_loading_container);

        emptyContainer = findView(R.id.layout_empty_container);

        container = findView(R.id.layout_container);
    }

    protected int getPageSize() {
        return pageSize;
    }

    /**
     * Called by XRecyclerView when the user reaches the end of the list. Here it only sets the
     * flag; fetching the next page is left to overrides.
     */
    @Override
    public void onLoadMore() {
        visibleFlag = true;
    }

    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    protected void notifyAdapterChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends both the pull-refresh and the load-more indicators, so one call works whichever load
     * has just finished.
     */
    public void finishLoading() {
        if (null != recyclerView) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Unlike the other helpers it does not check recyclerView for null, so it must run after
     * initViews.
     */
    protected void setNoMore(boolean isNoMore) {
        recyclerView.setNoMore(isNoMore);
    }

    public void setContainerColor(int color) {
        if (null != container) {
            container.setBackgroundColor(color);
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (null != recyclerView) {
            recyclerView.setLoadingMoreEnabled(enabled);
        }
    }

    protected void setRefreshEnabled(boolean enabled) {
        if (null != recyclerView) {
            recyclerView.setPullRefreshEnabled(enabled);
        }
    }

    /**
     * Registering this fragment as the loading listener sends pull-down to onRefresh and
     * end-of-list to onLoadMore. None of this happens when the layout has no recycler view.
     */
    protected void initRecyclerView() {

        if (null != recyclerView) {
            adapter = createAdapter();

            recyclerView.setAdapter(adapter);

            RecyclerView.LayoutManager layoutManager = createLayoutManager();

            recyclerView.setLayoutManager(layoutManager);

            recyclerView.setLoadingListener(this);

            recyclerView.setRefreshTimeVisible(true);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

        }
    }

    protected void startRefresh() {
        if (null != recyclerView) {
            recyclerView.refresh();
        }
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract BaseRecyclerAdapter createAdapter();

    /**
     * Marks a refresh in progress and clears visibleFlag. The data is reloaded only by overriding
     * code.
     */
    @Override
    public void onRefresh() {
        refreshingFlag = true;
        visibleFlag = false;
    }

    @Override
    public int getLayoutId() {
        return 2131493986;
    }

    /**
     * initViews must run first because every later step uses the views it finds. The adapter
     * exists only once initRecyclerView has run, so the listener setters called earlier have no
     * effect.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);


        initViews(); //初始化View

        addStatusBarPlaceholder();//添加状态栏占位

        addCustomHeaderView();

        headerAdapter = new b_2();
        footerAdapter = new b_2();

        initRecyclerView();
    }

    /** Shows a picture (the main page's interstitial) in a dialog over the list; a tap closes it. */
    protected void showInterstitial(String pic) {
        ImageView image = new ImageView(_mActivity);
        image.setAdjustViewBounds(true);
        Glide.with(_mActivity).load(pic).into(image);
        AlertDialog dialog = new AlertDialog.Builder(_mActivity).setView(image).create();
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Ignored when called before initRecyclerView has created the adapter.
     */
    protected void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        if (null != adapter) {
            adapter.setOnItemClickListener(listener);
        }
    }

    protected void setOnItemLongClickListener(BaseRecyclerAdapter.OnItemLongClickListener listener) {
        if (null != adapter) {
            adapter.setOnItemLongClickListener(listener);
        }
    }

    /**
     * Clears visibleFlag so subclasses can tell that the list is off screen.
     */
    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        visibleFlag = false;
    }
}
