/*
 * Shows a paged list of trade goods with two tabs ("trends" and "normal"), a price sort toggle, a
 * game filter picked on a search screen, and buttons that open the sell, record, notice and
 * dynamic screens. onFragmentCreated wires the views, then setupRecycler builds the adapter and
 * requests the top banner; whether that request succeeds or fails, selecting the trends tab issues
 * the first list load. Every query goes through loadData, which reads the shared fields scene,
 * orderBy, gameId, page and rTime, while handleResult fills the adapter and sets page to -1 once a
 * later page has no list. Tab, sort and filter changes reset page to 1 before loading again.
 */
package com.quavizo.app.aprajna.view.trade;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.TransPage;
import com.quavizo.app.aprajna.request.MarketApiRequest;
import com.quavizo.app.aprajna.view.trade.holder.AopTradeItemHolder1;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.AuditTransactionDynamicFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionGoodDetailFragment_trade;
import com.quavizo.app.audit.view.transaction.AuditTransactionNoticeFragment;
import com.quavizo.app.audit.view.transaction.AuditTransactionSearchFragment;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment;
import com.quavizo.app.audit.view.transaction.sell.AuditTransactionSellFragment1;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.AppConfig;
import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.Map;
import java.util.TreeMap;

import resource.ColorUtils2;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import app.util.ToastUtils;

public class AopTransactionMain1Fragment extends BaseFragment<AuditTransactionViewModel> implements View.OnClickListener {


    private String gameName,gameId,orderBy;
    private TextView trendsTab,normalTab,searchButton,priceSortView;
    private XRecyclerView recyclerView;

    BaseRecyclerAdapter adapter;

    private final int SORT_NONE = 0, SORT_UP = 1, SORT_DOWN = 2;
    private final int REQUEST_SEARCH=1350,REQUEST_RECORD=1366,REQUEST_DETAIL=1382;

    /**
     * page is the 1-based page that loadData requests next. handleResult sets it to -1 when a
     * later page returns no list, which turns onLoadMore into a no-op until something resets it to
     * 1. pageCount is sent as the page size.
     */
    private int page=1,pageCount=12;
    /**
     * scene is sent as the "scene" parameter and also picks the flag handleResult puts on each
     * item: "normal" gives 1 and "trends" gives 2.
     */
    private String scene="trends";
    /**
     * Holds the msg of the last first-page response and is sent as "r_time" only on pages after
     * the first, so later pages carry the value that page 1 returned.
     */
    private String rTime="";
    /**
     * Counts clicks on the sort button; the tv_price_sort case in onClick cycles it.
     */
    private int priceSortState=0;

    /**
     * Must run before setupRecycler, because the banner callback there styles trendsTab, normalTab
     * and priceSortView through updateTabs.
     */
    private void initViews(){
        View viewDynamic=findViewById(R.id.btn_dynamic);
        View viewSell=findViewById(R.id.btn_sell);
        View viewRecord=findViewById(R.id.btn_record);
        View viewNotice=findViewById(R.id.btn_notice);
        recyclerView=findViewById(R.id.recyclerView);

        viewDynamic.setOnClickListener(this);
        viewSell.setOnClickListener(this);
        viewRecord.setOnClickListener(this);
        viewNotice.setOnClickListener(this);

        trendsTab=findViewById(R.id.tv_trends);
        normalTab=findViewById(R.id.tv_normal);
        searchButton=findViewById(R.id.tv_search);
        priceSortView=findViewById(R.id.tv_price_sort);
        normalTab.setOnClickListener(this);
        trendsTab.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        priceSortView.setOnClickListener(this);

        if (AppConfig.AUDIT_MODE){
            searchButton.setVisibility(View.GONE);
        }
    }

    private void startSellFragment(){
        start(AuditTransactionSellFragment1.newInstance());
    }
    private void selectTrendsTab(){
        updateTabs(0);
    }

