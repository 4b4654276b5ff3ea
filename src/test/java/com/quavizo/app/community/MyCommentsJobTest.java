/*
 * Logs in, opens the audit2 shell with module "7" first and waits for the comment count to read 1.
 * It clicks that count and builds FragmentHolderActivity from the recorded intent. The built page
 * must list the tester's comment text.
 */
package com.quavizo.app.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I2 + D5: 我的消息 shows my stats; the comment count opens the list of my comments. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsJobTest extends CommunityTestSupport {
    @Test
    public void statsOpenMyComments() {
        logIn();
        Activity a = shell("7", "9", "2", "8");
        await(() -> find(root(a), R.id.tv_comment_count, "1") != null);
        click(a, R.id.ll_comment_count, null);
        // Robolectric does not launch the requested activity, so the list page is built by hand
        // from the recorded intent.
        Activity list = Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(a).getNextStartedActivity()).setup().visible().get();
        await(() -> find(root(list), R.id.tv_content, "策略性很强") != null);
    }
}
