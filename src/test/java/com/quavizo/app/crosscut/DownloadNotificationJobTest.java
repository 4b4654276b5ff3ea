package com.quavizo.app.crosscut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** L3: the system's download broadcasts reach the app's receiver: a tap on a download notification opens the downloads list. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationJobTest {
    @Test
    public void notificationTapOpensDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        // Robolectric queues the broadcast on the paused main looper, so the receiver runs only
        // once it is idled; before that no activity has been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
