/*
 * Shows a paged list of trade goods, filtered by a scene chosen in a popup, an optional game
 * picked on a search screen, and a three-step price order. Every filter change resets the shared
 * page counter to 1 and calls loadGoods, which builds the request from the current scene, orderBy,
 * gameId and page. onGoodsLoaded then either replaces or appends rows, depending on whether page
 * is 1. The first page's returned message is kept as refreshTime and sent with every later page.
 * initView must run initViews, then setupList, then loadInitialData, because each step uses views
 * or the adapter set up by the one before.
 */
package com.quavizo.app.audit.view.main.next;

import util.ScreenUtils;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.AuditTransactionDynamicFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.AuditTransactionNoticeFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionSearchFragment;
import com.quavizo.app.audit.view.transaction.adapter.AuditTypeChooseAdapter;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeItemHolder;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment;
import com.quavizo.app.audit.view.transaction.sell.AuditTransactionSellFragment1;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 新交易列表
 */
public class AuditTransactionNewMainFragment extends BaseFragment<AuditTransactionViewModel> implements View.OnClickListener {
    /**
     * Set from the "gamename" and "gameid" arguments in initView. gameId is later replaced by
     * applyGame and cleared to empty by resetFilter, and an empty gameId leaves the "gameid"
     * parameter out of the request.
     */
    private String gameName;
    private String gameId;
    /**
     * Holds "price_up", "price_down" or empty, as set by setPriceOrder; when it is empty no
     * "orderby" parameter is sent.
     */
    private String orderBy;

    private AppBarLayout appBarLayout;

    private LinearLayout dynamicLayout;
    private LinearLayout recordLayout;
    private LinearLayout noticeLayout;

    private XRecyclerView listView;
    BaseRecyclerAdapter listAdapter;

    private TextView filterText;
    private TextView gameSelectText;
    private TextView priceSortText;

    private LinearLayout anchorLayout;
    private AuditTypeChooseAdapter typeAdapter;
    private PopupWindow popupWindow;
    /**
     * The three values setPriceOrder accepts; the price-sort click steps priceSortState through
     * them.
     */
    private final int ORDER_NONE = 0, ORDER_UP = 1, ORDER_DOWN = 2;
    /**
     * Request codes passed to startFragmentForResult and matched in onFragmentResult: a search
     * result applies a game, while record and detail results refresh the first page.
     */
    private final int REQUEST_SEARCH = 1350;
    private final int REQUEST_RECORD = 1366;
    private final int REQUEST_DETAIL = 1382;

    /**
     * One-based number of the last requested page. A value of -1 means the server returned no more
     * data, which makes onLoadMore ignore load-more events until a refresh sets it back to 1.
     */
    private int page = 1;
    private int pageCount = 12;
    /**
     * In onGoodsLoaded, "normal" marks rows as on sale and "trends" marks them as completed
     * trades. Other values come from the second part of a popup item's "@"-separated text.
     */
    private String scene = "normal";
    /**
     * Message of the last successful first page, sent as "r_time" on every page after the first.
     */
    private String refreshTime = "";
    /**
     * Click counter for price sorting. It is incremented before use, so after being reset to -1
     * the next click lands on ORDER_NONE (0).
     */
    private int priceSortState = 0;

    @Override
    public Object getHeaderView() {
        return null;
    }

    @Override
    public int getContainerViewId() {
        return R.id.div_fragment_container;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_transaction_new_main;
    }

