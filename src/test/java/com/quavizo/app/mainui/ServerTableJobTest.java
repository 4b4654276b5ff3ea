/*
 * Marks the active network as having internet, hosts AopServerMainFragment in
 * FragmentHolderActivity, and waits for its container to hold exactly two sections. The first
 * section's title must be 今日开服, its ll_container must hold two rows, and the first row's tv_title
 * must be 剑侠情缘.
 */
package com.quavizo.app.mainui;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopServerMainFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** H1: the 开服表 tab (module "5") lists today's and tomorrow's servers from marketv2_kaifu. */
@RunWith(RobolectricTestRunner.class)
public class ServerTableJobTest extends AppTestSupport {
    @Test
    public void listsTodayAndTomorrow() {
        // the page renders only on a network with internet
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The capabilities start with nothing set; only the internet capability is added before
        // they are attached to the active network.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        Intent intent = new Intent().putExtra("holder_fragment_class", AopServerMainFragment.class.getName());
        // Only the fragment class is passed, with no arguments extra.
        FragmentHolderActivity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        // The one-element array lets the lambda store the container it finds, since a lambda
        // cannot assign a local variable.
        ViewGroup[] root = new ViewGroup[1];
        // The assignment inside the condition keeps the latest lookup, so once the wait ends
        // root[0] is the container. The count must be exactly 2 rather than at least 2.
        await(() -> (root[0] = a.findViewById(R.id.container)) != null && root[0].getChildCount() == 2);
        // Sections are read by position, with child 0 taken as today's; the section at index 1 is
        // checked only through the count of two.
        ViewGroup today = root[0].getChildAt(0).findViewById(R.id.ll_container);
        assertEquals("今日开服", ((TextView) root[0].getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Exactly two rows must be in today's section, and the first row's title is checked next.
        assertEquals(2, today.getChildCount());
        assertEquals("剑侠情缘", ((TextView) today.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
