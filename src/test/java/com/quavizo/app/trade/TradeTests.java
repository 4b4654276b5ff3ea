package com.quavizo.app.trade;

import static com.quavizo.app.AppTestSupport.await;
import static com.quavizo.app.audit.AuditViews.findText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavizo.app.aprajna.view.trade.AopTransactionMain1Fragment;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.AppTestSupport;
import com.zalradex.tsgame.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the trade job tests: log in through the login page, open the trade home. */
final class TradeTests {
    private TradeTests() {
    }

    /** Like await, but lets the app's timers run too (search delay, layout frames). */
    static void waitFor(BooleanSupplier condition) {
        // Each poll advances the main looper by 100 ms, so delayed posts such as the search delay
        // get to run.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static void login(String user) {
        AppTestSupport.logIn(user);
    }

    /** The main UI's 交易 tab page (AppConfig.transactionType 1), hosted full screen: once its first tab (成交动态) is in, its tab of goods on sale. */
    static View openTradeHome() {
        Intent intent = new Intent().putExtra("holder_fragment_class", AopTransactionMain1Fragment.class.getName());
        Activity a = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().visible().get();
        // The first tab shows sold goods such as 三国满V大号. The test waits for it before switching,
        // so the click lands on a built page.
        waitFor(() -> findText(a.getWindow().getDecorView(), "三国满V大号") != null);
        // tv_normal switches to the tab of goods on sale.
        a.findViewById(R.id.tv_normal).performClick();
        // Later pages open inside this activity, so callers search them from this decor view.
        return a.getWindow().getDecorView();
    }
}
