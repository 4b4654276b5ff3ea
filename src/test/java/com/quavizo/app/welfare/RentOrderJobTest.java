/*
 * Checks the rent flow from end to end. The market's 我的订单 is empty at first. A 10小时 rent of 三国霸业
 * is then placed by taps in the rent shell, and an order query must report it unpaid (status 0).
 * Finally the reopened 我的订单 must list the game, the duration and an expiry ten hours after
 * ordering. Expiry times are checked against a window around the submit tap, so a minute change
 * during the test does not fail it.
 */
package com.quavizo.app.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.Finger;
import com.quavizo.app.LauncherActivity;
import com.quavizo.app.aprajna.data.OYMianOrderListVo;
import com.quavizo.app.aprajna.view.main.AopMainActivity;
import com.quavizo.app.aprajna.view.main.model.AopMainGetAccountViewModel;
import com.quavizo.app.audit.AuditViews;
import com.quavizo.app.audit.model.UserInfoManager;
import com.quavizo.app.core.inner.ResultCallback;
import com.quavizo.app.utils.DateUtils;
import com.zalradex.tsgame.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * F3/F4: 我的订单 of the rent marketplace says 暂无数据 at first; a goods item rented from the hall (10小时, 支付宝支付, picked
 * with taps) leaves an unpaid order there, listed with 10 hours and an expiry 10 hours after ordering.
 */
@RunWith(RobolectricTestRunner.class)
public class RentOrderJobTest extends AppTestSupport {

    /**
     * Runs after each test, even a failed one, so the rent shell choice set below does not reach
     * other test classes.
     */
    @After public void aopShell() {
        System.clearProperty("TSGAME_SHELL");
    }

    @Test
    public void rentOrderAppearsUnpaidInMyRentOrders() {
        MyAccountJobTest.login();
        // Opened before anything is rented, so only the empty-state text can show.
        Activity none = myRentOrders();
        await(() -> AuditViews.findText(none.getWindow().getDecorView(), "暂无数据") != null);
        // Set before the launcher is built; the activity the launcher then starts is the one
        // rebuilt as the shell below.
        System.setProperty("TSGAME_SHELL", "rent");
        RentHallJobTest.internet();
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        AopMainActivity a = Robolectric.buildActivity(AopMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        await(() -> AuditViews.findText(a.findViewById(R.id.list_game), "三国霸业") != null); // 剑侠情缘 is leased out
        Finger.tapRow(AuditViews.findText(a.findViewById(R.id.list_game), "三国霸业"));
        UserInfoManager.getInstance().getUserInfo().setReal_name("张三"); // the shell reloads the user, so after it
        UserInfoManager.getInstance().getUserInfo().setIdcard("110101199001011234");
        // After tapping the game row, the wait is for the goods page's game_name before that row
        // is tapped in turn.
        await(() -> a.findViewById(R.id.game_name) != null);
        Finger.tapRow(a.findViewById(R.id.game_name));
        // The wait needs both the buy button and its 立即租号 text, which show the detail page is
        // ready to rent.
        await(() -> a.findViewById(R.id.tv_buy_btn_oy_detail_ft) != null
                && "立即租号".equals(((TextView) a.findViewById(R.id.tv_buy_btn_oy_detail_ft)).getText().toString()));
        Finger.tap(a.findViewById(R.id.tv_buy_btn_oy_detail_ft));
        await(() -> a.findViewById(R.id.ll_option_5) != null);
        Finger.tap(a.findViewById(R.id.ll_option_5)); // 10小时 (the page picks 包日)
        // The pay method and the agreement tick are set before submit; the order is then expected
        // to go through, as the dialog check shows.
        Finger.tap(a.findViewById(R.id.layout_pay_alipay));
        Finger.tap(a.findViewById(R.id.tv_agreement_check));
        // t0 is the submit time cut to whole seconds, and t1 is taken after the success dialog. If
        // ordering at 10:59:59.800 gives t0 = 10:59:59.000, the expiry is 20:59. If t1 =
        // 11:00:00.300, the expiry is 21:00, and either text is accepted.
        long t0 = System.currentTimeMillis() / 1000 * 1000;
        Finger.tap(a.findViewById(R.id.tv_submit));
        await(() -> ShadowDialog.getLatestDialog() != null
                && AuditViews.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下单成功") != null);
        long t1 = System.currentTimeMillis();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The success dialog's btn_record button reads 交易记录; closing it must dismiss the dialog
        // before the order check.
        assertEquals("交易记录", ((TextView) dialog.findViewById(R.id.btn_record)).getText().toString());
        Finger.tap(dialog.findViewById(R.id.btn_close));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        OYMianOrderListVo[] orders = new OYMianOrderListVo[1];
        // Queries the orders through the view model directly. The first entry of the answer is
        // expected to be the new order, still unpaid (status 0).
        new AopMainGetAccountViewModel(RuntimeEnvironment.getApplication()).queryAccountStatus(1, 12, 0, new ResultCallback<OYMianOrderListVo>() {
            @Override
            public void onSuccess(OYMianOrderListVo data) {
                orders[0] = data;
            }
        });
        await(() -> orders[0] != null);
        assertEquals(0, orders[0].getData().get(0).getStatus());

        Activity m = myRentOrders();
        View[] row = new View[1];
        // Rows without tv_hire_duration are skipped. When several rows have it, the loop keeps the
        // last one found.
        await(() -> {
            RecyclerView list = m.findViewById(R.id.recyclerView);
            for (int i = 0; list != null && i < list.getChildCount(); i++) if (list.getChildAt(i).findViewById(R.id.tv_hire_duration) != null) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        assertEquals("三国霸业", ((TextView) row[0].findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("租赁时长:10小时", ((TextView) row[0].findViewById(R.id.tv_hire_duration)).getText().toString());
        String expiry = ((TextView) row[0].findViewById(R.id.tv_expire_time)).getText().toString();
        // The actual expiry text is the assertion message, so a failure shows what was listed.
        assertTrue(expiry, expiry.equals(tenHoursOn(t0)) || expiry.equals(tenHoursOn(t1)));
    }

    private static String tenHoursOn(long millis) {
        // Adds 10 × 3,600,000 ms (ten hours) and formats to the minute. For example, t0 = 12:00:30
        // gives 过期时间: with 22:00 on the same date.
        return "过期时间:" + DateUtils.formatTimestamp(millis + 10 * 3600_000L, "yyyy-MM-dd HH:mm");
    }

    /** The rent marketplace's 我的订单. */
    private static Activity myRentOrders() {
        // Module 45, titled 交易, is the rent marketplace whose order button opens 我的订单.
        Intent market = new Intent().putExtra("index_module", new String[]{"45"}).putExtra("index_module_title", new String[]{"交易"});
        Activity m = Robolectric.buildActivity(AopMainActivity.class, market).setup().visible().get();
        // The click only starts the orders page; callers wait for its content themselves.
        m.findViewById(R.id.order_bttn_layout).performClick();
        return m;
    }
}
