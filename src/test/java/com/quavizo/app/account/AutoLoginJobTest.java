/*
 * Gets a real stored user by logging in through the page, then logs out and writes that user's
 * username, auth and uid into the LHH_SP_USER_INFO_MODEL preferences, as a previous run would
 * leave them. Building AuditMainActivity with modules "1" and "2" must then log that user in
 * again, which the test confirms through uid 1001.
 */
package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.quavizo.app.audit.data.model.user.LhhUserInfoVo;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.main.AuditMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.prefs.PreferenceHelper;

/** A2: at start the audit shell logs the stored user in again (auto_login). */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginJobTest extends AccountTestSupport {
    @Test
    public void logsStoredUserIn() {
        Activity login = logIn("tester", "123456");
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        LhhUserInfoVo.DataBean u = UserInfoManager.getInstance().getUserInfo();
        // Logging out ends the live session, so a later login can only come from the stored keys.
        UserInfoManager.getInstance().logout();
        // what a previous run left in the store
        PreferenceHelper p = new PreferenceHelper(login, "LHH_SP_USER_INFO_MODEL");
        p.putString("LHH_KEY_USER_LAST_LOGIN_USERNAME", u.getUsername());
        p.putString("LHH_KEY_USER_LAST_LOGIN_AUTH", u.getAuth());
        p.putInt("LHH_KEY_USER_LAST_LOGIN_UID", u.getUid());
        Intent i = new Intent(login, AuditMainActivity.class).putExtra("index_module", new String[]{"1", "2"});
        Robolectric.buildActivity(AuditMainActivity.class, i).setup();
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        assertEquals(1001, UserInfoManager.getInstance().getUid());
    }
}
