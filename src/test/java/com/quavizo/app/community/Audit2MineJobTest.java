package com.quavizo.app.community;

import android.app.Activity;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10: the audit2 shell's "我的" tab shows the logged-in user's name. */
@RunWith(RobolectricTestRunner.class)
public class Audit2MineJobTest extends CommunityTestSupport {
    @Test
    public void mineTabShowsUserName() {
        logIn();
        Activity a = shell("9", "8");
        // Id 0 matches any view, so the tab is found by its 我的 label alone.
        click(a, 0, "我的");
        await(() -> find(root(a), R.id.tv_username_display, "tester") != null);
    }
}
