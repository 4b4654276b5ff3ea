/*
 * Logs in, opens the audit shell with module "11" alone and waits for a headline. It taps that row
 * through Finger.tapRow and checks the url extra of the recorded start. It then clicks the
 * rb_forum tab in the same activity and waits for its 游戏大佬云集 text.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B10: module "11" alone opens the sub-home: 头条 lists sub_home_page_data, a headline opens its article; 论坛 lists market_qa_ranking games. */
@RunWith(RobolectricTestRunner.class)
public class SubHomeJobTest extends AppTestSupport {
    @Test
    public void showsHeadlinesAndForum() {
        logIn("tester");
        Intent intent = new Intent().putExtra("index_module", new String[]{"11"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        await(() -> findText(root, "剑侠情缘新版本上线") != null);
        Finger.tapRow(findText(root, "剑侠情缘新版本上线"));
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so a
        // second call would see a later start or null.
        assertEquals("http://news.example/1", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        // The browser intent was only recorded, so the sub-home is still the shown screen and its
        // forum tab can be clicked directly.
        a.findViewById(R.id.rb_forum).performClick();
        await(() -> findText(root, "游戏大佬云集") != null);
    }
}
