package com.quavizo.app.core.view.refund;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The refund screen a game's refund row opens: how a refund is applied for, over the user's refund
 * records.
 */
public class RefundMainFragment extends RefundRecordListFragment {

    @Override
    public void onInitView(Bundle savedInstanceState) {
        TextView hint = new TextView(_mActivity);
        // Padding of 16dp turned into pixels, e.g. 16 × 3.0 = 48px on a density 3.0 screen.
        int pad = (int) (16 * density);
        hint.setPadding(pad, pad, pad, pad);
        hint.setText("符合条件的充值可申请退款，请联系客服办理。");
        addHeaderView(hint);
        super.onInitView(savedInstanceState);
        setTitleText("申请退款");
    }
}
