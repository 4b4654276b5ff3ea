/*
 * Starts the audit shell's main activity with the trade module first and a second module after it.
 * It waits until the on-sale goods appear in the window, then checks the section heading.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E1: the audit shell's 交易中心 tab (module "10") lists the goods on sale under 最新推荐. */
@RunWith(RobolectricTestRunner.class)
public class TradeHomeJobTest extends AppTestSupport {
    @Test
    public void showsGoodsOnSale() {
        // Module order decides which tab opens first: "10" leads the array and "1" follows.
        Intent intent = new Intent().putExtra("index_module", new String[]{"10", "1"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // findText searches the whole decor view, so the check does not depend on which container
        // holds the list.
        await(() -> findText(root, "仙侠小号") != null);
        assertNotNull(findText(root, "最新推荐"));
    }
}
