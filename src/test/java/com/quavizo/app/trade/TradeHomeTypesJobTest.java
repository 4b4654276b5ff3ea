package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;

import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppConfig;
import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E1: the main UI's trade tab (module "4") as AppConfig.transactionType 2 and 3 picks it: type 2 opens on the goods on sale, type 3 lists the goods sold (成交动态). */
@RunWith(RobolectricTestRunner.class)
public class TradeHomeTypesJobTest extends AppTestSupport {
    @Test
    public void listsGoods() {
        // transactionType is static. It is saved here and restored in finally, so other tests see
        // the old value.
        int type = AppConfig.transactionType;
        try {
            for (int t : new int[]{2, 3}) {
                // Set before each activity is built, so each page is made with its own type.
                AppConfig.transactionType = t;
                Intent intent = new Intent().putExtra("index_module", new String[]{"4"}).putExtra("index_module_title", new String[]{"交易"});
                View root = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get().getWindow().getDecorView();
                // Type 2 shows a goods on sale priced ¥128, and type 3 shows a sold goods priced
                // ¥520.
                String price = t == 2 ? "¥128" : "¥520";
                TradeTests.waitFor(() -> findText(root, price) != null);
            }
        } finally {
            AppConfig.transactionType = type;
        }
    }
}
