/*
 * Opens the audit shell with only module "2" and waits for the 策略 genre label. It taps that
 * genre's row through clickRow, then waits for a 三国 game name to appear in the same window.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.clickRow;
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

/** B2: the 游戏圈 tab (module "2") shows game types and genres; tapping a genre lists its games. */
@RunWith(RobolectricTestRunner.class)
public class GameCircleJobTest extends AppTestSupport {
    @Test
    public void genreOpensItsGames() {
        Intent intent = new Intent().putExtra("index_module", new String[]{"2"});
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, intent).setup().visible().get();
        View root = a.getWindow().getDecorView();
        await(() -> findText(root, "策略") != null);
        // clickRow climbs from the label to the direct child of the RecyclerView and clicks that
        // row view, not the label.
        clickRow(root, "策略");
        await(() -> findText(root, "三国") != null);
    }
}
