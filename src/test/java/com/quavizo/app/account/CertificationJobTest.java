/*
 * Fills the certification page with a name and an 18-character ID number, submits it, and waits
 * until UserInfoManager reports the identity as verified.
 */
package com.quavizo.app.account;

import android.app.Activity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: real-name certification from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobTest extends AccountTestSupport {
    @Test
    public void certifies() {
        Activity a = userCentre("tester", "123456");
        click(a, R.id.layout_certification);
        type(a, R.id.name_edit, "张三");
        // The number ends in X, the check character an ID number may carry in place of a digit.
        type(a, R.id.id_card_edit, "11010119900101123X");
        click(a, R.id.btn_certification_submit);
        await(() -> UserInfoManager.getInstance().isIdentityVerified());
    }
}
