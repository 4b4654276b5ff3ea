/*
 * Runs the buy screen as a chain of steps. The pay button first asks the view model for the
 * real-name check, and only a passed check goes on to create the order. The order id that comes
 * back is kept in orderId, so the cancel button can cancel that order. The header is filled once
 * from the arguments, and only gid is kept as a field. Each step shows a toast and stops on
 * failure. A successful cancel returns RESULT_OK and pops the fragment.
 */
package com.quavizo.app.audit.view.transaction.buy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalradex.tsgame.R;
import com.quavizo.app.audit.vm.transaction.AuditTransactionViewModel;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.RealNameCheckVo;
import com.quavizo.app.core.data.model.transaction.PayBeanVo;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.glide.ImageLoader2;

import app.util.ToastUtils;

/**
 * Buy page of one trade goods (opened from the goods detail): checks the real name, places the
 * order (trade_goods_order), opens its pay page, and can cancel the unpaid order.
 */
public class AuditTransactionBuyFragment extends BaseFragment<AuditTransactionViewModel> {

    private String gid;
    /**
     * Null until an order is created, and cancelOrder sends nothing while it is null. A second
     * successful pay tap overwrites it with the newer order's id.
     */
    private String orderId;
    private TextView orderText;
    /**
     * Made visible only once an order exists; its starting visibility comes from the layout.
     */
    private View cancelButton;

    public static AuditTransactionBuyFragment newInstance(String gid, String pic, String title, String gameName,
                                                          String price, String gameId, String gameType) {
        // The plain entry point passes type 0.
        return newInstanceWithType(gid, pic, title, gameName, price, gameId, gameType, 0);
    }

    /** type 1: paying a goods already in trade. */
    public static AuditTransactionBuyFragment newInstanceWithType(String gid, String pic, String title, String gameName,
                                                                  String price, String gameId, String gameType, int type) {
        // The values travel in the arguments Bundle, so they are still there when the fragment is
        // recreated.
        Bundle b = new Bundle();
        b.putString("gid", gid);
        b.putString("pic", pic);
        b.putString("title", title);
        b.putString("gamename", gameName);
        b.putString("price", price);
        b.putString("gameid", gameId);
        b.putString("game_type", gameType);
        b.putInt("type", type);
        AuditTransactionBuyFragment f = new AuditTransactionBuyFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit_transaction_buy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so every getString below returns null instead
        // of failing.
        Bundle b = getArguments() == null ? new Bundle() : getArguments();
        gid = b.getString("gid");
        setTitleText("确认订单");
        ImageLoader2.loadImage(_mActivity, b.getString("pic"), (ImageView) findView(R.id.iv_pic), R.mipmap.ic_placeholder);
        ((TextView) findView(R.id.tv_title)).setText(b.getString("title"));
        ((TextView) findView(R.id.tv_game_name)).setText(b.getString("gamename"));
        ((TextView) findView(R.id.tv_price)).setText("￥" + b.getString("price"));
        orderText = findView(R.id.tv_order);
        cancelButton = findView(R.id.btn_cancel);
        // Paying always starts with the real-name check, never with the order directly.
        findView(R.id.btn_pay).setOnClickListener(v -> checkRealName());
        cancelButton.setOnClickListener(v -> cancelOrder());
    }

    private void checkRealName() {
        mViewModel.auditRealNameCheck(new ResultCallback<RealNameCheckVo>() {
            @Override
            public void onSuccess(RealNameCheckVo vo) {
                // There are three outcomes. A failed reply shows its message; a reply with no
                // data, or a user who is not real-name verified, gets a warning; only a verified
                // user reaches createOrder.
                if (!vo.isStateOK()) {
                    ToastUtils.showError(_mActivity, vo.getMsg());
                } else if (vo.getData() == null || !vo.getData().isReal()) {
                    ToastUtils.showWarning(_mActivity, "请先完成实名认证");
                } else {
                    createOrder();
                }
            }
        });
    }

    private void createOrder() {
        // Sends the goods id with status 1. The reply's data carries the order id and the pay URL
        // used below.
        mViewModel.loadTransactionByStatus(gid, 1, new ResultCallback<PayBeanVo>() {
            @Override
            public void onSuccess(PayBeanVo vo) {
                // A reply that is OK but has no data is also treated as a failure and shows
                // vo.getMsg().
                if (!vo.isStateOK() || vo.getData() == null) {
                    ToastUtils.showError(_mActivity, vo.getMsg());
                    return;
                }
                // This id is what cancelOrder later sends, so it has to be stored before the pay
                // page opens.
                orderId = vo.getData().getOrderid();
                orderText.setText("订单号：" + orderId + "（待支付）");
                cancelButton.setVisibility(View.VISIBLE);
                // The order line and the cancel button are updated before the pay page opens, so
                // they are already showing when the user comes back. The two true flags are passed
                // straight to BrowserActivity.
                BrowserActivity.start(_mActivity, vo.getData().getPay_url(), true, true);
            }
        });
    }

    private void cancelOrder() {
        // Before any order exists, tapping cancel does nothing.
        if (orderId != null) {
            mViewModel.cancelTransaction(orderId, new ResultCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo vo) {
                    // A failed cancel shows its message and leaves the page open with orderId
                    // unchanged.
                    if (!vo.isStateOK()) {
                        ToastUtils.showError(_mActivity, vo.getMsg());
                        return;
                    }
                    ToastUtils.showNormal(_mActivity, vo.getMsg());
                    // The opener gets RESULT_OK only after a successful cancel, and then this page
                    // closes.
                    setFragmentResult(RESULT_OK, null);
                    pop();
                }
            });
        }
    }
}
