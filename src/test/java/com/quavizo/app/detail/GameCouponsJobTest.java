/*
 * Opens game 1's detail page, taps next_btn, and waits until the coupon dialog's recycler view
 * shows both a coupon's condition text and its scope text.
 */
package com.quavizo.app.detail;

import android.app.Activity;
import android.view.View;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C4: the detail page's coupons button lists the game's coupons (coupon_list). */
@RunWith(RobolectricTestRunner.class)
public class GameCouponsJobTest extends DetailTestSupport {
    @Test
    public void couponsListed() {
        login();
        Activity a = openDetail(1, 1);
        a.findViewById(R.id.next_btn).performClick();
        // The list is taken straight after the click without waiting, so the dialog must already
        // be shown by then; only its rows are awaited.
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        await(() -> find(list, "满500可用") != null && find(list, "全区服") != null);
    }
}
