package com.quavizo.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.cache.CacheDirManager;
import com.zalradex.tsgame.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C9: the detail page's download button fetches the game's APK (OkDownload) into the download dir. */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadJobTest extends DetailTestSupport {
    @Test
    public void apkDownloaded() {
        login();
        Activity a = openDetail(1, 1);
        a.findViewById(R.id.fl_download_image).performClick();
        // The file is named after the game, with no .apk extension.
        File apk = new File(CacheDirManager.getInstance().getDownloadDir(), "剑侠情缘");
        // The finished file is handed to the installer through the app's FileProvider.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Checked only after the installer has been started, which happens once the download has
        // finished.
        assertTrue(apk.length() > 0);
        assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
    }
}
