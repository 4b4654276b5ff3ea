package com.quavizo.app.audit.view.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.mvvm.base.AbsViewModel;
import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseListFragment;

/**
 * @description:监管核心
 */
public abstract class AuditBaseListFragment<T extends AbsViewModel> extends BaseListFragment<T> {

    /**
     * Looked up after the base list view is built, so it is only non-null once initViews has
     * run.
     */
    private FrameLayout container;

    @Override
    public int getLayoutResId() {
        return R.layout._common_fragment_base_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must come after super.initViews(), which sets up the list this layout's container
        // sits beside.
        container = (FrameLayout) findViewById(R.id.container);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }
}
