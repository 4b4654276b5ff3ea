/*
 * Builds the trade home list. Each time the page is created, becomes visible or is refreshed, it
 * asks the view model for the main page data and rebuilds the list in order: a top block row, then
 * an optional recommended-goods section and an optional recent-deals section, each under its own
 * header row. Launch arguments decide whether a bottom menu with sell, my-trade and personal
 * entries is added and whether the audit2 action bar is set up. The my-trade and personal entries
 * need a passing login check before opening their pages. Selling also asks the server whether a
 * sale may start.
 */
package com.quavizo.app.audit.view.transaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.data.model.transaction.AuditTradeGoodInfoVo;
import com.quavizo.app.audit.view.transaction.holder.AuditTradeItemHolder;
import com.quavizo.app.audit.view.transaction.holder2.MainItemHolder;
import com.quavizo.app.audit.view.transaction.holder2.MainVoHolder;
import com.quavizo.app.audit.view.transaction.record.AuditTransactionRecordFragment;
import com.quavizo.app.audit.view.transaction.sell.AuditTransactionSellFragment1;
import com.quavizo.app.audit.view.user.AuditUserMainFragment;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.audit2.view.Audit2MainActivity;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.ResultCallback;

import com.quavizo.app.audit.data.model.transaction.MainPageVo;
import app.util.ToastUtils;

public class AuditTransactionMainNo2Fragment extends BaseListFragment<AuditTransactionViewModel> {

    /**
     * Stays true unless the launch arguments carry the key with false.
     */
    private boolean showBottomMenu = true;
    /**
     * Set only from the launch arguments. It is reported through isAudit2Enabled and decides
     * whether the action bar with back handling is set up.
     */
    private boolean isAudit2 = false;

