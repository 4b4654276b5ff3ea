package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;

import android.app.Activity;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.next.AuditNextMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E1: the "next" shell's 最新 tab (AuditTransactionNewMainFragment) lists the goods on sale. */
@RunWith(RobolectricTestRunner.class)
public class TradeNextNewJobTest extends AppTestSupport {
    @Test
    public void listsGoodsOnSale() {
        // Built without extras. The shell opens on a tab other than 最新.
        Activity a = Robolectric.buildActivity(AuditNextMainActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // Opening the 最新 tab is what loads the goods on sale.
        a.findViewById(R.id.tv_tab_new).performClick();
        TradeTests.waitFor(() -> findText(root, "仙侠小号") != null);
    }
}
