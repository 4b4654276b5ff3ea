package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.next.AuditNextMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E10: the "next" shell opens on 推荐, listing the market_index_page goods. */
@RunWith(RobolectricTestRunner.class)
public class NextRecommendedJobTest extends AppTestSupport {
    @Test
    public void showsRecommendedGoods() {
        // Built without an intent: this shell needs no index_module and opens on 推荐 by itself.
        Activity a = Robolectric.buildActivity(AuditNextMainActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // hot, presale and exclusive rows each list the goods' games and prices
        await(() -> findText(root, "¥128") != null);
        // Checked after the price wait, so the goods rows are already bound.
        assertNotNull(findText(root, "三国霸业"));
    }
}
