/*
 * Starts AuditNextMainActivity against the backend and checks two cases. With the backend up, the
 * recommended page fills with goods. With no server reachable, the failure is reported as a toast
 * instead of ending the app.
 */
package com.quavizo.app.audit;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.next.AuditNextMainActivity;
import com.quavizo.app.network.ApiClient;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** E10: the "next" shell opens on 推荐, listing the market_index_page goods. */
@RunWith(RobolectricTestRunner.class)
public class NextRecommendedJobTest extends AppTestSupport {
    @Test
    public void showsRecommendedGoods() {
        Activity a = Robolectric.buildActivity(AuditNextMainActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        // hot, presale and exclusive rows each list the goods' games and prices
        await(() -> findText(root, "¥128") != null);
        // By this point the reply has been rendered, so the game name is checked at once without
        // waiting.
        assertNotNull(findText(root, "三国霸业"));
    }

    /** With the server out of reach, 推荐 says so and the app stays. */
    @Test
    public void unreachableServerShowsError() {
        Throwable[] uncaught = new Throwable[1]; // an error no subscriber takes ends the app
        // Captures any error RxJava cannot deliver, so the test can assert that none occurred.
        RxJavaPlugins.setErrorHandler(e -> uncaught[0] = e);
        // Overrides the base URL that startBackend set. Nothing is expected to listen on port 1,
        // so the connection fails.
        System.setProperty("tsgame.api.base", "http://127.0.0.1:1/");
        try {
            Robolectric.buildActivity(AuditNextMainActivity.class).setup().visible().get();
            String error = ApiClient.ErrorCode.BAD_SERVER.getErrorMessage();
            // The latest toast must be a TextView whose text contains the BAD_SERVER message, the
            // error the failed connection is expected to produce.
            await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                    && ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains(error));
            assertNull(uncaught[0]);
        } finally {
            // Reset in finally so the capturing handler does not carry over into later tests.
            RxJavaPlugins.reset();
        }
    }
}
