/*
 * Starts AopMainActivity with module "11" and a matching title, waits for a news title and taps
 * its row. It then checks that the next recorded start is BrowserActivity, carrying the tapped
 * article's address in its url extra. The browser itself is never launched; only the recorded
 * intent is inspected.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.clickRow;
import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H4: the 资讯首页 tab (AopMain module "11") lists news (market_game_news_qq); an article opens in the browser. */
@RunWith(RobolectricTestRunner.class)
public class NewsHomeJobTest extends AppTestSupport {
    @Test
    public void articleOpensInBrowser() {
        // index_module and index_module_title are given as arrays with one entry each, the title
        // matching the single module id.
        Intent intent = new Intent().putExtra("index_module", new String[]{"11"}).putExtra("index_module_title", new String[]{"资讯首页"});
        Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        await(() -> findText(root, "三国霸业攻略") != null);
        clickRow(root, "三国霸业攻略");
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The expected url belongs to the tapped article, so a row bound to the wrong item would
        // fail here.
        assertEquals("http://news.example/2", browser.getStringExtra("url"));
    }
}
