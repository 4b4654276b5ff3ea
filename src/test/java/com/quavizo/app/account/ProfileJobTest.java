/*
 * Robolectric tests of the profile page, driven through AccountTestSupport's helpers. Each test
 * logs in, waits until UserInfoManager reports the login, and hands an AuditUserInfoFragment to
 * hold before acting on the returned activity. One test enters a new nickname in the nickname
 * dialog and waits for both the shared user and the page label to carry it. The other checks that
 * the avatar's camera option starts an image-capture intent with a writable content uri.
 */
package com.quavizo.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import android.app.Activity;
import android.widget.TextView;

import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.user.AuditUserInfoFragment;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J6: change the nickname on the profile page; the refreshed user carries it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends AccountTestSupport {
    @Test
    public void changesNickname() {
        Activity login = logIn("tester", "123456");
        // Waits instead of asserting at once, since logIn's result reaches UserInfoManager only
        // after the login completes.
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        Activity a = hold(login, new AuditUserInfoFragment());
        click(a, R.id.ll_nickname);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etNickname)).setText("新昵称");
        confirm();
        // Polls until the shared user carries the new name; the page label is then checked against
        // the same value.
        await(() -> "新昵称".equals(UserInfoManager.getInstance().getUserInfo().getUser_nickname()));
        assertEquals("新昵称", ((TextView) find(a, R.id.tv_nickname)).getText().toString());
    }

    /** 拍照 for the avatar hands the camera a content uri of the provider, which it may write (a file uri is refused from Android 7). */
    @Test
    public void avatarCameraWritesThroughProvider() {
        Activity login = logIn("tester", "123456");
        await(() -> UserInfoManager.getInstance().isLoggedIn());
        Activity a = hold(login, new AuditUserInfoFragment());
        // Granted up front, so no permission request stands between the camera tap and the started
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.ll_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        // Robolectric's shadow records intents started for a result; this reads the next one.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A content scheme, not file, shows the uri came from the file provider.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }
}
