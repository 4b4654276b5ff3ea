package com.quavizo.app.community;

import android.app.Activity;
import android.view.View;

import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K2: from the audit2 home header, follow a recommended user; the user then shows in "my follows". */
@RunWith(RobolectricTestRunner.class)
public class FollowFriendJobTest extends CommunityTestSupport {
    @Test
    public void followedUserShowsInMyFollows() {
        logIn();
        Activity a = shell("9", "2", "3", "8");
        click(a, R.id.ll_recommend, null);
        await(() -> find(root(a), R.id.tv_nickname, "老玩家") != null);
        // The page asks for its first page twice (initData and lazy load): let the second answer land before following.
        long settled = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > settled);
        // Three parents up from the nickname is the row holding ll_follow; a change to the row
        // layout breaks this.
        View row = (View) find(root(a), R.id.tv_nickname, "老玩家").getParent().getParent().getParent();
        row.findViewById(R.id.ll_follow).performClick();
        await(() -> find(root(a), R.id.tv_follow, "已关注") != null);
        // A new shell loads the lists again, so 已关注 there shows the follow was kept, not only
        // drawn.
        Activity b = shell("9", "2", "3", "8");
        click(b, R.id.tv_friend, null);
        await(() -> find(root(b), R.id.tv_nickname, "老玩家") != null && find(root(b), R.id.tv_follow, "已关注") != null);
    }
}
