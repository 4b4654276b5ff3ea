package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.user.AuditUserInfoFragment;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J6: change the nickname on the profile page; the refreshed user carries it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends AccountTestSupport {
    @Test
    public void changesNickname() {
        Activity login = logIn("tester", "123456");
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        Activity a = hold(login, new AuditUserInfoFragment());
        click(a, R.id.ll_nickname);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etNickname)).setText("新昵称");
        confirm();
        // Waits for the refreshed user first; only after that may the page's label be read.
        await(() -> "新昵称".equals(UserInfoManager.getInstance().getUserInfo().getUser_nickname()));
        assertEquals("新昵称", ((TextView) find(a, R.id.tv_nickname)).getText().toString());
    }
}
