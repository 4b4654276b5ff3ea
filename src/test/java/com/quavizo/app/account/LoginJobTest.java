/*
 * Tries a wrong password first, checking that agreeing through the link ticked the box and that
 * the 密码错误 toast appears. It then retypes the password on the same page and logs in as uid 1001,
 * with tester remembered as the last username.
 */
package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1: log in with account and password, agreeing through the agreement page; a wrong password shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AccountTestSupport {
    @Test
    public void logsInWithPassword() {
        Activity a = logIn("tester", "wrong1");
        assertTrue(((CheckBox) find(a, R.id.agreementCheckBox)).isChecked());
        await(() -> toast().contains("密码错误"));
        // Only the password is retyped; the account and the ticked box stay from the first try.
        type(a, R.id.et_password, "123456");
        click(a, R.id.btn_login);
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(1001, UserInfoManager.getInstance().getUid());
        assertEquals("tester", UserInfoManager.getInstance().getLastUsername());
    }
}
