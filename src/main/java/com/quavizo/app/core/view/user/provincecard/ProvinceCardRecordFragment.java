/*
 * Shows two lists of card records in one RecyclerView, switched by two tab labels. initView builds
 * one adapter per tab, each mapping that tab's record item class and EmptyDataVo to their holders,
 * then wires the tabs and loads the order list first. A tab click restyles both labels and fetches
 * that tab's records through the view model. The request callback attaches that tab's adapter to
 * the shared RecyclerView and refills it.
 */
package com.quavizo.app.core.view.user.provincecard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.user.MoneyCardChangeVo;
import com.quavizo.app.core.data.model.user.MoneyCardOrderVo;
import com.quavizo.app.core.inner.RequestCallback;
import com.quavizo.app.core.view.user.provincecard.holder.ProvinceCardChangeHolder;
import com.quavizo.app.core.view.user.provincecard.holder.ProvinceCardOrderHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.VipMemberViewModel;

public class ProvinceCardRecordFragment extends BaseFragment<VipMemberViewModel>{
    TextView orderTab;
    TextView changeTab;
    RecyclerView recyclerView;

    /**
     * Both adapters share recyclerView and only one is attached at a time, so each load
     * re-attaches its own adapter before filling it.
     */
    private BaseRecyclerAdapter orderAdapter;
    private BaseRecyclerAdapter changeAdapter;



    private void loadOrderRecords() {
        // Paired with hideLoading in onAfter; loading is cleared there rather than in onSuccess,
        // so clearing it does not depend on the isStateOK branch taken.
        showLoading();
        mViewModel.getProvinceCardRecord(new RequestCallback<MoneyCardOrderVo>() {
            @Override
            public void onAfter() {
                super.onAfter();
               hideLoading();
                showContent();
            }

            @Override
            public void onSuccess(MoneyCardOrderVo moneyCardOrderVo) {
                if (moneyCardOrderVo.isStateOK()) {
                    // The adapter is attached before it is filled because the change tab may have
                    // left changeAdapter on the view.
                    recyclerView.setAdapter(orderAdapter);
                    // A null or empty list is cleared and replaced by one EmptyDataVo row drawn by
                    // EmptyItemHolder, e.g. zero orders leaves the adapter holding exactly one
                    // item.
                    if (moneyCardOrderVo.getData() == null || moneyCardOrderVo.getData().size() == 0) {
                        orderAdapter.clear();
                        orderAdapter.addData(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                    } else {
                        orderAdapter.clear();
                        // clear runs first so records from an earlier load are not kept; with 3
                        // orders the adapter then holds those 3 rows and no placeholder.
                        orderAdapter.addAll(moneyCardOrderVo.getData());
                        orderAdapter.notifyDataSetChanged();
                    }
                }else{
                    // A non-OK state gets the same single placeholder row as an empty list, so the
                    // user sees no difference between a rejected request and no records.
                    recyclerView.setAdapter(orderAdapter);
                    orderAdapter.clear();
                    orderAdapter.addData(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                }
            }
        });
    }

    private void loadChangeRecords() {
        showLoading();

        mViewModel.getProvinceCardRecordChange(new RequestCallback<MoneyCardChangeVo>() {

            @Override
            public void onAfter() {
                super.onAfter();
               hideLoading();
                showContent();
            }

            @Override
            public void onSuccess(MoneyCardChangeVo moneyCardChangeVo) {
                if (moneyCardChangeVo.isStateOK()) {
                    // Mirrors loadOrderRecords step for step, using changeAdapter and the
                    // CardChangeInfo rows it binds.
                    recyclerView.setAdapter(changeAdapter);
                    if (moneyCardChangeVo.getData() == null || moneyCardChangeVo.getData().size() == 0) {
                        changeAdapter.clear();
                        EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg);
                        changeAdapter.addData(emptyDataVo);
                    } else {
                        changeAdapter.clear();
                        changeAdapter.addAll(moneyCardChangeVo.getData());
                        changeAdapter.notifyDataSetChanged();
                    }
                }else{
                    recyclerView.setAdapter(changeAdapter);
                    changeAdapter.clear();
                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg);
                    changeAdapter.addData(emptyDataVo);
                }
            }
        });
    }

    /**
     * The selected tab becomes bold #333333 and the other normal #999999; each click reloads from
     * the view model, even when that tab is already selected.
     */
    private void onOrderTabClick(View view) {
        orderTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        orderTab.setTextColor(Color.parseColor("#333333"));
        changeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        changeTab.setTextColor(Color.parseColor("#999999"));
        loadOrderRecords();
    }

    private void onChangeTabClick(View view) {
        changeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        changeTab.setTextColor(Color.parseColor("#333333"));
        orderTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        orderTab.setTextColor(Color.parseColor("#999999"));
        loadChangeRecords();
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        setTitleText("购买记录");
        findViewById(R.id.tv_right_title).setVisibility(View.GONE);

        // These lookups must run before the listeners are set and before any load, because the
        // click handlers and callbacks use these fields directly.
        orderTab = (TextView) findViewById(R.id.tv_order);
        changeTab = (TextView) findViewById(R.id.tv_change);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Each adapter maps a record class and EmptyDataVo to a holder, so one list can hold
        // either real rows or the empty placeholder.
        orderAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(MoneyCardOrderVo.CardOrderInfo.class, new ProvinceCardOrderHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.rl_root, this);

        changeAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(MoneyCardChangeVo.CardChangeInfo.class, new ProvinceCardChangeHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .setTag(R.id.rl_root, this);
        // The order adapter is attached up front to match the order tab being the one loaded at
        // the end of initView.
        recyclerView.setAdapter(orderAdapter);


        orderTab.setOnClickListener(this::onOrderTabClick);
        changeTab.setOnClickListener(this::onChangeTabClick);
        initEmptyState();
        // The first load runs last, after both adapters and the tab listeners exist, since its
        // callback attaches orderAdapter to recyclerView.
        loadOrderRecords();
    }

    private void initEmptyState() {
    }

    @Override
    public Object getToolbarView() {
        return null;
    }

    @Override
    protected String getTitle() {
        // Matches the text set through setTitleText in initView.
        return "购买记录";
    }

    @Override
    public int getToolbarId() {
        return R.id.toolbar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_province_card_record;
    }

}
