package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H2: the 开服表 tab (module "4") lists the serverlist answer for BT games under 今日开服 / 明日开服, each
 * tab the servers opening on its date. */
@RunWith(RobolectricTestRunner.class)
public class ServerListJobTest extends AppTestSupport {
    @Test
    public void showsServers() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"4"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // 双线1区 is a 今日开服 server, so its presence means the first tab has loaded.
        await(() -> findText(root, "双线1区") != null);
        ((View) findText(root, "明日开服").getParent()).performClick();
        await(() -> findText(root, "双线2区") != null);
        // Each tab lists only the servers opening on its date.
        View pager = findText(root, "双线2区");
        while (!(pager instanceof ViewPager)) pager = (View) pager.getParent();
        // Pager children are taken to be in tab order: child 0 for today, child 1 for tomorrow.
        assertNull(findText(((ViewPager) pager).getChildAt(0), "双线2区"));
        assertNull(findText(((ViewPager) pager).getChildAt(1), "双线1区"));
    }
}
