/*
 * Turns on FeatureFlags.skipLogin, opens the 游戏大厅 hall through GameHallSearchJobTest.openHall(),
 * taps the download icon, and waits for GameDownloadManagerFragment on top. After a shadow app
 * task is registered, back is pressed once to leave the manager. KEYCODE_BACK is then sent twice:
 * the first must show the 再按一次退出 toast and leave both activity and task alive, and the second must
 * finish and remove the task. The flag is reset in finally.
 */
package com.quavizo.app.mainui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.AppTestSupport;
import com.quavizo.app.core.view.game.GameDownloadManagerFragment;
import com.zalradex.tsgame.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;

import config.FeatureFlags;

/** Issue 12: the hall's download icon opens the download manager; on the main page a first back shows a toast, a second exits. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobTest extends AppTestSupport {
    @Test
    public void downloadManagerThenBackTwiceExits() {
        // skipLogin is static, so it is set before the hall opens and cleared in finally even if
        // an assertion fails.
        FeatureFlags.skipLogin = true;
        try {
            AopMainActivity a = GameHallSearchJobTest.openHall();
            a.findViewById(R.id.iv_download).performClick();
            await(() -> a.getTopFragment() instanceof GameDownloadManagerFragment);
            ActivityManager am = (ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE);
            // A single shadow task is installed as the activity manager's app task list, so
            // exiting can be observed through isFinishedAndRemoved on it.
            ActivityManager.AppTask task = ShadowAppTask.newInstance();
            shadowOf(am).setAppTasks(List.of(task));
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // The key events are sent only after the manager fragment is gone, so they act on the
            // main page itself.
            a.onBackPressed();
            await(() -> !(a.getTopFragment() instanceof GameDownloadManagerFragment));
            // The same ACTION_DOWN event serves both presses; the first press only has to show the
            // toast.
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().startsWith("再按一次退出"));
            assertFalse(a.isFinishing() || shadowOf(task).isFinishedAndRemoved());
            a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // The second press must finish and remove the registered task; the activity's own
            // finishing state is not checked at this point.
            assertTrue(shadowOf(task).isFinishedAndRemoved());
        } finally {
            FeatureFlags.skipLogin = false;
        }
    }
}
