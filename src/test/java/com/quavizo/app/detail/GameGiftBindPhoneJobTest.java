/*
 * Checks that claiming a gift without a bound phone leads to phone binding. It logs out and
 * registers a fresh account by phone and password through AuditLoginActivity. It then opens game
 * 1's detail page, taps the first row of the prev_btn gift dialog, and waits until the activity's
 * last fragment is AuditBindPhoneFragment. Finally, the latest toast must mention 手机号.
 */
package com.quavizo.app.detail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.audit.view.login.AuditLoginActivity;
import com.quavizo.app.audit.view.user.AuditBindPhoneFragment;
import com.zalradex.tsgame.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C3: a user without a phone who claims a gift code is sent to phone binding. */
@RunWith(RobolectricTestRunner.class)
public class GameGiftBindPhoneJobTest extends DetailTestSupport {
    @Test
    public void phonelessClaimOpensBindPhone() {
        // Logging out first makes the account in use the newly registered one, which has no bound
        // phone, instead of a previously logged-in tester.
        UserInfoManager.getInstance().logout();
        Activity r = Robolectric.buildActivity(AuditLoginActivity.class).setup().get();
        r.findViewById(R.id.tv_register).performClick();
        await(() -> r.findViewById(R.id.tv_switch_mode) != null);
        // The mode switch comes before the fields are filled; the phone, password and confirm
        // fields are looked up only after it.
        r.findViewById(R.id.tv_switch_mode).performClick();
        ((TextView) r.findViewById(R.id.et_phone_input)).setText("13900000009");
        ((TextView) r.findViewById(R.id.et_new_pwd_input)).setText("abc123");
        ((TextView) r.findViewById(R.id.et_confirm_pwd_input)).setText("abc123");
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        r.findViewById(R.id.btn_submit).performClick();
        await(() -> UserInfoManager.getInstance().isLoggedIn());

        Activity a = openDetail(1, 1);
        a.findViewById(R.id.prev_btn).performClick();
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        await(() -> find(list, "新手礼包") != null);
        // The click goes to the row view itself, the first child of the dialog's list.
        list.getChildAt(0).performClick();
        await(() -> {
            List<Fragment> fs = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
            // The last entry of getFragments() is taken as the topmost fragment, so the condition
            // holds only once the binding page sits above the detail page.
            return fs.get(fs.size() - 1) instanceof AuditBindPhoneFragment;
        });
        // The toast is read only after the binding page is on top, so it is the latest one shown
        // by then.
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("手机号"));
    }
}
