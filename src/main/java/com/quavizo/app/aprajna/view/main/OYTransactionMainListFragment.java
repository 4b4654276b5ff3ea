/*
 * Shows a paged list of trade goods under four sort tabs, optionally limited to one game, and
 * opens a detail screen when a goods row is tapped. initView reads the arguments and wires the
 * views, and onLazyInitView then selects the starting tab and loads. Tab clicks, pull-to-refresh
 * and load-more all adjust the shared orderBy, scene and page fields and then call loadGoods.
 * loadGoods sends those fields to the view model, and its callback either replaces or appends the
 * adapter rows, or adds an empty or end-of-list marker.
 */
package com.quavizo.app.aprajna.view.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoListVo1;
import com.quavizo.app.aprajna.data.TradeMainGoodInfoVo1;
import com.quavizo.app.aprajna.view.main.holder.OyHomeMainTransactionHolder;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Map;
import java.util.TreeMap;

import app.util.ToastUtils;

public class OYTransactionMainListFragment extends BaseFragment<AopMainGetAccountViewModel> {
    /**
     * Zero hides the back button in initView; any other value shows it.
     */
    int type;
    String title;
    /**
     * A value above zero is sent as the gameid filter; zero or less sends no filter.
     */
    int gameId;
    /**
     * Read from the "select" argument, which newInstance never puts, so instances built there
     * start on tab 0.
     */
    int selectedTab = 0;

    private TextView tabDefault;
    private TextView tabPriceUp;
    private TextView tabPriceDown;
    private TextView tabTrends;
    private XRecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    /**
     * Stays empty until selectTab runs; empty means loadGoods sends no orderby key, as in the
     * trends tab.
     */
    private String orderBy = "";
    private String scene = "normal";  //normal 为正常分页排序。 trends 为价格走势分页。

