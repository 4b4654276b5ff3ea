/*
 * Robolectric tests of the main screen's 首页 tab. Each builds and shows MainActivity, taps the home
 * radio button, and finds the MainGameRecommendFragment among the top fragment's child fragments.
 * The first test opens a listed game, checks the detail page's gameid argument, goes back, then
 * scrolls to the end of the list and opens the game library from 更多游戏. The second points the API
 * base at an unreachable local port and waits for the retry text to be visible.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.aprajna.view.main.AopNewMainGameFragment;
import com.quavizo.app.audit.view.game.AuditGameDetailInfoFragment;
import com.quavizo.app.core.view.main.MainActivity;
import com.quavizo.app.core.view.main.MainFragment;
import com.quavizo.app.core.view.main.MainGameRecommendFragment;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1 首页: the game circle's 首页 shows the recommended games; a game opens its detail, 更多游戏 the game library. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTabJobTest extends AppTestSupport {
    @Test
    public void recommendTabOpensGamesAndLibrary() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Finger.tap(a.findViewById(R.id.rb_main_home));
        FragmentManager pages = ((Fragment) a.getTopFragment()).getChildFragmentManager();
        // .get() throws NoSuchElementException when the tab holds no recommend fragment, which
        // fails the test at this point.
        View page = pages.getFragments().stream().filter(f -> f instanceof MainGameRecommendFragment).findFirst().get().getView();
        await(() -> findText(page, "三国霸业") != null);
        Finger.tap(findText(page, "三国霸业"));
        // The detail covers the whole tabbed screen; back returns to 首页.
        await(() -> a.getTopFragment() instanceof AuditGameDetailInfoFragment);
        // The tapped entry must reach the detail page as gameid 2 in its arguments.
        assertEquals(2, ((Fragment) a.getTopFragment()).getArguments().getInt("gameid"));
        a.onBackPressed();
        // Both conditions must hold: the main fragment is back on top and the 首页 page is shown
        // again.
        await(() -> a.getTopFragment() instanceof MainFragment && page.isShown());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Scrolling to the last position makes the list bind its final rows, where 更多游戏 is
        // expected.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> findText(list, "更多游戏") != null);
        Finger.tap(findText(list, "更多游戏"));
        await(() -> a.getTopFragment() instanceof AopNewMainGameFragment);
    }

    /** With the server out of reach, 首页 keeps its 网络异常，点击重试 state for a retry instead of a blank list. */
    @Test
    public void unreachableServerOffersRetry() {
        // Port 1 on loopback refuses connections, so requests fail. The property is set before the
        // activity is built so that the app can read it during setup.
        System.setProperty("tsgame.api.base", "http://127.0.0.1:1/");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Finger.tap(a.findViewById(R.id.rb_main_home));
        FragmentManager pages = ((Fragment) a.getTopFragment()).getChildFragmentManager();
        View page = pages.getFragments().stream().filter(f -> f instanceof MainGameRecommendFragment).findFirst().get().getView();
        // The text must be both present and shown, not just somewhere in the view tree.
        await(() -> findText(page, "网络异常，点击重试") != null && findText(page, "网络异常，点击重试").isShown());
    }
}
