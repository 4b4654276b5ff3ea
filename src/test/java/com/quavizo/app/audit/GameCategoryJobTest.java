/*
 * Opens the audit shell with module ids "5" and "6", waits for the category list to fill, and
 * checks for the 精品BT游戏 header and one game name. It then scrolls to the ranking block, taps the
 * 三国霸业 row inside the nested rv_tab_game_list, and checks the recorded start intent. That intent
 * must name the game detail fragment and carry gameid 2.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

/** B3: the BT tab (module "5") lists the bt_game_index games: recommended, hot/newest ranking, selected; a ranked game's row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GameCategoryJobTest extends AppTestSupport {
    @Test
    public void showsCategoryGames() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"5", "6"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // banner, 精品 block, hot/newest ranking tabs, then the selected games
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        assertNotNull(findText(root, "精品BT游戏"));
        assertNotNull(findText(root, "剑侠情缘"));
        // RecyclerView only lays out rows near the visible range, so the ranking block at position
        // 3 has to be scrolled in before its nested list exists in the tree.
        list.scrollToPosition(3);
        // A one-element array lets the await lambda hand back the row it found, since a lambda can
        // only capture effectively final locals.
        View[] row = new View[1];
        // The && short-circuits, so findText runs only once the nested list is present, and row[0]
        // is assigned only on a match.
        await(() -> list.findViewById(R.id.rv_tab_game_list) != null && (row[0] = findText(list.findViewById(R.id.rv_tab_game_list), "三国霸业")) != null);
        Finger.tap(row[0]);
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The detail page is reached through a holder activity: the fragment class travels as a
        // string extra and its arguments as a bundle.
        assertEquals(AopGameDetailInfoFragment.class.getName(), detail.getStringExtra("holder_fragment_class"));
        assertEquals(2, detail.getBundleExtra("holder_fragment_args").getInt("gameid"));
    }
}
