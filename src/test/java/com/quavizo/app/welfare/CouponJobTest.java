/*
 * Robolectric tests for two coupon tabs of AopMainActivity, each opened by passing one module and
 * its title as extras. The first test waits for the coupon list, checks the 满500可用 condition, and
 * taps that coupon's row. It then waits for the newest dialog to show exactly one coupon with the
 * same condition. The second test scrolls the 代金券 list to its last item until a 满50可用 coupon
 * appears after the games.
 */
package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.audit.AuditViews;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F5: the 领券 tab (module "35") lists coupons; a coupon opens its game with the coupon dialog. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest extends AppTestSupport {
    @Test
    public void couponOpensGameCoupons() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"35"}).putExtra("index_module_title", new String[]{"领券"});
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.xRecyclerView);
        // Waits for the first coupon row to be bound before reading its text.
        await(() -> list.findViewById(R.id.tv_full_price1) != null);
        assertEquals("满500可用", ((TextView) list.findViewById(R.id.tv_full_price1)).getText().toString());
        ((View) list.findViewById(R.id.tv_full_price1).getParent()).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView coupons = d.findViewById(R.id.recycler_view);
        // Exactly one child is expected, so a dialog listing extra coupons fails here.
        await(() -> coupons.getChildCount() == 1);
        assertEquals("满500可用", ((TextView) coupons.getChildAt(0).findViewById(R.id.condition)).getText().toString());
    }

    /** The 代金券 tab (module "36") lists the coupons after its games, however few the server holds. */
    @Test
    public void couponGridListsCoupons() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"36"}).putExtra("index_module_title", new String[]{"代金券"});
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Scrolling runs on every poll because RecyclerView creates views only for visible items.
        // The coupons come after the games and may not exist as views until the list reaches its
        // end, and the item count can grow while loading.
        await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AuditViews.findText(list, "满50可用") != null; // coupon 2; no game has 50
        });
    }
}
