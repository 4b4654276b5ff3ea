/*
 * Drives the bind-phone page twice from the user centre. The first pass types no number and
 * unbinds the current phone with the SMS code BackendServer logged for 13800000000. The second
 * pass types 13700000000 and binds it.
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

/** J2: unbind the bound phone, then bind another one, by SMS code from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneJobTest extends AccountTestSupport {
    @Test
    public void rebindsPhone() {
        Activity a = userCentre("tester", "123456");
        click(a, R.id.layout_bind_phone);
        click(a, R.id.send_code_view);
        // Waits for the countdown to show, so the code is read only once the send step has run.
        await(() -> find(a, R.id.countdown_layout).isShown());
        type(a, R.id.code_edit, BackendServer.lastCode("13800000000"));
        click(a, R.id.submit_button);
        // The unbind is done once hasMobile turns false, and the second round depends on that.
        await(() -> !UserInfoManager.getInstance().hasMobile());

        click(a, R.id.layout_bind_phone);
        type(a, R.id.mobile_edit, "13700000000");
        click(a, R.id.send_code_view);
        await(() -> find(a, R.id.countdown_layout).isShown());
        type(a, R.id.code_edit, BackendServer.lastCode("13700000000"));
        click(a, R.id.submit_button);
        await(UserInfoManager.getInstance()::hasMobile);
        assertEquals("13700000000", UserInfoManager.getInstance().getUserInfo().getMobile());
    }
}
