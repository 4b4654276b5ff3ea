/*
 * Checks the 领号 home in two ways. One test opens module 33 directly and follows the top ranked
 * game to its detail page. The other starts the aop shell from the launcher and advances an RxJava
 * test clock. It expects the banner to turn by exactly one slide, with no error left undelivered
 * to RxJava's global handler.
 */
package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.LauncherActivity;
import com.quavizo.app.aprajna.view.game.AopGameDetailInfoFragment;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F1: the 领号 tab (module "33") shows discounted games and the ranking; a ranked game opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class GetAccountHomeJobTest extends AppTestSupport {
    @Test
    public void rankingOpensGameDetail() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"33"}).putExtra("index_module_title", new String[]{"领号"});
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        RecyclerView discount = a.findViewById(R.id.recyclerView_discount), ranking = a.findViewById(R.id.recyclerViewRanking);
        // Waits until both lists have bound rows. The ranking must hold exactly three laid-out
        // children before its first row is read.
        await(() -> discount.getChildCount() > 0 && ranking.getChildCount() == 3);
        assertEquals("剑侠情缘", ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0.1折", ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_summary)).getText().toString());
        ranking.getChildAt(0).performClick();
        await(() -> a.getTopFragment() instanceof AopGameDetailInfoFragment);
        // The detail fragment gets the clicked game's id as its gameid argument, expected to be 1
        // for the first ranked game.
        assertEquals(1, ((AopGameDetailInfoFragment) a.getTopFragment()).getArguments().getInt("gameid"));
    }

    /** The aop shell from the launcher: the 领号 home's banner turns to its next slide after its five seconds, and the app stays. */
    @Test
    public void bannerTurnsItsSlides() {
        // Each later lookup of RxJava's computation scheduler returns this clock. Timed work
        // scheduled on it, such as a five-second delay, then runs only when the test advances the
        // clock.
        TestScheduler clock = new TestScheduler();
        // The handler is installed before any activity is built, so work scheduled during setup
        // already uses the clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Throwable[] uncaught = new Throwable[1]; // an error no subscriber takes ends the app
        // RxJava passes errors that no subscriber takes to this handler. Without it they go to the
        // thread's uncaught-exception handler; here they are recorded and checked at the end
        // instead.
        RxJavaPlugins.setErrorHandler(e -> uncaught[0] = e);
        try {
            RentHallJobTest.internet();
            System.setProperty("TSGAME_SHELL", "aop");
            android.app.Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
            // Both the pager and its adapter must exist, because the pager can be inflated before
            // the home's data has filled it.
            await(() -> a.findViewById(R.id.banner_pager) != null && ((ViewPager) a.findViewById(R.id.banner_pager)).getAdapter() != null);
            ViewPager pager = a.findViewById(R.id.banner_pager);
            // The starting slide is read rather than assumed to be 0, so the check only needs the
            // pager to move one step forward.
            int first = pager.getCurrentItem();
            // Advancing the clock exactly five seconds should fire one turn; the wait then lets
            // the main looper apply the page change.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            await(() -> pager.getCurrentItem() == first + 1);
            assertNull(uncaught[0]);
        } finally {
            // reset clears both hooks, even when an assertion fails, so later tests get RxJava's
            // real schedulers and default error handling back.
            RxJavaPlugins.reset();
            // Cleared here as well, so the aop shell choice does not carry into other tests.
            System.clearProperty("TSGAME_SHELL");
        }
    }
}
