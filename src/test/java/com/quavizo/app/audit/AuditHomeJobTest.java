/*
 * Builds the audit shell, visible, with modules "1" and "2", and waits for the home list to fill.
 * It checks that the 游戏圈 block shows, then taps the 三国霸业 card as a finger would. The tap must
 * start an intent whose holder extras name AopGameDetailInfoFragment, with gameid 2 in the args
 * bundle.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1: the audit shell's 首页 tab (module "1") shows the market_recommend_page blocks: menus and games; a game card opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class AuditHomeJobTest extends AppTestSupport {
    @Test
    public void showsRecommendedPage() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"1", "2"});
        // visible() attaches the window so views get real screen positions, which Finger.tap needs
        // to find the card.
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // menu, games watched, game circle, comments, news title, 2 news, more
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 8);
        assertNotNull(findText(root, "游戏圈"));
        ViewGroup cards = a.findViewById(R.id.layout_container);
        Finger.tap(findText(cards, "三国霸业"));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(AopGameDetailInfoFragment.class.getName(), detail.getStringExtra("holder_fragment_class"));
        assertEquals(2, detail.getBundleExtra("holder_fragment_args").getInt("gameid"));
    }
}
