package com.quavizo.app.community;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1: the audit2 圈子 tab lists the joined circles (none yet) and the recommended game circles. */
@RunWith(RobolectricTestRunner.class)
public class CircleListJobTest extends CommunityTestSupport {
    @Test
    public void showsRecommendedCircles() {
        // Starts logged out; the joined-circles list is then expected to read empty.
        UserInfoManager.getInstance().logout();
        // "2" leads the ids, so the 圈子 page is shown without a tap.
        Activity a = shell("2", "9", "3", "8");
        await(() -> find(root(a), R.id.tv_game_name, "剑侠情缘") != null);
        assertNotNull(find(root(a), R.id.tv_title, "推荐圈子"));
        assertNotNull(find(root(a), 0, "还没有加入圈子"));
    }
}
