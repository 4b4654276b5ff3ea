/*
 * Hosts the second trade fragment full screen, clears tester's mobile number on the test backend,
 * and presses the sell button twice. The first press expects a toast asking the user to bind a
 * phone. After the backend is given a number, the second press expects the sell form's submit view
 * to appear.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;

import android.content.Intent;
import android.view.View;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.aprajna.view.trade.AopTransactionMain2Fragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.zalradex.tsgame.R;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E6: 出售 asks trade_add_check first; without a bound phone the backend's message shows, with one the sell form opens. */
@RunWith(RobolectricTestRunner.class)
public class TradeSellCheckJobTest extends AppTestSupport {
    @Test
    public void needsBoundPhone() {
        // The mobile number is cleared before login so the account data the app fetches has no
        // phone.
        BackendServer.setMobile("tester", "");
        TradeTests.login("tester");
        Intent intent = new Intent().putExtra("holder_fragment_class", AopTransactionMain2Fragment.class.getName());
        View root = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        root.findViewById(R.id.tv_transaction_sell_goods).performClick();
        TradeTests.waitFor(() -> ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), "请先绑定手机号") != null);
        // The backend is changed without reloading the page, so the second press passes only if it
        // queries the check again rather than reusing the first answer.
        BackendServer.setMobile("tester", "13800000000");
        root.findViewById(R.id.tv_transaction_sell_goods).performClick();
        // tv_submit appearing is taken as the sell form having opened.
        TradeTests.waitFor(() -> root.findViewById(R.id.tv_submit) != null);
    }
}
