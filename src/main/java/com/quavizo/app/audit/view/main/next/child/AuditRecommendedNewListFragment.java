/*
 * Loads market index data when the view is created, on reload, on pull-to-refresh, and when a
 * fragment result carries REQUEST_CODE with RESULT_OK. A successful response is passed to
 * BuyListRenderer, which fills the recommended, hot and new containers, and the page is switched
 * to its success state. A failed response shows the error state and a toast. The "more" links open
 * AuditTransactionNewMainFragment.
 */
package com.quavizo.app.audit.view.main.next.child;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.MainData;
import com.quavizo.app.audit.model.MarketIndexRequest;
import com.quavizo.app.audit.view.main.next.AuditTransactionNewMainFragment;
import com.quavizo.app.audit.view.main.next.BuyListRenderer;
import com.quavizo.app.audit.vm.main.AuditMainViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.widget.VerticalSwipeRefreshLayout;

import java.util.List;

import app.util.ToastUtils;

/**
 * Audit-mode home list showing recommended, hot and new sections; data comes from
 * MarketIndexRequest and is laid out by BuyListRenderer.
 */
public class AuditRecommendedNewListFragment extends BaseFragment<AuditMainViewModel> {

    /**
     * Created in initViews before the first loadData call; loadData uses it without a null check,
     * so initViews must run first.
     */
    private MarketIndexRequest mainModel;

    private BuyListRenderer viewBinder;
    /**
     * onFragmentResult reloads the data only for results carrying this code together with
     * RESULT_OK.
     */
    private final int REQUEST_CODE = 1382;


    private VerticalSwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;

    private LinearLayout recommendLayout;
    private LinearLayout hotLayout;
    private LinearLayout newLayout;

    private TextView ysMoreView;
    private TextView zsMoreView;
    private TextView moreView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_audit_main_recommended_list_layout;
    }

    @Override
    public int getContentResId() {
        return 2131296920;
    }

    @Override
    public Object getStateKey() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initViews();
    }


    @Override
    protected void onReload() {
        super.onReload();
        loadData();
    }

    /**
     * Works asynchronously: on success it binds the data before switching to the success state,
     * and on error it switches to the error state and shows the returned message as a toast.
     */
    private void loadData() {
        mainModel.requestMarketIndex(new MarketIndexRequest.RequestCallback<MainData>() {
            @Override
            public void onSuccess(MainData mainData) {
                bindData(mainData);
                showSuccess();
            }

            @Override
            public void onError(String msg) {
                showError();
                ToastUtils.showError(msg);
            }
        });
    }


    private void initViews(){
        mainModel = new MarketIndexRequest();
        viewBinder = new BuyListRenderer(this);

        refreshLayout = (VerticalSwipeRefreshLayout) findView(R.id.refreshLayout);
        scrollView = (ScrollView) findView(R.id.nestedScrollView);

        // Connects the refresh gesture to the scroll view that holds the section containers.
        refreshLayout.setScrollUpChild(scrollView);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        recommendLayout = (LinearLayout) findView(R.id.ll_recommend_container);
        hotLayout = (LinearLayout) findView(R.id.ll_hot_container);
        newLayout = (LinearLayout) findView(R.id.ll_new_container);


        zsMoreView = (TextView) findView(R.id.tv_zs_more);
        ysMoreView = (TextView) findView(R.id.tv_ys_more);
        moreView = (TextView) findView(R.id.tv_more);

        loadData();
    }

    private void onRefresh() {
        // Stops the spinner at once instead of waiting for the response, so a slow or failed
        // request leaves no spinner showing.
        refreshLayout.setRefreshing(false);
        loadData();
    }

    /**
     * All three "more" handlers open the same fragment; none of them passes any section data.
     */
    private void onZsMoreClick(View view) {
        startFragment(new AuditTransactionNewMainFragment());
    }

    private void onMoreClick(View view) {
        startFragment(new AuditTransactionNewMainFragment());
    }

    private void onYsMoreClick(View view) {
        startFragment(new AuditTransactionNewMainFragment());
    }



    /**
     * The ys and zs links are shown only when their list is non-null and non-empty. For example,
     * an empty list_ys makes ysMoreView INVISIBLE, which keeps its space in the layout. The
     * visibility of moreView is never changed here.
     */
    private void bindData(MainData data){
        List<MainData.BuyData> list_ys = data.list_ys;
        if (list_ys != null && list_ys.size() != 0) {
            ysMoreView.setVisibility(View.VISIBLE);
        } else {
            ysMoreView.setVisibility(View.INVISIBLE);
        }

        List<MainData.BuyData> list_zs = data.list_zs;
        if (list_zs != null && list_zs.size() != 0) {
            zsMoreView.setVisibility(View.VISIBLE);
        } else {
            zsMoreView.setVisibility(View.INVISIBLE);
        }


        // These listeners are set again on every bind. Each call replaces the previous listener,
        // so repeated loads do not add extra handlers.
        zsMoreView.setOnClickListener(this::onZsMoreClick);
        moreView.setOnClickListener(this::onMoreClick);
        ysMoreView.setOnClickListener(this::onYsMoreClick);

        viewBinder.fillLayouts(data,recommendLayout,hotLayout,newLayout);
    }


    /**
     * fragment 返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param bundle      数据
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // A result with RESULT_OK but any other request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                loadData();
            }
        }
    }

}
