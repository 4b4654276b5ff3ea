/*
 * Shows a static trade-notice page whose content comes entirely from its layout. It therefore
 * switches straight to the success state and only styles the action bar: the notice title, the
 * status bar colour as title bar colour, the standard back icon and no bottom line.
 */
package com.quavizo.app.audit.view.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalradex.tsgame.R;
import com.quavizo.app.base.BaseFragment;

public class AuditTransactionNoticeFragment extends BaseFragment {
    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        showSuccess();
        initActionBar("交易须知");
        setTitleBarColor(ContextCompat.getColor(_mActivity, R.color.status_bar_bg_color));
        setBackIcon(R.mipmap.ic_actionbar_back);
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
        return R.layout.fragment_audit_transaction_notice;
    }
}
