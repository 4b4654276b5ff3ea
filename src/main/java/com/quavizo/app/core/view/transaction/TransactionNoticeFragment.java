/*
 * Shows a static trade-notice page whose content comes entirely from its layout. Nothing is
 * fetched, so `initView` marks the page loaded at once and then styles the action bar.
 */
package com.quavizo.app.core.view.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;

public class TransactionNoticeFragment extends BaseFragment {
    @Override
    public int getContentResId() {
        return 2131297605;
    }

    @Override
    public int getLayoutResId() {
        return 2131494036;
    }

    @Override
    protected String getPageName() {
        return "交易须知页";
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // With no request to wait on, success is shown immediately rather than after a callback.
        showSuccess();
        initActionBar("交易须知");
        // The colour resource is resolved against the activity's context at runtime.
        setTitleColor(ContextCompat.getColor(_mActivity, 2131100262));
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        setTitleBottomLineVisibility(View.GONE);
    }
}
