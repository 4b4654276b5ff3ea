package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import backend.BackendServer;
import i5.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4: register by phone with an SMS code (agreeing through the agreement page), then by user name; each new user is logged in, the registration reported. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends AccountTestSupport {
    @Test
    public void registersByPhone() {
        Activity a = openLogin();
        click(a, R.id.tv_register);
        // The username field takes the phone number, which becomes the new username, as checked at
        // the end.
        type(a, R.id.et_username_input, "13900000001");
        click(a, R.id.tv_get_code);
        await(() -> find(a, R.id.ll_countdown_layout).isShown());
        // The code is read only after the countdown shows, that is, after the send was answered.
        type(a, R.id.et_code_input, BackendServer.lastCode("13900000001"));
        type(a, R.id.et_pwd_input, "abc123");
        agree(a, R.id.tv_user_agreement);
        // Checks that the agreement page ticked the box before the form is submitted.
        assertTrue(((CheckBox) find(a, R.id.cb_agreement)).isChecked());
        click(a, R.id.btn_submit);
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals("13900000001", UserInfoManager.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void registersByName() {
        Activity b = openLogin();
        click(b, R.id.tv_register);
        // Switches to registering by name, which has no code step.
        click(b, R.id.tv_switch_mode);
        type(b, R.id.et_phone_input, "13900000002");
        type(b, R.id.et_new_pwd_input, "abc123");
        type(b, R.id.et_confirm_pwd_input, "abc123");
        ((CheckBox) find(b, R.id.cb_agreement)).setChecked(true);
        click(b, R.id.btn_submit);
        // The username is checked as well, so the wait passes only for this newly registered user.
        await(() -> UserInfoManager.getInstance().isLoggedIn()
                && "13900000002".equals(UserInfoManager.getInstance().getUserInfo().getUsername()));
        // the report channels the app initialised at start send the registration, with the app's tgid, to the server
        await(() -> BackendServer.reports().stream().anyMatch(r -> r.contains("\"username\":\"13900000002\"")
                && r.contains("\"user_tgid\":\"" + AppInfo.getTgid() + "\"")));
    }
}
