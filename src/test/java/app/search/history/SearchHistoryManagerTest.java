/*
 * Checks through the shared SearchHistoryManager singleton that saving a game name already in the
 * history moves it to the front instead of adding a second row.
 */
package app.search.history;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search history the trade and game searches show: newest first, one row per game. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryManagerTest {
    @Test public void searchingAGameAgainMovesItFirstWithoutADuplicate() throws Exception {
        for (String name : new String[]{"剑侠情缘", "三国霸业", "剑侠情缘"}) {
            SearchGameVo vo = new SearchGameVo();
            vo.setGamename(name);
            // Type 1 matches the getRecent5(1) read below, so all three saves land in the list
            // that is checked.
            vo.setSearch_type(1);
            SearchHistoryManager.getInstance().saveSearch(vo);
            Thread.sleep(5);
        }
        List<String> names = new ArrayList<>();
        for (SearchGameVo vo : SearchHistoryManager.getInstance().getRecent5(1)) names.add(vo.getGamename());
        // Three saves with 剑侠情缘 repeated give two rows: 剑侠情缘 first, because it was saved last,
        // then 三国霸业.
        assertEquals(List.of("剑侠情缘", "三国霸业"), names);
    }
}
