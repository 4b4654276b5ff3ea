package com.quavizo.app.core.view.refund;

import com.quavizo.app.core.view.TextPageFragment;

/**
 * The refund screen a game's refund row opens.
 */
public class RefundMainFragment extends TextPageFragment {

    public RefundMainFragment() {
        super("申请退款", "符合条件的充值可申请退款，请联系客服办理。");
    }
}
