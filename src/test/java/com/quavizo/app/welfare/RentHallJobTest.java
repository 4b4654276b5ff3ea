/*
 * Robolectric tests for the 大厅 tab of AopMainActivity. hall() first marks the active network as
 * having internet, then opens the shell with module "46". One test follows the path from the
 * game-type list to a game's goods and then to the goods detail page. It checks 剑侠情缘 at each step.
 * The other test points the "tsgame.api.base" system property at an address nothing answers, then
 * waits for the 网络异常，点击重试 message. It restores the property and taps the message, and the game
 * types then load. The two tests share no state besides that property, which the second test puts
 * back.
 */
package com.quavizo.app.welfare;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** F3: the 大厅 tab (module "46") lists a game type's games; a game opens its goods, a goods item its detail page. */
@RunWith(RobolectricTestRunner.class)
public class RentHallJobTest extends AppTestSupport {
    @Test
    public void hallToGoodsDetail() {
        AopMainActivity a = hall();
        View games = a.findViewById(R.id.list_game);
        // The game list fills in asynchronously, so its first title is read only after it exists.
        await(() -> games.findViewById(R.id.tv_title) != null);
        TextView game = games.findViewById(R.id.tv_title);
        assertEquals("BT", ((TextView) a.findViewById(R.id.tv_game_type_name)).getText().toString());
        assertEquals("剑侠情缘", game.getText().toString());
        assertEquals("经典仙侠回合", ((TextView) games.findViewById(R.id.tv_genre)).getText().toString());
        ((View) game.getParent()).performClick();
        // game_name appears only once the goods list has replaced or joined the hall view in the
        // same activity.
        await(() -> a.findViewById(R.id.game_name) != null);
        TextView goods = a.findViewById(R.id.game_name);
        assertEquals("剑侠情缘", goods.getText().toString());
        ((View) goods.getParent()).performClick();
        await(() -> a.findViewById(R.id.tv_gamedetail_gamename_ft) != null
                && "剑侠情缘".equals(((TextView) a.findViewById(R.id.tv_gamedetail_gamename_ft)).getText().toString()));
    }

    /** With the server out of reach the hall says so; its 点击重试 loads the types once the server answers. */
    @Test
    public void unreachableServerOffersRetry() {
        String base = System.getProperty("tsgame.api.base");
        // Port 1 on the loopback address usually refuses connections, so every request fails
        // quickly instead of waiting for a timeout.
        System.setProperty("tsgame.api.base", "http://127.0.0.1:1/");
        AopMainActivity a = hall();
        await(() -> findText(a.getWindow().getDecorView(), "网络异常，点击重试") != null);
        // The property is restored before the retry tap, so the retry reaches the real server and
        // later tests see the original base.
        System.setProperty("tsgame.api.base", base);
        Finger.tap(findText(a.getWindow().getDecorView(), "网络异常，点击重试"));
        await(() -> a.findViewById(R.id.tv_game_type_name) != null);
        assertEquals("BT", ((TextView) a.findViewById(R.id.tv_game_type_name)).getText().toString());
    }

    /** The aop shell with the 大厅 tab, on a network with internet (the hall loads only then). */
    static AopMainActivity hall() {
        // Runs before the activity is built because the hall only loads when the network reports
        // internet.
        internet();
        Intent intent = new Intent().putExtra("index_module", new String[]{"46"}).putExtra("index_module_title", new String[]{"大厅"});
        return Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
    }

    /**
     * Robolectric's ConnectivityManager shadow otherwise reports no internet capability. This
     * attaches a capabilities object with NET_CAPABILITY_INTERNET to whatever network is currently
     * active.
     */
    static void internet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
