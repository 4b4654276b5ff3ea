/*
 * Shows the user's accounts as a vertical list of AopGetAccountVo items, fetched once when the
 * view is created through AuditGameViewModel.marketAccountList. The title is 我的租号 when
 * AppConfig.isRentMode is set and 我的领号 otherwise.
 */
package com.quavizo.app.aprajna.view.main;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.AppConfig;
import com.zalradex.tsgame.R;
import com.quavizo.app.aprajna.data.AopGetAccountListVo;
import com.quavizo.app.aprajna.data.AopGetAccountVo;
import com.quavizo.app.aprajna.view.main.holder.AopMainMyAccountItemHolder;
import com.quavizo.app.audit.vm.game.AuditGameViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.inner.ResultCallback;

public class AopMyAccountFragment extends BaseFragment<AuditGameViewModel> {

    private RecyclerView accountRecyclerView;
    private BaseRecyclerAdapter accountAdapter;

    @Override
    public Object getViewModelOrNull() {
        return null;
    }

    @Override
    public int getTitleBarId() {
        return R.id.simple_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.aop_fragment_myaccount;
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        if (AppConfig.isRentMode) {
            initTitleBar("我的租号");
        } else {
            initTitleBar("我的领号");
        }
        // initRecyclerView must run before loadAccountList, because the request's callback writes
        // into accountAdapter.
        initRecyclerView();
        loadAccountList();
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        accountRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_accounts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountRecyclerView.setLayoutManager(layoutManager);
        accountAdapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AopGetAccountVo.class, new AopMainMyAccountItemHolder(_mActivity))
                .build()
                .setTag(R.id.btn_error_layout, this)
                .setTag(R.id.btn_network_layout, this);
        accountRecyclerView.setAdapter(accountAdapter);
    }

    /**
     * 加载账号列表
     */
    private void loadAccountList() {
        AbsViewModel viewModel = mViewModel;
        // Without a view model, no request is made and showSuccess is not called from this method.
        if (viewModel == null) {
            return;
        }
        ((AuditGameViewModel) viewModel).marketAccountList(new ResultCallback<AopGetAccountListVo>() {

            @Override
            public void onAfter() {
                super.onAfter();
                // showSuccess is called from onAfter, not from onSuccess, so it does not depend on
                // the reply containing any items.
                showSuccess();
            }

            @Override
            public void onSuccess(AopGetAccountListVo data) {
                // An empty or null list keeps the items shown before; a non-empty list replaces
                // them all.
                if (data.getData() != null && data.getData().size() > 0) {
                    accountAdapter.clearItems();
                    accountAdapter.addAll(data.getData());
                    accountAdapter.notifyDataSetChanged();
                }

            }

        });
    }
}
