/*
 * From the trade home, the notice button opens a page whose tv_notice text must contain the
 * real-name verification clause.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E9: 交易须知 opens the trade rules page. */
@RunWith(RobolectricTestRunner.class)
public class TradeNoticeJobTest extends AppTestSupport {
    @Test
    public void showsTradeNotice() {
        View root = TradeTests.openTradeHome();
        root.findViewById(R.id.btn_notice).performClick();
        // tv_notice appearing marks the page as loaded, and both asserts below rely on that.
        TradeTests.waitFor(() -> root.findViewById(R.id.tv_notice) != null);
        assertNotNull(findText(root, "交易须知"));
        // The search is limited to tv_notice, so text elsewhere on the page cannot satisfy it.
        assertNotNull(findText(root.findViewById(R.id.tv_notice), "实名认证"));
    }
}