    /**
     * Clears the game filter and price order, restores the default label colours and reloads from
     * page 1. The current scene is kept, falling back to "normal" if it is empty. Popup choices
     * and a start without a game both go through here.
     */
    private void resetFilter() {
        filterText.setTextColor(ContextCompat.getColor(_mActivity, R.color.audit_main_color));
        gameSelectText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_303030));
        gameSelectText.setText("游戏筛选");
        gameSelectText.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_arrow_right), null);
        page = 1;
        if (TextUtils.isEmpty(scene)) {
            scene = "normal";
        }
        gameId = "";
        //默认排序
        setPriceOrder(ORDER_NONE);
        loadGoods();
    }

    private void initViews() {
        appBarLayout = findView(R.id.app_bar);

        dynamicLayout = findView(R.id.li_dynamic);
        recordLayout = findView(R.id.li_record);
        noticeLayout = findView(R.id.li_transaction_notice);

        listView = findView(R.id.recyclerView);

        dynamicLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);

        filterText = findView(R.id.tv_filter);
        gameSelectText = findView(R.id.tv_game);
        priceSortText = findView(R.id.tv_order);

        anchorLayout = findView(R.id.anchor_layout);

        filterText.setOnClickListener(this);
        gameSelectText.setOnClickListener(this);
        priceSortText.setOnClickListener(this);

        // Only the EXPANDED state is handled; collapsing or idle states change nothing here.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    onAppBarExpanded();
                }
            }
        });
    }

    /** Pull-to-refresh works again once the app bar is fully expanded. */
    private void onAppBarExpanded() {
        listView.setPullRefreshEnabled(true);
    }

    /**
     * With both a game name and an id in the arguments, the list starts filtered by that game.
     * Otherwise, including when either one is empty, it starts unfiltered.
     */
    private void loadInitialData() {
        if (!TextUtils.isEmpty(gameName) && !TextUtils.isEmpty(gameId)) {
            applyGame(gameName, gameId);
        } else {
            resetFilter();
        }
    }

    /**
     * Parameters go into a TreeMap, so they are kept in key order. scene, orderby and gameid are
     * added only when non-empty, while page and pagecount are always sent. For example, page 2
     * with default order and no game sends scene=normal, page=2 and pagecount=12, plus r_time once
     * a first page has loaded.
     */
    private void loadGoods() {
        Map<String, String> params = new TreeMap<>();
        params.clear();
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }

        if (!TextUtils.isEmpty(orderBy)) {
            params.put("orderby", orderBy);
        }

        if (!TextUtils.isEmpty(gameId)) {
            params.put("gameid", gameId);
        }

        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageCount));

        // A first-page request re-enables load-more, which an earlier empty result may have
        // switched off with setNoMore(true).
        if (page == 1) {
            listView.setNoMore(false);
        } else {
            if (!TextUtils.isEmpty(refreshTime)) {
                params.put("r_time", refreshTime);
            }
        }

        Log.e("mViewModel", "" + mViewModel);
        // Without a view model no request is made, and the refresh and load-more indicators are
        // left as they are.
        if (mViewModel != null) {
            mViewModel.submitTransaction(params, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onAfter() {
                    super.onAfter();
                    listView.loadMoreComplete();
                    listView.refreshComplete();
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    AuditTransactionNewMainFragment.this.showSuccess();
                    onGoodsLoaded(data);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    // Steps the page back so the next load-more asks for the same page again. For
                    // example, a failed request for page 3 leaves page at 2, so the next
                    // onLoadMore requests page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    showError();
                }
            });
        }
    }

    /**
     * Used by pull refresh and by results from the record and detail screens. It keeps all filters
     * and only restarts at page 1.
     */
    private void refreshGoods() {
        page = 1;
        loadGoods();
    }

    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        listView.setLayoutManager(linearLayoutManager);

        // Rows are matched to holders by their class: goods, the empty placeholder, and the
        // no-more footer that onGoodsLoaded adds.
        listAdapter = new BaseRecyclerAdapter.Builder()
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();

        listView.setAdapter(listAdapter);

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshGoods();
            }

            @Override
            public void onLoadMore() {
                // page is -1 after the server reported no more data. Returning here stops page++
                // from turning it into 0 and requesting again.
                if (page < 0) {
                    return;
                }
                page++;
                loadGoods();
            }
        });

        listAdapter.setOnItemClickListener(this::onGoodClick);
    }

    /**
     * Filters by the given game while keeping the current scene, resets the price order and
     * reloads from page 1. Called at start with the arguments, and when the search screen returns
     * a game.
     */
    private void applyGame(String gameName, String gameId) {
        filterText.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_28b6a9));
        gameSelectText.setText(gameName);
        gameSelectText.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_arrow_right), null);
        page = 1;
        this.gameId = gameId;
        //默认排序
        setPriceOrder(ORDER_NONE);
        loadGoods();
    }

    private void onGoodClick(View view, int position, Object data) {
        // Only goods rows open the detail screen; the empty and no-more rows are ignored. The
        // detail screen is started for a result, so returning from it refreshes the list.
        if (data != null && data instanceof AuditTradeGoodInfoVo) {
            AuditTradeGoodInfoVo goodInfoVo = (AuditTradeGoodInfoVo) data;
            startFragmentForResult(AuditTransactionGoodDetailFragment_trade.newInstance(goodInfoVo.getGid(), goodInfoVo.getGameid(), goodInfoVo.getGoods_pic()), REQUEST_DETAIL);
        }
    }

    private void onTypeChosen(View view, int position) {
        // Each popup item is read as "label@scene". The label replaces the filter text, and the
        // scene part, when present, replaces scene: "X@trends" sets scene to "trends", while an
        // item without "@" keeps the previous scene. resetFilter then clears the game and reloads.
        String d = typeAdapter.getItemText(position);
        String[] temp = d.split("@");
        filterText.setText(temp[0]);
        if (temp.length > 1) {
            scene = temp[1];
        }
        resetFilter();
        popupWindow.dismiss();
    }

    private void onPopupCancel(View view) {
        popupWindow.dismiss();
    }

    /**
     * Updates the arrow icon and orderBy for the given order and resets page to 1, but does not
     * load; callers call loadGoods afterwards. A value outside the three constants leaves the icon
     * and orderBy unchanged.
     */
    private void setPriceOrder(int order) {
        switch (order) {
            case ORDER_DOWN:
                priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_down_2), null);
                orderBy = "price_down";
                break;
            case ORDER_NONE:
                priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_2), null);
                orderBy = "";
                break;
            case ORDER_UP:
                priceSortText.setCompoundDrawablesWithIntrinsicBounds(null, null, _mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_up_2), null);
                orderBy = "price_up";
                break;
        }
        page = 1;
    }

    /**
     * With an OK state and data, page 1 replaces the rows and later pages append them. With an OK
     * state and no data, page 1 shows the empty placeholder, while a later page appends the
     * no-more footer and sets page to -1. In both of those no-data cases load-more is switched
     * off. A non-OK state shows the message as an error and steps the page back, and a null
     * response is ignored.
     */
    private void onGoodsLoaded(AuditTradeGoodInfoListVo data) {
        if (data != null) {
            if (data.isStateOK()) {
                if (data.getData() != null) {
                    if (page == 1) {
                        listAdapter.clearData();
                    }
                    List<AuditTradeGoodInfoVo> listData = data.getData();
                    //sold:1在售,2 成交动态
                    for (AuditTradeGoodInfoVo auditTradeGoodInfoVo : listData) {
                        // scene is never null here, since it starts as "normal" and is only
                        // replaced by parts of a split string.
                        if (scene.equals("normal")) {//在售
                            auditTradeGoodInfoVo.setIsSelled(1);
                        } else if (scene.equals("trends")) {//成交动态
                            auditTradeGoodInfoVo.setIsSelled(2);
                        }
                    }
                    listAdapter.addAllData(data.getData());
                    listAdapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        listAdapter.clearData();
                        listAdapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    } else {
                        page = -1;
                        listAdapter.addData(new NoMoreDataVo());
                    }
                    listAdapter.notifyDataSetChanged();
                    listView.setNoMore(true);
                }
                // page is still 1 only for a first-page response. Only then is refreshTime taken
                // from the message, the list scrolled to the top and the app bar expanded.
                if (page == 1) {
                    refreshTime = data.getMsg();
                    listView.smoothScrollToPosition(0);
                    appBarLayout.setExpanded(true, true);
                }
            } else {
                if (page > 1) {
                    page--;
                }
                ToastUtils.showError(data.getMsg());
            }
        }
    }

    /**
     * The popup, its list and typeAdapter are built on the first call and reused afterwards, with
     * the first item starting out selected.
     */
    private void showFilterPopup() {
        if (popupWindow == null) {
            View popView = LayoutInflater.from(getActivity()).inflate(R.layout.audit_popup_normal_style, null);
            if (popupRecyclerView == null) {

                popupRecyclerView = popView.findViewById(R.id.popup_recyclerView);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                popupRecyclerView.setLayoutManager(linearLayoutManager);
                String[] arr = getActivity().getResources().getStringArray(R.array.sort_list_transaction);

                typeAdapter = new AuditTypeChooseAdapter(getActivity(), Arrays.asList(arr));
                popupRecyclerView.setAdapter(typeAdapter);

                typeAdapter.setOnItemClickListener(this::onTypeChosen);

                typeAdapter.setSelectedPosition(0);
            }

            popView.findViewById(R.id.tv_cancel).setOnClickListener(this::onPopupCancel);
            // The fourth argument makes the popup focusable.
            popupWindow = new PopupWindow(popView, ScreenUtils.getScreenWidth(_mActivity), RecyclerView.LayoutParams.MATCH_PARENT, true) {
                @Override
                public void showAsDropDown(View anchor) {
                    // On API 24 and later the height is set to the space between the anchor's
                    // bottom and the bottom of the display, instead of MATCH_PARENT. For example,
                    // a 2000 px tall display with the anchor ending at 600 px gives a 1400 px
                    // popup.
                    if (Build.VERSION.SDK_INT >= 24) {
                        Rect rect = new Rect();
                        anchor.getGlobalVisibleRect(rect);
                        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                        setHeight(h);
                    }
                    super.showAsDropDown(anchor);
                }
            };
            popupWindow.setOutsideTouchable(false);
            // Semi-transparent dark background drawn behind the popup's list.
            ColorDrawable dw = new ColorDrawable(0x76000000);
            popupWindow.setBackgroundDrawable(dw);

        }
        popupWindow.showAsDropDown(anchorLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter:
                showFilterPopup();
                break;
            case R.id.tv_game:
                startFragmentForResult(new AuditTransactionSearchFragment(), REQUEST_SEARCH);
                break;
            case R.id.tv_order:
                // Steps priceSortState from 0 to 1 (price up), from 1 to 2 (price down, then reset
                // to -1), and from -1 to 0 (no order). Repeated clicks therefore cycle up, down,
                // none, each followed by a page-1 reload.
                priceSortState += 1;
                setPriceOrder(priceSortState);
                if (priceSortState >= ORDER_DOWN) {
                    priceSortState = -1;
                }
                loadGoods();
                break;
            case R.id.li_dynamic:
            case R.id.bt_dynamic:
                startFragment(new AuditTransactionDynamicFragment());
                break;
            case R.id.li_record:
            case R.id.bt_me:
                // The record and sell screens require login; selling also needs the server check
                // in checkTradeAccess.
                if (checkLogin()) {
                    startFragmentForResult(new AuditTransactionRecordFragment(), REQUEST_RECORD);
                }
                break;
            case R.id.li_transaction_sell:
            case R.id.bt_sell:
                if (checkLogin()) {
                    checkTradeAccess();
                }
                break;
            case R.id.li_transaction_notice:
            case R.id.bt_transaction_notice:
                startFragment(new AuditTransactionNoticeFragment());
                break;

            default:
                break;
        }
    }

    /**
     * Shows a loading indicator while the server checks trade access. On an OK response the sell
     * screen opens if the user is still logged in; otherwise the response message is shown as an
     * error. A null response does nothing.
     */
    private void checkTradeAccess() {
        if (mViewModel != null) {
            mViewModel.checkTransaction(new ResultCallback<BaseVo>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    showLoading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo data) {
                    if (data != null) {
                        if (data.isStateOK()) {
                            if (checkLogin()) {
                                startFragment(AuditTransactionSellFragment1.newInstance());
                            }
                        } else {
                            ToastUtils.showError(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Only RESULT_OK results act. The search screen's bundle is read for "gamename" and
        // "gameid".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH: {
                    String gName = data.getString("gamename");
                    String gId = data.getString("gameid");
                    applyGame(gName, gId);
                }
                break;
                case REQUEST_RECORD:
                case REQUEST_DETAIL:
                    refreshGoods();
                    break;
                default:
                    break;
            }
        }
        Log.e("dasd", "dasd" + requestCode);
    }

    /**
     * Created once, together with the popup, in showFilterPopup.
     */
    private RecyclerView popupRecyclerView = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Arguments are optional; without them the list starts unfiltered.
        if (getArguments() != null) {
            gameName = getArguments().getString("gamename");
            gameId = getArguments().getString("gameid");
        }

        initViews();
        setupList();
        loadInitialData();
    }

}
