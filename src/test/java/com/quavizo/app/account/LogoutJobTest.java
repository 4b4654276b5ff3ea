/*
 * Logs in, opens the user centre, taps logout and confirms the dialog; the session must be gone at
 * once, with no wait.
 */
package com.quavizo.app.account;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A6: log out from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest extends AccountTestSupport {
    @Test
    public void logsOut() {
        Activity a = userCentre("tester", "123456");
        click(a, R.id.btn_logout);
        confirm();
        // This is checked directly, so logout must finish within the confirm click.
        assertFalse(UserInfoManager.getInstance().isLoggedIn());
    }
}
