/*
 * Drives the main activity with one video module under Robolectric and follows a click on the
 * first recommended video to the activity it starts. The connectivity shadow is set up before the
 * activity is built, so its state is already in place when setup runs. The await helper from
 * AppTestSupport polls until the page has both of its sections. Only after that does the test read
 * the second section's title and its first video tile.
 */
package com.quavizo.app.mainui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.core.view.video.VideoPlayActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** H5: the 视频 tab (module "2") builds its carousel and recommended videos; a video plays in VideoPlayActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoPageJobTest extends AppTestSupport {
    @Test
    public void recommendedVideoPlays() {
        // the page renders only on a network with internet
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A new capabilities object gets the internet capability and is attached to whichever
        // network getActiveNetwork reports.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The two extras are parallel arrays of module ids and their titles, matched index by
        // index; here there is one tab, module "2" titled 视频.
        Intent intent = new Intent().putExtra("index_module", new String[]{"2"}).putExtra("index_module_title", new String[]{"视频"});
        // setup runs create, start and resume; visible attaches the window so clicks and view
        // visibility behave as they would on a device.
        Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        ViewGroup page = a.findViewById(R.id.layout_page);
        // Two children means the section at index 0 and the recommended section at index 1 have
        // both been added, so the reads below never see a half-built page.
        await(() -> page.getChildCount() == 2);
        ViewGroup videos = page.getChildAt(1).findViewById(R.id.flexboxLayout);
        assertEquals("推荐视频", ((TextView) page.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("剑侠情缘", ((TextView) videos.getChildAt(0).findViewById(R.id.text1)).getText().toString());
        videos.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call would not return it again.
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
    }
}
