/*
 * Drives the community shell as a logged-in user: opens the recommend list, taps a user's row to
 * reach their profile, follows them, then opens one of their comments, waiting for each screen's
 * views before acting on them.
 */
package com.quavizo.app.community;

import android.app.Activity;
import android.view.View;

import com.quavizo.app.Finger;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K3: tapping a user's avatar in the friend list opens their profile with their comments; follow from there; a comment opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailJobTest extends CommunityTestSupport {
    @Test
    public void avatarOpensProfileAndFollows() {
        logIn();
        Activity a = shell("9", "2", "3", "8");
        click(a, R.id.ll_recommend, null);
        await(() -> find(root(a), R.id.tv_nickname, "老玩家") != null);
        ((View) find(root(a), R.id.tv_nickname, "老玩家").getParent().getParent()).findViewById(R.id.ll_user_info).performClick();
        // A one-slot array lets the waiting lambda hand back the page view it found.
        View[] page = new View[1];
        await(() -> (page[0] = find(root(a), R.id.coordinatorlayout, null)) != null
                && find(page[0], R.id.tv_nickname, "老玩家") != null && find(page[0], 0, "画面很好") != null);
        find(page[0], R.id.follow_button, null).performClick();
        await(() -> find(page[0], R.id.follow_text, "已关注") != null);
        Finger.tapRow(find(page[0], 0, "画面很好"));
        await(() -> find(root(a), R.id.fl_ask_tutor_button, null) != null);
    }
}
