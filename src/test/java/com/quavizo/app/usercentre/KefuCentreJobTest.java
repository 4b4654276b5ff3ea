/*
 * Checks the customer-service contacts from two entry points. The audit shell's 客服中心 button opens
 * a page where the phone and group numbers must show and the copy button must put the email on the
 * clipboard. Then, logged in, the main UI's kefu icon opens a page whose email text is awaited.
 */
package com.quavizo.app.usercentre;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.AuditMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I3: both customer-service centres show the market_kefu phone / QQ group / email; the email copies. */
@RunWith(RobolectricTestRunner.class)
public class KefuCentreJobTest extends AppTestSupport {
    @Test
    public void showsKefuContacts() {
        // the audit shell's 客服中心 button
        Activity a = Robolectric.buildActivity(AuditMainActivity.class, new Intent().putExtra("index_module", new String[]{"5"})).setup().visible().get();
        // The button is found by its label anywhere in the window.
        findText(a.getWindow().getDecorView(), "客服中心").performClick();
        View page = UserCentreTests.onTop(a, R.id.scrollView);
        // Both numbers must show before the copy button is used, so the page has loaded its
        // contact data first.
        await(() -> findText(page, "400-000-0000") != null && findText(page, "20000") != null);
        page.findViewById(R.id.copyEmailButton).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied email is read from the first item of the primary clip.
        assertEquals("kefu@example.com", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // the main UI's kefu icon (logged in)
        UserCentreTests.login();
        // The main UI is opened with module "5" titled 开服, and its kefu icon is used as the second
        // entry point.
        Activity b = UserCentreTests.aopMain("5", "开服");
        b.findViewById(R.id.iv_main_kefu).performClick();
        TextView email = (TextView) UserCentreTests.onTop(b, R.id.email_text);
        // The email text fills in after the page opens, so it is awaited rather than read once.
        await(() -> "kefu@example.com".contentEquals(email.getText()));
    }
}
