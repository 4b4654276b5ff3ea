package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.zalradex.tsgame.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E5: a real-named buyer orders a goods from its detail page, the pay page opens, the unpaid order is cancelled; a paid one is not. */
@RunWith(RobolectricTestRunner.class)
public class TradeBuyJobTest extends AppTestSupport {
    @Test
    public void ordersThenCancelsUnpaid() {
        View root = order();
        // The pay page is a BrowserActivity whose start is recorded rather than run. The buy page
        // stays in this window.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), pay.getComponent().getClassName());
        root.findViewById(R.id.btn_cancel).performClick();
        // The pay button going away marks the cancel as done.
        TradeTests.waitFor(() -> root.findViewById(R.id.btn_pay) == null);
    }

    /** An order paid meanwhile cannot be cancelled: the server's answer shows and the buy page stays. */
    @Test
    public void cancelOfPaidOrderShowsServerAnswer() {
        View root = order();
        String text = ((TextView) root.findViewById(R.id.tv_order)).getText().toString();
        // The order number is cut from tv_order between the full-width '：' and '（': "号：123（…）"
        // gives "123". The server must know that order.
        assertTrue(BackendServer.markOrderPaid(text.substring(text.indexOf('：') + 1, text.indexOf('（'))));
        root.findViewById(R.id.btn_cancel).performClick();
        // The rejection comes back as a toast, so its view is searched for the message.
        TradeTests.waitFor(() -> ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), "订单不能取消") != null);
        // The pay button stays, so the buy page was not closed.
        assertNotNull(root.findViewById(R.id.btn_pay));
    }

    /** player2 orders 仙侠小号 from its detail page; the order waits for payment. */
    private static View order() {
        TradeTests.login("player2");
        View root = TradeTests.openTradeHome();
        // The goods list loads asynchronously. Its row is the parent of the matched title text.
        TradeTests.waitFor(() -> findText(root, "仙侠小号") != null);
        ((View) findText(root, "仙侠小号").getParent()).performClick();
        // The buy button acts once the goods detail has arrived.
        TradeTests.waitFor(() -> findText(root, "【仙侠小号】") != null && root.findViewById(R.id.btn_buy).isShown());
        root.findViewById(R.id.btn_buy).performClick();
        // btn_pay appears once the order has been created.
        TradeTests.waitFor(() -> root.findViewById(R.id.btn_pay) != null);
        root.findViewById(R.id.btn_pay).performClick();
        // 待支付 shows once the pay step was started and the order waits for payment.
        TradeTests.waitFor(() -> findText(root, "待支付") != null);
        return root;
    }
}
