/*
 * Covers the free-account claim. The first tap on iv_gift_left brings up the real-name form, which
 * is filled and submitted. Once the user is identity-verified and the form is gone, a second tap
 * opens the account dialog, whose tv_account text is awaited.
 */
package com.quavizo.app.detail;

import android.app.Activity;
import android.widget.TextView;

import com.quavizo.app.audit.model.UserInfoManager;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** C5: "免费领号" asks for the real name first, then claims a free account (market_get_account) and shows it. */
@RunWith(RobolectricTestRunner.class)
public class GameFreeAccountJobTest extends DetailTestSupport {
    @Test
    public void claimedAccountShown() {
        login();
        Activity a = openDetail(1, 1);
        a.findViewById(R.id.iv_gift_left).performClick();
        await(() -> a.findViewById(R.id.name_edit) != null);
        ((TextView) a.findViewById(R.id.name_edit)).setText("张三");
        ((TextView) a.findViewById(R.id.id_card_edit)).setText("110101199001011234");
        a.findViewById(R.id.btn_certification_submit).performClick();
        // Both conditions are needed: the second tap must come after verification has been
        // recorded and after the form has left the activity.
        await(() -> UserInfoManager.getInstance().isIdentityVerified() && a.findViewById(R.id.name_edit) == null);
        a.findViewById(R.id.iv_gift_left).performClick();
        // The dialog may not exist yet right after the tap, so the wait checks both that a dialog
        // exists and that it has the account view before reading it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_account) != null);
        TextView account = ShadowDialog.getLatestDialog().findViewById(R.id.tv_account);
        // The text is polled rather than asserted, and must equal the whole label including its
        // "账号:" prefix.
        await(() -> account.getText().toString().equals("账号:jx_acc1"));
    }
}