    /**
     * Page numbers start at 1; -1 marks that the end was reached, and onLoadMore then stops
     * asking.
     */
    int page = 1;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // selectTab sets orderBy and scene before any request goes out, so the request carries the
        // chosen sort.
        selectTab(selectedTab);
        loadGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.oy_fragment_transaction_main_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Missing keys fall back to tab 0, type 0, the default title and game 0.
        if (getArguments() != null) {
            this.selectedTab = getArguments().getInt("select", 0);
            this.type = getArguments().getInt("type", 0);
            this.title = getArguments().getString("title", "交易中心");
            this.gameId = getArguments().getInt("gameid", 0);
        }
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_bar_title)).setText(title);
        findViewById(R.id.fl_back_layout).setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.fl_back_layout).setOnClickListener(this::onBackClick);

        tabDefault = (TextView) findViewById(R.id.tab_default);
        tabPriceUp = (TextView) findViewById(R.id.tab_price_up);
        tabPriceDown = (TextView) findViewById(R.id.tab_price_down);
        tabTrends = (TextView) findViewById(R.id.tab_trends);
        // With this tab hidden, tab 3 can only be reached through the "select" argument.
        tabTrends.setVisibility(View.GONE);

        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));


        // Each row class gets its own holder: the empty placeholder, a goods row and the no-more
        // footer.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(TradeMainGoodInfoVo1.class, new OyHomeMainTransactionHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build()
                .setTag(R.id.holder_root_view, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the success callback clear the list before it adds the
                // new rows.
                page = 1;
                loadGoods();
            }

            @Override
            public void onLoadMore() {
                // Once page is -1, further load-more events send nothing until a refresh or a tab
                // change sets page back to 1.
                if (page == -1) {
                    return;
                }
                page = page + 1;
                loadGoods();
            }
        });
        adapter.setOnItemClickListener((view, position, item) -> {
            onItemClick(view, position, item);
        });
        tabDefault.setOnClickListener(this::onTabDefaultClick);
        tabPriceUp.setOnClickListener(this::onTabPriceUpClick);
        tabPriceDown.setOnClickListener(this::onTabPriceDownClick);
        tabTrends.setOnClickListener(this::onTabTrendsClick);
    }

    private void onBackClick(View view) {
        pop();
    }

    private void onTabTrendsClick(View view) {
        selectTab(3);
    }

    private void onTabDefaultClick(View view) {
        selectTab(0);
    }

    private void onTabPriceUpClick(View view) {
        selectTab(1);
    }

    private void onTabPriceDownClick(View view) {
        selectTab(2);
    }

    /**
     * Only goods rows open a detail screen; taps on the placeholder or the footer do nothing.
     */
    private void onItemClick(View view, int position, Object item) {
        if (item instanceof TradeMainGoodInfoVo1) {
            TradeMainGoodInfoVo1 itemData = (TradeMainGoodInfoVo1) item;
            startFragment(OYTransactionMainDetailsFragment.newInstance(itemData));
        }
    }

    /**
     * Fills the type, title and gameid arguments that initView reads; no "select" key is set.
     */
    public static OYTransactionMainListFragment newInstance(int type, String title, int gameId) {
        OYTransactionMainListFragment fragment = new OYTransactionMainListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putInt("gameid", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getBinding() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return R.id.cl_bar_layout;
    }

    /**
     * Bolds the chosen tab with the darker color, sets the other tabs to normal, and maps the
     * index to orderBy and scene: 0 gives newest, 1 price_up, 2 price_down, and 3 an empty orderBy
     * with scene trends. Any other index leaves the styles and both fields unchanged, but still
     * reloads page 1.
     */
    private void selectTab(int index) {
        if (index == 0) {
            tabDefault.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabDefault.setTextColor(Color.parseColor("#232323"));
            tabPriceUp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabPriceUp.setTextColor(Color.parseColor("#333333"));
            tabPriceDown.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabPriceDown.setTextColor(Color.parseColor("#333333"));
            tabTrends.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTrends.setTextColor(Color.parseColor("#333333"));
            orderBy = "newest";
            scene = "normal";
        } else if (index == 1) {
            tabDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabDefault.setTextColor(Color.parseColor("#333333"));
            tabPriceUp.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabPriceUp.setTextColor(Color.parseColor("#232323"));
            tabPriceDown.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabPriceDown.setTextColor(Color.parseColor("#333333"));
            tabTrends.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTrends.setTextColor(Color.parseColor("#333333"));
            orderBy = "price_up";
            scene = "normal";
        } else if (index == 2) {
            tabDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabDefault.setTextColor(Color.parseColor("#333333"));
            tabPriceUp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabPriceUp.setTextColor(Color.parseColor("#333333"));
            tabPriceDown.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabPriceDown.setTextColor(Color.parseColor("#232323"));
            tabTrends.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabTrends.setTextColor(Color.parseColor("#333333"));
            orderBy = "price_down";
            scene = "normal";
        } else if (index == 3) {
            tabDefault.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabDefault.setTextColor(Color.parseColor("#333333"));
            tabPriceUp.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabPriceUp.setTextColor(Color.parseColor("#333333"));
            tabPriceDown.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabPriceDown.setTextColor(Color.parseColor("#333333"));
            tabTrends.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabTrends.setTextColor(Color.parseColor("#232323"));
            orderBy = "";
            scene = "trends";
        }
        // Starting again at page 1 makes the callback replace the old list instead of appending to
        // it.
        page = 1;
        loadGoods();
    }

    /**
     * Builds the query in a TreeMap, so the keys come out sorted by name, and hands it with a
     * callback to the view model. The result goes into the adapter, and the page field is read
     * again inside the callback.
     */
    private void loadGoods() {
        Map<String, String> map = new TreeMap<>();
        if (gameId > 0) {
            map.put("gameid", String.valueOf(gameId));
        }
        map.put("scene", scene);
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("orderby", orderBy);
        }
        map.put("pic", "multiple");
        // Adds mod=2 only when the global AppConfig.mode is 2.
        if (AppConfig.mode == 2) {
            map.put("mod", "2");
        }
        map.put("page", String.valueOf(page));
        // Asks for 12 rows on each page.
        map.put("pagecount", String.valueOf(12));
        ((AopMainGetAccountViewModel) mViewModel)
                .submitAccountUnbind(map,
                        new ResultCallback<TradeMainGoodInfoListVo1>() {
                            @Override
                            public void onAfter() {
                                super.onAfter();
                                if (recyclerView != null) {
                                    recyclerView.refreshComplete();
                                    recyclerView.loadMoreComplete();
                                }
                            }

                            @Override
                            public void onSuccess(TradeMainGoodInfoListVo1 data) {
                                showSuccess();
                                if (data != null) {
                                    if (data.isStateOK()) {
                                        if (data.getData() != null) {
                                            // Page 1 comes from a refresh or a tab change, so the
                                            // old rows are removed first.
                                            if (page == 1) {
                                                adapter.clear();
                                            }
                                            adapter.addAll(data.getData());
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // A sorted tab that gets no rows shows the empty
                                            // placeholder on page 1. On a later page it sets page
                                            // to -1 and adds the no-more footer, and setNoMore
                                            // stops further load-more.
                                            if (!TextUtils.isEmpty(orderBy)) {
                                                if (page == 1) {
                                                    adapter.clear();
                                                    adapter.addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                                } else {
                                                    page = -1;
                                                    adapter.addItem(new NoMoreDataVo());
                                                }
                                                adapter.notifyDataSetChanged();
                                                recyclerView.setNoMore(true);
                                            } else {
                                                // With an empty orderBy (the trends scene), an empty
                                                // later page appends the rows already listed, at
                                                // most the first 18. For example, 12 rows become 24,
                                                // and 30 rows become 48. Page is not set to -1 here,
                                                // so each further load-more does the same again.
                                                if (page == 1) {
                                                    adapter.clear();
                                                    adapter.addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                                    adapter.notifyDataSetChanged();
                                                    recyclerView.setNoMore(true);
                                                } else {
                                                    if (adapter.getData().size() >= 18) {
                                                        adapter.addAll(adapter.getData().subList(0, 18));
                                                    } else {
                                                        adapter.addAll(adapter.getData());
                                                    }

                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                        // Brings the list back to the top after a first-page load,
                                        // including after a tab change.
                                        if (page == 1) {
                                            recyclerView.smoothScrollToPosition(0);
                                        }
                                    } else {
                                        // When the state is not OK, the server message is shown
                                        // and the list stays as it was; a null response changes
                                        // nothing.
                                        ToastUtils.showError(data.getMsg());
                                    }
                                }
                            }
                        });
    }
}
