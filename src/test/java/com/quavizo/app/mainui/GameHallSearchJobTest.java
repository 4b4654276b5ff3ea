package com.quavizo.app.mainui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B7/B8: the 游戏大厅 tab (module "20") lists a genre's games; its search icon finds a game and keeps the word as history. */
@RunWith(RobolectricTestRunner.class)
public class GameHallSearchJobTest extends AppTestSupport {

    /** The first game name shown under the given view, or null. */
    static String firstGame(View v) {
        // Null-safe because await polls this before the list view exists.
        View t = v == null ? null : v.findViewById(R.id.tv_game_name);
        return t == null ? null : ((TextView) t).getText().toString();
    }

    static AopMainActivity openHall() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"20"}).putExtra("index_module_title", new String[]{"游戏大厅"});
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        // 剑侠情缘 as the first game marks the hall's default genre as loaded.
        await(() -> "剑侠情缘".equals(firstGame(a.findViewById(R.id.fl_game_list))));
        return a;
    }

    /** B7: a genre tab lists that genre's games. */
    @Test
    public void genreTabListsItsGames() {
        AopMainActivity a = openHall();
        ViewGroup tabs = a.findViewById(R.id.ll_genre_tabs);
        // The backend supplies three genre tabs.
        assertEquals(3, tabs.getChildCount());
        // Index 1 is the second genre, whose first game is 三国霸业.
        tabs.getChildAt(1).performClick();
        await(() -> "三国霸业".equals(firstGame(a.findViewById(R.id.fl_game_list))));
    }

    /** B8: the search icon opens game search; a search lists the match and keeps the word as history. */
    @Test
    public void searchFindsGameAndKeepsHistory() {
        AopMainActivity a = openHall();
        a.findViewById(R.id.iv_search).performClick();
        await(() -> a.findViewById(R.id.et_search) != null);
        ((TextView) a.findViewById(R.id.et_search)).setText("消消");
        a.findViewById(R.id.tv_search).performClick();
        // The results go into fl_result, separate from the hall's fl_game_list.
        await(() -> "消消乐园".equals(firstGame(a.findViewById(R.id.fl_result))));
        ViewGroup history = a.findViewById(R.id.fl_history);
        // The word just searched is the first history entry.
        assertEquals("消消", ((TextView) history.getChildAt(0)).getText().toString());
    }
}
