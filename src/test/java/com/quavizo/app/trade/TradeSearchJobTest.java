/*
 * Opens the trade home and types a keyword into its search input. It picks the matching game from
 * the result list, then checks two things: the search history's newest entry is that game, and the
 * goods list now shows only that game's items. An item from another game is seen first, so its
 * later disappearance proves the filter took effect.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.search.history.SearchHistoryManager;

/** E3: the trade home's 搜索 finds a game by keyword, keeps it in the search history and filters the goods by it. */
@RunWith(RobolectricTestRunner.class)
public class TradeSearchJobTest extends AppTestSupport {
    @Test
    public void findsGameByKeyword() {
        View root = TradeTests.openTradeHome();
        // The unfiltered list must show another game's item first, so that its disappearance later
        // is meaningful.
        TradeTests.waitFor(() -> findText(root, "三国VIP5小号") != null);
        root.findViewById(R.id.tv_search).performClick();
        TradeTests.waitFor(() -> root.findViewById(R.id.searchInput) != null);
        ((TextView) root.findViewById(R.id.searchInput)).setText("剑侠");
        // waitFor advances the main looper in 100 ms steps, which lets a delayed search triggered
        // by typing actually fire.
        TradeTests.waitFor(() -> findText(root.findViewById(R.id.resultList), "剑侠情缘") != null);
        ((View) findText(root.findViewById(R.id.resultList), "剑侠情缘").getParent()).performClick();
        // The history is read with argument 2, and the wait allows for the entry being saved some
        // time after the click; entry 0 must be the chosen game.
        TradeTests.waitFor(() -> !SearchHistoryManager.getInstance().getRecent10(2).isEmpty());
        assertEquals("剑侠情缘", SearchHistoryManager.getInstance().getRecent10(2).get(0).getGamename());
        TradeTests.waitFor(() -> findText(root, "三国VIP5小号") == null);
        assertNull(findText(root, "三国VIP5小号"));
        // The filtered list must still show an item of the chosen game, not just be empty.
        TradeTests.waitFor(() -> findText(root, "满级剑客号") != null);
    }
}
