/*
 * Logs in, opens the trade records, waits for the first tab to show the account's own goods, then
 * switches to the bought tab and expects its empty-state icon.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E7: 交易记录 lists one's own goods under 全部; 已购买 holds no unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordJobTest extends AppTestSupport {
    @Test
    public void listsAllAndBought() {
        TradeTests.login("tester");
        View root = TradeTests.openTradeHome();
        root.findViewById(R.id.btn_record).performClick();
        TradeTests.waitFor(() -> root.findViewById(R.id.viewpager) != null && findText(root.findViewById(R.id.viewpager), "仙侠小号") != null);
        // Tapping the tab label switches the pager; the wait below confirms the current item
        // became 1.
        findText(root, "已购买").performClick();
        ViewPager pager = root.findViewById(R.id.viewpager);
        // Both conditions are needed: the pager can hold several pages as children, so the icon
        // being present does not by itself show which tab is current.
        TradeTests.waitFor(() -> pager.getCurrentItem() == 1 && pager.findViewById(R.id.iv_empty_icon) != null);
    }
}