    /**
     * Builds the query from the current fields and hands it to the view model. An empty scene,
     * orderBy or gameId is left out rather than sent as an empty value, and nothing is requested
     * while _mViewModel is null.
     */
    private void loadData(){
        Map<String ,String > params=new TreeMap<>();
        params.clear();

        //系列
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        //排序  (price_up价格升序，price_down价格降序)
        if (!TextUtils.isEmpty(orderBy)){
            params.put("orderby",orderBy);
        }
        //手游ID

        if (!TextUtils.isEmpty(gameId)) {
            params.put("gameid",gameId);
        }

        //页码
        params.put("page",String.valueOf(page));
        //每页数量
        params.put("pagecount",String.valueOf(pageCount));

        // The first page clears the recycler's no-more state so load-more works again. r_time is
        // attached only to later pages because rTime is taken from the first-page response.
        if (page==1){
            recyclerView.setNoMore(false);
        }else {
            if (!TextUtils.isEmpty(rTime)) {
                params.put("r_time", rTime);
            }
        }

        if (_mViewModel!=null){
            _mViewModel.submitTransaction(params, new ResultCallback<AuditTradeGoodInfoListVo>() {
                @Override
                public void onComplete() {
                    // Ends both the pull-to-refresh and the load-more spinner, whichever of them
                    // started the request.
                    super.onComplete();
                    showSuccess();
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }

                @Override
                public void onSuccess(AuditTradeGoodInfoListVo data) {
                    handleResult(data);
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    // A failed later page rolls page back, so the next load-more asks for the same
                    // page again. For example, if page 3 fails, page drops to 2 and the next
                    // onLoadMore requests 3.
                    if (page > 1) {
                        page--;
                    }
                    showErrorState();
                }
            });
        }
    }
    /**
     * Used by pull-to-refresh, by retry and on return from the record or detail screens; it keeps
     * scene, orderBy and gameId as they are.
     */
    public void reload(){
        page=1;
        loadData();
    }
    private void setupRecycler(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Each data class maps to its own holder: trade items, the empty placeholder and the
        // end-of-list footer that handleResult adds.
        adapter=new BaseRecyclerAdapter.Builder<>()
                .bind(AuditTradeGoodInfoVo.class,new AopTradeItemHolder1(_mActivity))
                .bind(EmptyDataVo.class,new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class,new GameNoMoreItemHolder(_mActivity))
                .build();
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                reload();
            }

