/*
 * Starts logged out and opens forgot-password from the login page. It resets 13800000000's
 * password to newpw1 with the SMS code BackendServer logged, then logs in as tester with the new
 * password and expects uid 1001.
 */
package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A5: reset a forgotten password by SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest extends AccountTestSupport {
    @Test
    public void resetsPassword() {
        Activity a = openLogin();
        click(a, R.id.tv_forgot_password);
        type(a, R.id.et_account_input, "13800000000");
        click(a, R.id.tv_get_code);
        await(() -> find(a, R.id.ll_countdown_layout).isShown());
        type(a, R.id.et_code_input, BackendServer.lastCode("13800000000"));
        type(a, R.id.et_reset_pwd_input, "newpw1");
        click(a, R.id.btn_confirm);
        await(() -> toast().contains("修改成功"));
        // The login fields are filled on the same activity after the reset, so tester must be the
        // account that owns 13800000000.
        type(a, R.id.et_account, "tester");
        type(a, R.id.et_password, "newpw1");
        ((android.widget.CheckBox) find(a, R.id.agreementCheckBox)).setChecked(true);
        click(a, R.id.btn_login);
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(1001, UserInfoManager.getInstance().getUid());
    }
}
