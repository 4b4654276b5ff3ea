/*
 * Turns on the static AppConfig flags useAltGameDetail and RENT_MODE and opens the AopMainActivity
 * shell on module "37", titled 礼包. After the card count fills, it taps start_game to reach the
 * rent detail. The first 立即租号 tap brings up the real-name form; once it is submitted, a second tap
 * opens the order page, where the first option is picked, the agreement is checked and pay is
 * tapped. The test then expects a started BrowserActivity intent whose url carries /pay?orderid=.
 * The finally block resets both flags.
 */
package com.quavizo.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavizo.app.AppConfig;
import com.quavizo.app.Finger;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C6: with the startup config's useAltGameDetail and RENT_MODE the 礼包 home opens the rent detail; 立即租号 asks for the
 * real name first, then opens the order page, where one hour is ordered and the order's pay page opens (left unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class GameRentJobTest extends DetailTestSupport {
    @Test
    public void hourlyOrderOpensPayPage() {
        login();
        // Both flags are set before the activity is built, so they are already on when the shell
        // starts.
        AppConfig.useAltGameDetail = AppConfig.RENT_MODE = true;
        try {
            Intent intent = new Intent().putExtra("index_module", new String[]{"37"}).putExtra("index_module_title", new String[]{"礼包"});
            Activity a = Robolectric.buildActivity(AopMainActivity.class, intent).setup().visible().get();
            TextView count = a.findViewById(R.id.text_card_count);
            // start_game is tapped only after text_card_count has some text, which means the home
            // has loaded its data.
            await(() -> count.getText().length() > 0);
            Finger.tap(a.findViewById(R.id.start_game));
            await(() -> a.findViewById(R.id.tv_rent_action) != null && a.findViewById(R.id.tv_rent_action).isShown());
            assertEquals("立即租号", ((TextView) a.findViewById(R.id.tv_rent_action)).getText().toString());
            Finger.tap(a.findViewById(R.id.tv_rent_action));
            await(() -> a.findViewById(R.id.name_edit) != null);
            ((TextView) a.findViewById(R.id.name_edit)).setText("张三");
            ((TextView) a.findViewById(R.id.id_card_edit)).setText("110101199001011234");
            a.findViewById(R.id.btn_certification_submit).performClick();
            // The second rent tap waits until the user is verified and the real-name form is gone,
            // so that it lands on the detail page.
            await(() -> UserInfoManager.getInstance().isIdentityVerified() && a.findViewById(R.id.name_edit) == null);
            Finger.tap(a.findViewById(R.id.tv_rent_action));
            await(() -> a.findViewById(R.id.tv_pay_button) != null && a.findViewById(R.id.tv_pay_button).isShown());
            // ll_option_one is the first order option, and the pay button is pressed only after
            // the agreement toggle has been clicked.
            Finger.tap(a.findViewById(R.id.ll_option_one));
            a.findViewById(R.id.tv_agreement_check).performClick();
            Finger.tap(a.findViewById(R.id.tv_pay_button));
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            Intent pay = shadowOf(a).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), pay.getComponent().getClassName());
            // The order id itself is not checked; the url only has to contain the pay path with an
            // orderid parameter.
            assertTrue(pay.getStringExtra("url").contains("/pay?orderid="));
        } finally {
            // Resetting in finally means even a failed assertion leaves both static flags off for
            // later tests in the same run.
            AppConfig.useAltGameDetail = AppConfig.RENT_MODE = false;
        }
    }
}