    @Override
    protected boolean isAudit2Enabled() {
        return isAudit2;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row class is rendered by its own holder: MainVoItem by MainVoHolder, HeaderItem by
        // MainItemHolder and goods by AuditTradeItemHolder. Any new row type added in loadMainData
        // needs a matching bind here. The adapter is also tagged with this fragment under the
        // refresh button id.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(MainVoItem.class, new MainVoHolder(_mActivity))
                .bind(HeaderItem.class, new MainItemHolder(_mActivity))
                .bind(AuditTradeGoodInfoVo.class, new AuditTradeItemHolder(_mActivity))
                .build()
                .setTag(R.id.btn_refresh, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void onRefresh() {
        // Runs the base refresh handling first, then reloads the same main data.
        super.onRefresh();
        loadMainData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // 接收参数
        if (getArguments() != null) {
            // The arguments are read before super.onFragmentCreated, so any base setup that
            // consults isAudit2Enabled already sees the passed flag.
            showBottomMenu = getArguments().getBoolean("showBottomMenu", showBottomMenu);
            isAudit2 = getArguments().getBoolean("isAudit2", false);
        }
        super.onFragmentCreated(savedInstanceState);

        if (isAudit2) {
            // The back button is shown unless the host activity is Audit2MainActivity.
            initActionBarWithBack("交易", !(_mActivity instanceof Audit2MainActivity));
        }

        // This is the first load. onVisible loads again, so the data is fetched each time the page
        // comes back into view.
        loadMainData();

        // 禁用下拉刷新
        setRefreshEnabled(false);

        // 添加底部菜单
        if (showBottomMenu) {
            addBottomMenu();
        }
    }

    @Override
    protected void onVisible(){
        super.onVisible();
        loadMainData();
    }

    @Override
    public Object getTopView() {
        return null;
    }


    /**
     * 创建底部菜单
     */
    private void addBottomMenu() {
        // If the layout has no bottom container, no menu is added and no error is raised.
        android.view.ViewGroup bottomContainer = findView(R.id.fl_bottom_container);
        if (bottomContainer == null) {
            return;
        }
        View bottomMenuView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_bottom_main_menu, null);

        // 从布局中查找按钮
        TextView menuSelling = bottomMenuView.findViewById(R.id.menu_selling);
        TextView menuMyTrade = bottomMenuView.findViewById(R.id.menu_my_trade);
        TextView menuPersonal = bottomMenuView.findViewById(R.id.menu_personal);

        // 设置点击监听器
        menuSelling.setOnClickListener(this::onSellClick);
        menuMyTrade.setOnClickListener(this::onRecordClick);
        menuPersonal.setOnClickListener(this::onUserClick);

        // 动态添加到底部容器
        bottomContainer.setVisibility(View.VISIBLE);
        bottomContainer.addView(bottomMenuView);
    }

    private void onSellClick(View view) {
        openSellPage();
    }

    private void onRecordClick(View view) {
        // The page opens only when checkLogin passes; otherwise this click starts nothing.
        if (checkLogin()) {
            startFragment(new AuditTransactionRecordFragment());
        }
    }

    private void onUserClick(View view) {
        if (checkLogin()) {
            startFragment(new AuditUserMainFragment());
        }
    }

    public static AuditTransactionMainNo2Fragment newInstance(boolean showBottomMenu) {
        // Shorthand for newInstanceWith that always sets isAudit2 to true.
        return newInstanceWith(showBottomMenu, true);
    }

    public static AuditTransactionMainNo2Fragment newInstanceWith(boolean showBottomMenu, boolean isAudit2) {
        // Both flags travel in the argument bundle and are read back in onFragmentCreated.
        AuditTransactionMainNo2Fragment mFragment = new AuditTransactionMainNo2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBottomMenu", showBottomMenu);
        bundle.putBoolean("isAudit2", isAudit2);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Does nothing when there is no view model. On an OK response with data, the list is cleared
     * and rebuilt as one MainVoItem, then the recommend header and its list if non-empty, then the
     * deal header and its list if non-empty. For example, 3 recommendations and no deals give 5
     * rows. A non-OK state or null data leaves the current rows untouched, and a failure only
     * switches to the error view.
     */
    private void loadMainData() {
        if (mViewModel != null) {
            mViewModel.getMainData(new ResultCallback<MainPageVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // finishLoading runs whether the request succeeded or failed.
                    finishLoading();
                }

                @Override
                public void onSuccess(MainPageVo mainPageVo) {
                    if (mainPageVo.isStateOK()) {
                        showSuccess();

                        MainPageVo.MainData2 mainData = mainPageVo.getData();
                        if (mainData != null) {
                            clearAdapterData();
                            addItem(new MainVoItem());
                            if (mainData.getRecommendList() != null && !mainData.getRecommendList().isEmpty()) {
                                addItem(new HeaderItem("最新推荐"));
                                appendData(mainData.getRecommendList());
                            }

                            if (mainData.getDealList() != null && !mainData.getDealList().isEmpty()) {
                                addItem(new HeaderItem("成交动态"));
                                appendData(mainData.getDealList());
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showError();
                }
            });
        }
    }

    public void openSellPage() {
        // Login is checked before the server call, and checked again once the call succeeds, just
        // before the sell page is opened.
        if (!checkLogin()) {
            return;
        }
        if (mViewModel != null) {
            // Asks the server whether a sale can start. A loading indicator covers the request
            // from onStart to onFinish.
            mViewModel.checkTransaction(new ResultCallback<BaseVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onSuccess(BaseVo baseVo) {
                    // A null response is ignored. A non-OK state shows the server message instead
                    // of opening the sell page.
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            if (checkLogin()) {
                                startFragment(AuditTransactionSellFragment1.newInstance());
                            }
                        } else {
                            ToastUtils.showError(baseVo.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    ToastUtils.showError(_mActivity, msg);
                }
            });
        }
    }

    /**
     * Row marker for a section header. Its title is the text passed in loadMainData.
     */
    public class HeaderItem {
        public String title;

        public HeaderItem(String title) {
            this.title = title;
        }
    }

    /**
     * Empty row marker placed first in every rebuilt list. It carries no data, and the bound
     * MainVoHolder decides what it shows.
     */
    public class MainVoItem {
    }
}
