/*
 * Logs in as tester, opens the trade records, opens the account's own listed goods, and delists it
 * through a confirmation dialog. It then waits for the delisted label inside in_sell_success.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** E4 + E7: one's own goods are in 交易记录; from its detail page 下架 takes it off sale. */
@RunWith(RobolectricTestRunner.class)
public class TradeGoodsOffJobTest extends AppTestSupport {
    @Test
    public void takesOwnGoodsOffSale() {
        TradeTests.login("tester");
        View root = TradeTests.openTradeHome();
        // Waiting for the goods on the home page first makes sure login and listing data have
        // loaded before the records page opens.
        TradeTests.waitFor(() -> findText(root, "仙侠小号") != null);
        root.findViewById(R.id.btn_record).performClick();
        TradeTests.waitFor(() -> root.findViewById(R.id.viewpager) != null && findText(root.findViewById(R.id.viewpager), "仙侠小号") != null);
        ((View) findText(root.findViewById(R.id.viewpager), "仙侠小号").getParent()).performClick();
        // The detail page counts as ready once tv_delist exists and reads 下架; a click before that
        // could land on a view that is not yet bound.
        TradeTests.waitFor(() -> root.findViewById(R.id.tv_delist) != null && "下架".contentEquals(((TextView) root.findViewById(R.id.tv_delist)).getText()));
        // This click opens an AlertDialog, and the next line presses its negative button, which
        // the test relies on to carry out the delisting.
        root.findViewById(R.id.tv_delist).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TradeTests.waitFor(() -> findText(root.findViewById(R.id.in_sell_success), "已下架") != null);
    }
}
