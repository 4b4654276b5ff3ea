/*
 * Shows a second static trade-notice page from its own layout, going straight to the success state
 * with an untitled action bar, a white back icon and no bottom divider. Unlike the first notice
 * page, it leaves the title bar colour unchanged.
 */
package com.quavizo.app.audit.view.transaction;

import android.os.Bundle;
import android.view.View;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;

public class AuditTransactionNoticeNo2Fragment extends BaseFragment {
    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        showSuccess();
        initActionBar("");
        setBackIcon(R.mipmap.ic_actionbar_back_white);
        setTitleBottomLineVisibility(View.GONE);
    }

    @Override
    public Object getTopView() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return 2131297605;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit_transaction_notice_no2;
    }
}
