/*
 * Changes the password through the modify-password page, using the user's bound mobile and the SMS
 * code sent to it. It then proves the change by logging in with newpw2.
 */
package com.quavizo.app.account;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: change the password from the user centre (bound phone + SMS code); the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest extends AccountTestSupport {
    @Test
    public void changesPassword() {
        Activity a = userCentre("tester", "123456");
        click(a, R.id.layout_modify_password);
        // The account comes from the user info, while the code is looked up under 13800000000, so
        // the test relies on tester's mobile being that number.
        type(a, R.id.et_account_input, UserInfoManager.getInstance().getUserInfo().getMobile());
        click(a, R.id.tv_get_code);
        await(() -> find(a, R.id.ll_countdown_layout).isShown());
        type(a, R.id.et_code_input, BackendServer.lastCode("13800000000"));
        type(a, R.id.et_reset_pwd_input, "newpw2");
        click(a, R.id.btn_confirm);
        await(() -> toast().contains("修改成功"));
        logIn("tester", "newpw2");
        await(() -> UserInfoManager.getInstance().isLoggedIn());
    }
}
