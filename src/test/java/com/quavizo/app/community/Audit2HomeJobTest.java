package com.quavizo.app.community;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B11: the audit2 首页 feed shows the newest posts under its header; header buttons open their pages. */
@RunWith(RobolectricTestRunner.class)
public class Audit2HomeJobTest extends CommunityTestSupport {
    @Test
    public void feedAndHeaderButtons() {
        // Starts logged out, so the feed and header pages are checked as a guest.
        UserInfoManager.getInstance().logout();
        Activity a = shell("9", "2", "3", "8");
        await(() -> find(root(a), R.id.content_text, "今天抽到了金卡") != null);
        click(a, R.id.tv_kefu, null);
        await(() -> find(root(a), 0, "400-000-0000") != null);
        // Back closes the 客服 page so the header is reachable for the next button.
        a.onBackPressed();
        click(a, R.id.ll_information, null);
        await(() -> find(root(a), 0, "剑侠情缘新版本上线") != null);
    }
}
