/*
 * Points the backend's startup config at a local update APK, sets the aop shell, and starts
 * LauncherActivity. AopMainActivity is then built from the intent the launcher starts. The update
 * dialog must already be showing, and tapping its message view must start an activity with the APK
 * MIME type. AppConfig.downloadUrl is cleared in finally so the update offer does not carry into
 * later tests.
 */
package com.quavizo.app.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import backend.BackendServer;
import com.quavizo.app.AppConfig;
import com.quavizo.app.AppTestSupport;
import com.quavizo.app.LauncherActivity;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** L2: a startup answer offering an update shows the update dialog; tapping it downloads the APK and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobTest extends AppTestSupport {
    @Test
    public void updateDownloadsAndInstalls() {
        // The URL is built from backend.port(), so the download goes to the local test backend.
        BackendServer.setStartConfig("downloadUrl", "http://127.0.0.1:" + backend.port() + "/download/update.apk");
        // The property is set before the launcher is built, and the launcher's next intent is used
        // to build AopMainActivity.
        System.setProperty("TSGAME_SHELL", "aop");
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        // Reusing the launcher's intent gives AopMainActivity whatever extras the launcher put on
        // it.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        try {
            AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, next).setup().get();
            // The dialog is read right after setup with no wait, so it must already be shown
            // during setup.
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            // tv_msg is the dialog's view that is tapped to start the download.
            update.findViewById(R.id.tv_msg).performClick();
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
        } finally {
            AppConfig.downloadUrl = "";
        }
    }
}
