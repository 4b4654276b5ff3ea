/*
 * Gives the shadow ConnectivityManager's active network the internet capability and hosts
 * AopGameMainFragment in FragmentHolderActivity. It waits until aop_game_root holds at least three
 * children, then checks that a banner view and a recycler view exist somewhere under that root.
 */
package com.quavizo.app.mainui;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.ViewGroup;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopGameMainFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** B6: the 首页 tab (module "1") loads marketv2_recommend_page and builds its module sections. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobTest extends AppTestSupport {
    @Test
    public void buildsHomeModules() {
        // the page renders only on a network with internet
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance gives capabilities with nothing set, and only NET_CAPABILITY_INTERNET is
        // added to them.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are attached to whatever getActiveNetwork() returns, so any check the
        // page makes on the active network sees them.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Only the fragment class is passed; no holder_fragment_args extra is set, unlike the
        // detail tests.
        Intent intent = new Intent().putExtra("holder_fragment_class", AopGameMainFragment.class.getName());
        FragmentHolderActivity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
        // Three or more children is taken as the sections having been built; the root is looked up
        // again on each poll because it may not exist yet.
        await(() -> {
            ViewGroup root = a.findViewById(R.id.aop_game_root);
            return root != null && root.getChildCount() >= 3;
        });
        // findViewById searches the whole subtree, so the banner and the list can sit at any depth
        // under the root.
        ViewGroup root = a.findViewById(R.id.aop_game_root);
        assertTrue(root.findViewById(R.id.fl_banner) != null);
        assertTrue(root.findViewById(R.id.recycler_view) != null);
    }
}
