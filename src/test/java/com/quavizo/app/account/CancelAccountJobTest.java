/*
 * Walks the cancel-account flow: ticks the agreement, confirms the dialog, enters the password,
 * then leaves through the result page's back button, which must end the session. Logging in again
 * as tester must then fail with the 账号不存在 toast.
 */
package com.quavizo.app.account;

import android.app.Activity;
import android.widget.CheckBox;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: cancel the account with its password; it can no longer log in. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountJobTest extends AccountTestSupport {
    @Test
    public void cancelsAccount() {
        Activity a = userCentre("tester", "123456");
        click(a, R.id.layout_cancel_account);
        ((CheckBox) find(a, R.id.cb_agreement)).setChecked(true);
        click(a, R.id.btn_next_agreement);
        confirm();
        type(a, R.id.password_edit, "123456");
        click(a, R.id.btn_next_agreement);
        // back_button may not exist until the result page shows, so the null check comes first.
        await(() -> find(a, R.id.back_button) != null && find(a, R.id.back_button).isShown());
        click(a, R.id.back_button);
        await(() -> !UserInfoManager.getInstance().isLoggedIn());
        logIn("tester", "123456");
        await(() -> toast().contains("账号不存在"));
    }
}
