/*
 * Builds the next-shell activity under Robolectric, switches to the 最新 tab and waits until a known
 * listing appears; the second test then opens the 筛选 popup, picks a sort, checks that the filter
 * button shows it and waits for the list to come back.
 */
package com.quavizo.app.trade;

import static com.quavizo.app.audit.AuditViews.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quavizo.app.AppTestSupport;
import com.quavizo.app.audit.view.main.next.AuditNextMainActivity;
import com.zalradex.tsgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** E1: the "next" shell's 最新 tab (AuditTransactionNewMainFragment) lists the goods on sale. */
@RunWith(RobolectricTestRunner.class)
public class TradeNextNewJobTest extends AppTestSupport {
    @Test
    public void listsGoodsOnSale() {
        // setup() runs create, start and resume, and visible() attaches the window so clicks reach
        // the views and the decor view can be searched.
        Activity a = Robolectric.buildActivity(AuditNextMainActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.tv_tab_new).performClick();
        TradeTests.waitFor(() -> findText(root, "仙侠小号") != null);
    }

    /** The 筛选 popup: a picked sort goes on the filter button and the goods load again under it. */
    @Test
    public void sortChoiceShowsOnFilter() {
        Activity a = Robolectric.buildActivity(AuditNextMainActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView();
        a.findViewById(R.id.tv_tab_new).performClick();
        TradeTests.waitFor(() -> findText(root, "仙侠小号") != null);
        a.findViewById(R.id.tv_filter).performClick();
        // The popup is not in the activity's view tree, so its content is taken from Robolectric's
        // record of the latest popup window shown.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TradeTests.waitFor(() -> findText(pop, "价格从低到高") != null);
        findText(pop, "价格从低到高").performClick();
        // This is checked straight after the click, before any reload, so the button text has to
        // change synchronously.
        assertEquals("价格从低到高", ((TextView) a.findViewById(R.id.tv_filter)).getText().toString());
        TradeTests.waitFor(() -> findText(root, "仙侠小号") != null);
    }
}
