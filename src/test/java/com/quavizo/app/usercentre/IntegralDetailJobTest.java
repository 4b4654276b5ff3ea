/*
 * Logs in, signs in from the task centre hosted full screen, then opens the points detail. In its
 * two-page pager, the first page must list the sign-in income and the second page must not.
 */
package com.quavizo.app.usercentre;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.main.AopTaskCenterFragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G4: after signing in, the task centre's 积分明细 lists the +10 under 收入 and nothing under 支出. */
@RunWith(RobolectricTestRunner.class)
public class IntegralDetailJobTest extends AppTestSupport {
    @Test
    public void listsSignIncome() {
        UserCentreTests.login();

        Intent intent = new Intent().putExtra("holder_fragment_class", AopTaskCenterFragment.class.getName());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        TextView sign = a.findViewById(R.id.tv_btn_sign);
        // The button must be enabled and read 立即签到 before the click, because its state arrives
        // after setup.
        await(() -> sign.isEnabled() && "立即签到".contentEquals(sign.getText()));
        sign.performClick();
        // The 已签到 label confirms the sign was recorded, so the detail list can now include the
        // income.
        await(() -> "已签到".contentEquals(sign.getText()));

        a.findViewById(R.id.tv_detail_integral).performClick();
        ViewGroup pager = (ViewGroup) UserCentreTests.onTop(a, R.id.viewpager);
        // Page 0 holds income and page 1 holds spending; waiting for two children and the +10 on
        // page 0 covers both pages being built and filled.
        await(() -> pager.getChildCount() == 2 && findText(pager.getChildAt(0), "+10") != null);
        assertNotNull(findText(pager.getChildAt(0), "签到"));
        // No +10 on page 1 shows the sign-in was not counted as spending.
        assertNull(findText(pager.getChildAt(1), "+10"));
    }
}
