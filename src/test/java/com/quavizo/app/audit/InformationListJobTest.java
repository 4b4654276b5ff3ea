/*
 * Opens the audit shell with module "1", waits for the 资讯 menu text, clicks that TextView and
 * waits for the 三国霸业攻略 news title to show in the same window.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** H3: the home's 资讯 menu opens the news list (market_game_news). */
@RunWith(RobolectricTestRunner.class)
public class InformationListJobTest extends AppTestSupport {
    @Test
    public void menuOpensNews() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"1"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        await(() -> findText(root, "资讯") != null);
        // The click lands on the matched TextView itself, not a parent row, so the menu entry has
        // to react to clicks on its label.
        findText(root, "资讯").performClick();
        await(() -> findText(root, "三国霸业攻略") != null);
    }
}
