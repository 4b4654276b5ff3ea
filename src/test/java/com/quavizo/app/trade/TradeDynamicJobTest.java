/*
 * Opens the trade home, taps its dynamic button, and checks the list that appears: a sold item is
 * in the recycler view and an item still on sale is not.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E8: 动态 opens 成交动态 listing the goods already sold, not those on sale. */
@RunWith(RobolectricTestRunner.class)
public class TradeDynamicJobTest extends AppTestSupport {
    @Test
    public void showsTradeDynamics() {
        View root = TradeTests.openTradeHome();
        root.findViewById(R.id.btn_dynamic).performClick();
        // The wait needs the heading, the recycler view and the sold item all at once, because the
        // list fills only after the view exists.
        TradeTests.waitFor(() -> findText(root, "成交动态") != null && root.findViewById(R.id.recycler_view) != null
                && findText(root.findViewById(R.id.recycler_view), "三国满V大号") != null);
        // Absence is checked only after the positive wait, so an empty, not-yet-loaded list cannot
        // pass it.
        assertNull(findText(root.findViewById(R.id.recycler_view), "三国VIP5小号"));
    }
}
