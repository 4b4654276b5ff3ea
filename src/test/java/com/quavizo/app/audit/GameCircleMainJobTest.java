/*
 * Logs in, opens the audit shell with modules "1" and "2", presses iv_back_main, and checks that
 * MainActivity was requested. The recorded intent is then replayed to build MainActivity, because
 * Robolectric records started activities without launching them. On that screen the rb_main_task
 * and rb_main_kefu tabs are clicked in turn, each followed by a wait for text that only the chosen
 * tab shows.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.quavizo.app.core.view.main.MainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1: the audit shell's 返回游戏圈 opens the game circle; its bottom tabs show the genres, the task centre and the help topics. */
@RunWith(RobolectricTestRunner.class)
public class GameCircleMainJobTest extends AppTestSupport {
    @Test
    public void backToGameCircleShowsItsTabs() {
        logIn("tester");
        Intent shell = new Intent().putExtra("index_module", new String[]{"1", "2"});
        Activity audit = Robolectric.buildActivity(AuditMainActivity.class, shell).setup().visible().get();
        audit.findViewById(R.id.iv_back_main).performClick();
        Intent next = shadowOf(audit).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent keeps whatever extras the shell put on it.
        Activity a = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        View root = a.getWindow().getDecorView();
        await(() -> findText(root, "策略") != null);
        a.findViewById(R.id.rb_main_task).performClick();
        await(() -> findText(root, "每日签到") != null);
        a.findViewById(R.id.rb_main_kefu).performClick();
        await(() -> findText(root, "如何注册账号？") != null);
        // Checked only after the await, so the category label must already be shown alongside its
        // help question.
        assertNotNull(findText(root, "账号问题"));
    }
}