            @Override
            public void onLoadMore() {
                // page is -1 after handleResult saw no list on a later page, and returning here
                // stops any further requests.
                if (page < 0) {
                    return;
                }
                page++;
                loadData();
            }
        });

        adapter.setOnItemClickListener((view, position, data) -> onItemClick(view,position,data));

        //加载顶部横幅，完成后（成功或失败）再加载列表
        new MarketApiRequest().getTradingPage(new MarketApiRequest.TransPageCallback() {
            @Override
            public void onSuccess(TransPage transPage) {
                // Both callbacks build the banner into top_container, passing null on error. They
                // then select the trends tab, and that call is what issues the first list request.
                BaseActivity baseActivity=(BaseActivity) mActivity;
                LinearLayout mFrameLayout=findViewById(R.id.top_container);

                TradePageBuilder tradePageBuilder=new TradePageBuilder(baseActivity, AopTransactionMain1Fragment.this);
                tradePageBuilder.fillBanner(mFrameLayout,transPage);

                selectTrendsTab();
            }
            @Override
            public void onError(String msg) {
                BaseActivity baseActivity=(BaseActivity) mActivity;
                LinearLayout mFrameLayout=findViewById(R.id.top_container);

                TradePageBuilder tradePageBuilder=new TradePageBuilder(baseActivity, AopTransactionMain1Fragment.this);
                tradePageBuilder.fillBanner(mFrameLayout,null);

                selectTrendsTab();
            }
        });
    }

    /**
     * Applies a search result: it stores the game id, clears the price sort and loads page 1 with
     * the current scene.
     */
    private void applyGameFilter(String gameName ,String gameId){
        page=1;
        this.gameId=gameId;

        updatePriceSort(0);

        loadData();
    }

    private void onItemClick(View view, int position, Object data) {
        // Only trade items open the detail screen; the empty and no-more rows carry other data
        // types and are ignored.
        if (data!=null && data instanceof AuditTradeGoodInfoVo){
            AuditTradeGoodInfoVo item=((AuditTradeGoodInfoVo) data);
            startForResult(AuditTransactionGoodDetailFragment_trade.newInstance(item.getGid(),item.getGameid(),item.getGoods_pic()),REQUEST_DETAIL);

        }
    }
    /**
     * Position 0 highlights the trends tab and any other value highlights the normal tab. scene is
     * set by the caller and is only defaulted to "trends" here when it is empty. The method then
     * drops the game filter, clears the price sort and loads page 1.
     */
    private void updateTabs(int position){
        if (position==0){
            trendsTab.setTypeface(null, Typeface.BOLD);
            normalTab.setTypeface(null, Typeface.NORMAL);
            trendsTab.setTextColor(ColorUtils2.getColor(R.color.aop_red));
            normalTab.setTextColor(ColorUtils2.getColor(R.color.aop_txt_black1));
        }else {
            trendsTab.setTypeface(null, Typeface.NORMAL);
            normalTab.setTypeface(null, Typeface.BOLD);
            trendsTab.setTextColor(ColorUtils2.getColor(R.color.aop_txt_black1));
            normalTab.setTextColor(ColorUtils2.getColor(R.color.aop_red));
        }

        page=1;
        if (TextUtils.isEmpty(scene)){
            scene="trends";
        }
        gameId="";

        updatePriceSort(0);

        loadData();
    }
    /**
     * Maps 0, 1 and 2 to no order, "price_up" and "price_down", each with its own arrow icon. Any
     * other value leaves the icon and orderBy unchanged. It always resets page to 1 but does not
     * load; its callers do that.
     */
    private void updatePriceSort(int type){
        switch (type){
            case 0:
                priceSortView.setCompoundDrawablesWithIntrinsicBounds(null,null,_mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order), null);
                orderBy="";
                break;
            case 1:
                priceSortView.setCompoundDrawablesWithIntrinsicBounds(null,null,_mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_up), null);
                orderBy="price_up";
                break;
            case 2:
                priceSortView.setCompoundDrawablesWithIntrinsicBounds(null,null,_mActivity.getResources().getDrawable(R.mipmap.ic_transaction_price_order_down), null);
                orderBy="price_down";
                break;
        }
        page=1;
    }




    private void handleResult(AuditTradeGoodInfoListVo data){
        if (data==null){
            return;
        }
        if (data.isStateOK()){

            if (data.getData()!=null){

                // Page 1 replaces the list and later pages append to it.
                if (page==1){
                    adapter.clearData();
                }
                // Each item is flagged according to the tab that produced it before it is added.
                for (AuditTradeGoodInfoVo item:data.getData()) {
                    if (scene.equals("normal")){
                        item.setIsSelled(1);
                    }else if (scene.equals("trends")){
                        item.setIsSelled(2);
                    }
                }
                adapter.addAllData(data.getData());
                adapter.notifyDataSetChanged();
            }else {
                // With no list, the first page shows the empty placeholder and the empty state. A
                // later page instead appends the footer and sets page to -1 to block further
                // load-more. Both paths mark the recycler as having no more data.
                if (page == 1) {
                    adapter.clearData();
                    adapter.addData(new EmptyDataVo(R.mipmap.img_empty_data_1));
                    showEmptyState("1");
                } else {
                    page = -1;
                    adapter.addData(new NoMoreDataVo());
                }
                adapter.notifyDataSetChanged();
                recyclerView.setNoMore(true);
            }

            // Runs for every OK first page, including one with no list: msg becomes rTime for
            // later page requests, and the list scrolls back to the top.
            if (page==1){
                rTime=data.getMsg();
                recyclerView.smoothScrollToPosition(0);
            }
        }else {
            // On a non-OK state only a toast is shown, and the list is left as it was.
            ToastUtils.showError(data.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_sell:
                // Sell and record open only when checkLogin returns true.
                if (checkLogin()) {
                    startSellFragment();
                }
                break;
            case R.id.btn_notice:
                start(new AuditTransactionNoticeFragment());
                break;
            case R.id.btn_dynamic:
                start(new AuditTransactionDynamicFragment());
                break;
            case R.id.btn_record:
                if (checkLogin()) {
                    startForResult(new AuditTransactionRecordFragment(), REQUEST_RECORD);
                }
                break;
            case R.id.tv_search:
                startForResult(new AuditTransactionSearchFragment(),REQUEST_SEARCH);
                break;
            case R.id.tv_trends:
                // Each tab click sets scene before updateTabs, which reloads using it.
                scene="trends";
                updateTabs(0);
                break;
            case R.id.tv_normal:
                scene="normal";
                updateTabs(1);
                break;
            case R.id.tv_price_sort:
                //依次切换：默认 -> 升序 -> 降序
                priceSortState++;
                updatePriceSort(priceSortState);
                // priceSortState moves 0 → 1 (up) → 2 (down, then reset to -1) → 0 (default) → 1,
                // so updatePriceSort never receives -1. loadData is called here because
                // updatePriceSort does not load.
                if (priceSortState>=2){
                    priceSortState=-1;
                }
                loadData();
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only RESULT_OK results take effect. Search returns "gamename" and "gameid" in the bundle
        // and applies them, while record and detail reload page 1.
        if (resultCode==RESULT_OK) {
            if (requestCode == REQUEST_SEARCH) {
                String gameName = data.getString("gamename");
                String gameId = data.getString("gameid");
                applyGameFilter(gameName,gameId);
            } else if (requestCode == REQUEST_RECORD || requestCode == REQUEST_DETAIL) {
                reload();
            }
        }
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {

        // Arguments are read before super.onFragmentCreated. initViews must run before
        // setupRecycler, which uses recyclerView and the tab views.
        if (getArguments()!=null){
            gameName=getArguments().getString("gamename");
            gameId=getArguments().getString("gameid");
        }

        super.onFragmentCreated(savedInstanceState);
        initViews();

        setupRecycler();
    }

    @Override
    public void start(ISupportFragment toFragment) {
        // When nested in a SupportFragment, the new screen is pushed through the parent; otherwise
        // it is pushed through this fragment.
        if (getParentFragment()!=null && getParentFragment() instanceof SupportFragment){
            SupportFragment fragment= (SupportFragment) getParentFragment();
            fragment.start(toFragment);
        }else {
            super.start(toFragment);
        }
    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // Routed the same way as start, and the requestCode is passed along to whichever fragment
        // starts the screen.
        if (getParentFragment()!=null && getParentFragment() instanceof SupportFragment){
            SupportFragment fragment= (SupportFragment) getParentFragment();
            fragment.startForResult(toFragment,requestCode);
        }else {
            super.startForResult(toFragment,requestCode);
        }
    }

    @Override
    protected void onRetry() {
        reload();
    }

    @Override
    public Object getTopView() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.id.recyclerView;
    }

    @Override
    protected boolean isAllowSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_transaction_main1;
    }
}
