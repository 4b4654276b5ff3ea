package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: log in with account and password; a wrong password shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AccountTestSupport {
    @Test
    public void logsInWithPassword() {
        Activity a = logIn("tester", "wrong1");
        await(() -> toast().contains("密码错误"));
        type(a, R.id.et_password, "123456");
        click(a, R.id.btn_login);
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(1001, UserInfoManager.getInstance().getUid());
        assertEquals("tester", UserInfoManager.getInstance().getLastUsername());
    }
}
