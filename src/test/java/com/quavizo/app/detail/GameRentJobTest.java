package com.quavizo.app.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6: renting by the hour from the other detail page asks for the real name first, then opens the order's pay page (left unpaid). */
@RunWith(RobolectricTestRunner.class)
public class GameRentJobTest extends DetailTestSupport {
    @Test
    public void orderOpensPayPage() {
        login();
        AppConfig.useAltGameDetail = true;
        Activity a;
        try {
            a = openPage(1, 1);
        } finally {
            AppConfig.useAltGameDetail = false;
        }
        await(() -> a.findViewById(R.id.v_buy_view) != null);
        a.findViewById(R.id.v_buy_view).performClick();
        await(() -> a.findViewById(R.id.name_edit) != null);
        ((TextView) a.findViewById(R.id.name_edit)).setText("张三");
        ((TextView) a.findViewById(R.id.id_card_edit)).setText("110101199001011234");
        a.findViewById(R.id.btn_certification_submit).performClick();
        await(() -> UserInfoManager.getInstance().isIdentityVerified() && a.findViewById(R.id.name_edit) == null);
        a.findViewById(R.id.v_buy_view).performClick();
        await(() -> a.findViewById(R.id.tv_pay_button) != null);
        a.findViewById(R.id.tv_agreement_check).performClick();
        a.findViewById(R.id.tv_pay_button).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), pay.getComponent().getClassName());
    }
}
