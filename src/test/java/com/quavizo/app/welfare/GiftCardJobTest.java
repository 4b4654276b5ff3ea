/*
 * Opens the 礼包 module (37) as a logged-in user and waits for the pack count and the single pack
 * row. It taps that row, then in the dialog that shows it clicks the one card and expects its
 * claimed code text.
 */
package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** F6: the 礼包 tab (module "37") lists a game's gift packs; a tap on one opens its game page, whose gift dialog claims a code (getcard). */
@RunWith(RobolectricTestRunner.class)
public class GiftCardJobTest extends AppTestSupport {
    @Test
    public void claimsGiftCode() {
        // Reuses MyAccountJobTest's login, so tester is signed in before the module loads and the
        // claim can run.
        MyAccountJobTest.login();
        Intent intent = new Intent().putExtra("index_module", new String[]{"37"}).putExtra("index_module_title", new String[]{"礼包"});
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        TextView count = a.findViewById(R.id.text_card_count);
        // The exact string also pins the count: one pack waiting to be claimed.
        await(() -> count.getText().toString().equals("共1个礼包待领取"));
        RecyclerView packs = a.findViewById(R.id.recyclerView2);
        await(() -> packs.getChildCount() == 1);
        Finger.tap(packs.getChildAt(0));
        // getLatestDialog gives null until a dialog has been created, so it is checked before
        // isShowing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The card list is looked up in the dialog, not in the activity, since the dialog has its
        // own view tree.
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        await(() -> cards.getChildCount() == 1);
        assertEquals("新手礼包", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        cards.getChildAt(0).performClick();
        // The code text is expected on the same row's tv_count after the click, so the wait
        // re-reads that row on each pass.
        await(() -> "礼包码: JX-0001".equals(((TextView) cards.getChildAt(0).findViewById(R.id.tv_count)).getText().toString()));
    }
}
