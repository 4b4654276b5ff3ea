package com.quavizo.app.usercentre;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J1: a logged-in user sees their name in each user centre; the praise entry shows community_user_center's count. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobTest extends AppTestSupport {
    @Test
    public void showsUserInEachCentre() {
        // All three centres below are checked against this one logged-in tester.
        UserCentreTests.login();

        // main UI module 19: the user centre as a tab (userCenterType 1)
        AppConfig.userCenterType = 1;
        Activity a = UserCentreTests.aopMain("19", "我的");
        View root = a.getWindow().getDecorView();
        // Each centre labels the user differently: here the bare nickname, later 用户名：tester and
        // 昵称：测试玩家.
        await(() -> findText(root, "测试玩家") != null);
        // a tap before the community stats arrive says 暂未收到赞, so it taps until they have
        await(() -> a.findViewById(R.id.tv_my_reward).performClick() && findText(ShadowToast.getLatestToast().getView(), "被赞1次") != null);

        // main UI user button, userCenterType 2
        AppConfig.userCenterType = 2;
        // userCenterType is changed before this shell is built; the user button then opens the
        // type-2 centre.
        Activity b = UserCentreTests.aopMain("5", "开服");
        b.findViewById(R.id.iv_user).performClick();
        await(() -> findText(b.getWindow().getDecorView(), "用户名：tester") != null);

        // the audit shell's user button
        Activity c = Robolectric.buildActivity(AuditMainActivity.class, new Intent().putExtra("index_module", new String[]{"5"})).setup().visible().get();
        // The user button has no text of its own. It is taken as the view just before 客服中心 in the
        // same bar, so reordering that bar breaks this step.
        TextView kefu = findText(c.getWindow().getDecorView(), "客服中心");
        ViewGroup bar = (ViewGroup) kefu.getParent();
        bar.getChildAt(bar.indexOfChild(kefu) - 1).performClick();
        await(() -> findText(c.getWindow().getDecorView(), "昵称：测试玩家") != null);
    }
}
